package jalreria.fal.abjad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the launcher activity opens its main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

  @Test
  public void mainScreenOpensCountsRunsAndKeepsFirstRunTime() {
    NameFortuneActivity activity = Robolectric.buildActivity(NameFortuneActivity.class).setup().get();

    assertTrue(NameFortuneActivity.sW > 0 && NameFortuneActivity.sH > 0);
    View start = activity.findViewById(R.id.start);
    assertEquals(View.VISIBLE, start.getVisibility());
    assertEquals(NameFortuneActivity.sW / 3, ((LinearLayout.LayoutParams) start.getLayoutParams()).width);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.about).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.news).getVisibility());
    assertNotNull(NameFortuneActivity.db);
    assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
        Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions);

    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
    assertEquals(1, pref.getInt(NameFortuneActivity.P_RUN, 0));
    long firstRun = pref.getLong(NameFortuneActivity.P_FIRST, 0);
    assertTrue(firstRun > 0);

    Robolectric.buildActivity(NameFortuneActivity.class).setup();
    assertEquals(2, pref.getInt(NameFortuneActivity.P_RUN, 0));
    assertEquals(firstRun, pref.getLong(NameFortuneActivity.P_FIRST, 0));
  }
}
