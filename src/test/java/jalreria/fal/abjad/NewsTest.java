/*
 * Starts a local HTTP server on a free port for each test and points the abjad.news.url system
 * property at its /news path. The server answers with the news field as UTF-8 or with 404, and
 * serves a real drawable for /icon.png. Tests either launch with data_* extras to get the news
 * dialog, or move P_FIRST back some days and launch so the fetch decides whether to store
 * P_FIXLINK and P_FIXLINK_ICON. A stored pair shows the news button, whose image Picasso loads
 * from the server.
 */
package jalreria.fal.abjad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The launch-intent news dialog, the news fetch and the news icon. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
  /**
   * Milliseconds in a day, 86,400,000; the 24L keeps daysAgo * DAY in long arithmetic.
   */
  static final long DAY = 24L * 60 * 60 * 1000;

  HttpServer server;
  /**
   * Read when the test object is made, before serveNews overwrites it, so stop can restore it.
   */
  String setting = System.getProperty("abjad.news.url");
  String base;
  /** What the server answers for /news; null answers 404. */
  volatile String news;
  SharedPreferences pref;

  @Before
  public void serveNews() throws Exception {
    // Port 0 lets the system choose a free port, which base reads back below.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    byte[] icon = Files.readAllBytes(Paths.get("src/main/res/drawable/start0.png"));
    server.createContext("/", exchange -> {
      // /icon.png always gets the PNG, and every other path, /page included, gets the current news
      // value.
      byte[] body = exchange.getRequestURI().getPath().equals("/icon.png") ? icon
          : news == null ? null : news.getBytes(StandardCharsets.UTF_8);
      // A length of -1 means no body, matching the 404 where nothing is written; 200 sends the
      // exact byte count.
      exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
      if (body != null) exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    // The app's fetch goes to this server for the length of the test.
    System.setProperty("abjad.news.url", base + "/news");
    // the fetch runs at once, so its result is there once the launch is
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  }

  @After
  public void stop() {
    System.setProperty("abjad.news.url", setting);
    server.stop(0);
  }

  /** Launches once the first run lies daysAgo back, and returns the stored news link. */
  String fetchAfter(long daysAgo, String newsFile) {
    news = newsFile;
    // commit writes synchronously, so the launch reads the moved first-run time.
    pref.edit().putLong(NameFortuneActivity.P_FIRST, System.currentTimeMillis() - daysAgo * DAY).commit();
    MainScreenTest.launch();
    // Runs what the fetch posted to the main thread before the stored link is read.
    ShadowLooper.idleMainLooper();
    return pref.getString(NameFortuneActivity.P_FIXLINK, null);
  }

  @Test
  public void launchIntentShowsTheNewsDialog() {
    NameFortuneActivity activity = MainScreenTest.launch(new Intent()
        .putExtra("data_text", "متن خبر").putExtra("data_title", "عنوان")
        .putExtra("data_link_title", "بیشتر").putExtra("data_link", "http://news.example/a")
        .putExtra("data_fix_link", "http://news.example/fix"));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("عنوان", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    assertEquals("متن خبر", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
    assertEquals("بیشتر", ((TextView) dialog.findViewById(R.id.view)).getText().toString());
    // data_fix_link is stored straight from the launch extras, with no fetch.
    assertEquals("http://news.example/fix", pref.getString(NameFortuneActivity.P_FIXLINK, null));

    dialog.findViewById(R.id.view).performClick();
    assertFalse(dialog.isShowing());
    Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("http://news.example/a", view.getDataString());
  }

  @Test
  public void newsDialogClosesAndNeedsItsText() {
    NameFortuneActivity activity = MainScreenTest.launch(new Intent().putExtra("data_text", "متن"));
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.close).performClick();
    assertFalse(dialog.isShowing());

    // with no data_link, view only closes the dialog
    dialog.show();
    dialog.findViewById(R.id.view).performClick();
    assertFalse(dialog.isShowing());
    assertNull(shadowOf(activity).getNextStartedActivity());

    // A launch with only a title must show no dialog, and clearing the earlier one lets null prove
    // that.
    ShadowDialog.reset();
    MainScreenTest.launch(new Intent().putExtra("data_title", "عنوان"));
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void fetchStoresTheLinkAndIconOnceShowDaysHavePassed() {
    // A first run 4 days back is past show 3, so both fix and icon are stored.
    assertEquals("http://x/fix",
        fetchAfter(4, "{\"show\":3,\"fix\":\"http://x/fix\",\"icon\":\"http://x/icon.png\"}"));
    assertEquals("http://x/icon.png", pref.getString(NameFortuneActivity.P_FIXLINK_ICON, null));
  }

  @Test
  public void fetchStoresNothingTooEarlyOrWithoutShowFixOrAnswer() {
    // 2 days is short of 3, and a missing show, a missing fix or a 404 store nothing, while the
    // icon is optional; the storing case comes last because a stored link would stay for the
    // checks after it.
    assertNull(fetchAfter(2, "{\"show\":3,\"fix\":\"http://x/fix\",\"icon\":\"http://x/i.png\"}"));
    assertNull(fetchAfter(4, "{\"fix\":\"http://x/fix\"}"));
    assertNull(fetchAfter(4, "{\"show\":3,\"icon\":\"http://x/i.png\"}"));
    assertNull(fetchAfter(4, null));
    assertEquals("http://x/fix", fetchAfter(4, "{\"show\":3,\"fix\":\"http://x/fix\"}"));
  }

  @Test
  public void storedLinkAndIconShowTheNewsButtonThatOpensTheLink() throws InterruptedException {
    // Both keys stored before the launch are enough to show the button.
    pref.edit().putString(NameFortuneActivity.P_FIXLINK, base + "/page")
        .putString(NameFortuneActivity.P_FIXLINK_ICON, base + "/icon.png").commit();
    NameFortuneActivity activity = MainScreenTest.launch();
    ImageButton icon = activity.findViewById(R.id.news);
    assertEquals(View.VISIBLE, icon.getVisibility());
    // Picasso fetches on its own threads, then hands the image over after a 200 ms batch delay
    for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }
    assertNotNull(icon.getDrawable());

    icon.performClick();
    Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals(base + "/page", view.getDataString());
  }
}
