/*
 * launch is the starter the other tests share. It registers Picasso's provider, builds
 * NameFortuneActivity through its whole lifecycle with an optional intent, and drops the first
 * started intent. The test checks the start button's size derived from sW, which buttons are
 * visible or hidden, the database, and the notification permission request. It also checks the run
 * counter and first-run time kept in the default SharedPreferences across two launches in one
 * test.
 */
package jalreria.fal.abjad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The launcher activity opens its main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

  /** Starts the app as the launcher does, past its permission request. */
  static NameFortuneActivity launch() {
    return launch(null);
  }

  static NameFortuneActivity launch(Intent intent) {
    // a device creates the manifest's providers at start; Robolectric leaves that to its host
    Robolectric.setupContentProvider(PicassoProvider.class, "jalreria.fal.abjad.com.squareup.picasso");
    NameFortuneActivity activity = Robolectric.buildActivity(NameFortuneActivity.class, intent).setup().get();
    // requestPermissions starts the platform's permission screen, and popping that intent here
    // leaves getNextStartedActivity for whatever the test triggers next.
    Shadows.shadowOf(activity).getNextStartedActivity();
    return activity;
  }

  @Test
  public void mainScreenOpensCountsRunsAndKeepsFirstRunTime() {
    NameFortuneActivity activity = launch();

    assertTrue(NameFortuneActivity.sW > 0 && NameFortuneActivity.sH > 0);
    View start = activity.findViewById(R.id.start);
    assertEquals(View.VISIBLE, start.getVisibility());
    // A third of sW, by integer division.
    assertEquals(NameFortuneActivity.sW / 3, ((LinearLayout.LayoutParams) start.getLayoutParams()).width);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.about).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.news).getVisibility());
    assertNotNull(NameFortuneActivity.db);
    assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
        Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions);

    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
    // Preferences last across launches within one test, so the count goes 1 and then 2, while
    // P_FIRST keeps the time of the first launch.
    assertEquals(1, pref.getInt(NameFortuneActivity.P_RUN, 0));
    long firstRun = pref.getLong(NameFortuneActivity.P_FIRST, 0);
    assertTrue(firstRun > 0);

    launch();
    assertEquals(2, pref.getInt(NameFortuneActivity.P_RUN, 0));
    assertEquals(firstRun, pref.getLong(NameFortuneActivity.P_FIRST, 0));
  }
}
