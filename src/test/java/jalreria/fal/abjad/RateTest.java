/*
 * Checks the rating prompt on back press. launchAfter stacks launches so the stored run count
 * grows, then clears earlier dialogs so that a null latest dialog means back opened none. The
 * tests answer the prompt, which stores P_RATE and opens the market or just finishes. They also
 * show that back finishes at once when P_RATE is set or the run count is out of range. Launches
 * add up within one test, so each later launchAfter in the last test counts on top of the earlier
 * ones.
 */
package jalreria.fal.abjad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rating prompt on back press. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {
  SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

  /** The launch that follows the given number of earlier launches. */
  static NameFortuneActivity launchAfter(int earlierLaunches) {
    // Each launch raises the run count; launchAfter(4) makes the fifth launch.
    for (int i = 0; i < earlierLaunches; i++) MainScreenTest.launch();
    ShadowDialog.reset();
    return MainScreenTest.launch();
  }

  static void click(String text) {
    FortuneTest.find(FortuneTest.dialogRoot(), text).performClick();
  }

  @Test
  public void fifthLaunchAsksForARatingThatOpensTheMarket() {
    NameFortuneActivity activity = launchAfter(4);
    activity.onBackPressed();
    // While the prompt is due, back shows the dialog instead of finishing, and only an answer
    // finishes the activity.
    assertFalse(activity.isFinishing());
    Dialog dialog = ShadowDialog.getLatestDialog();
    click("میخوام ۵ ستاره بدم");

    Intent market = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, market.getAction());
    // The market link carries the app's package name, and choosing to rate stores P_RATE, so later
    // back presses skip the prompt.
    assertEquals("market://details?id=jalreria.fal.abjad", market.getDataString());
    assertTrue(pref.getBoolean(NameFortuneActivity.P_RATE, false));
    assertFalse(dialog.isShowing());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void notNowFinishesWithoutStoringTheRating() {
    NameFortuneActivity activity = launchAfter(9);
    activity.onBackPressed();
    click("فعلا نه");
    assertTrue(activity.isFinishing());
    // Declining finishes the activity but stores no rating and opens nothing.
    assertFalse(pref.getBoolean(NameFortuneActivity.P_RATE, false));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void backExitsAtOnceWhenRatedOrOutsideRunsFourToNine() {
    NameFortuneActivity early = launchAfter(3);   // run count 3
    early.onBackPressed();
    assertTrue(early.isFinishing());
    assertNull(ShadowDialog.getLatestDialog());

    // A stored rating suppresses the prompt on a run that would show it; it is set back to false
    // before the last launch so only the run count decides there.
    pref.edit().putBoolean(NameFortuneActivity.P_RATE, true).commit();
    NameFortuneActivity rated = launchAfter(0);   // run count 4
    rated.onBackPressed();
    assertTrue(rated.isFinishing());
    assertNull(ShadowDialog.getLatestDialog());

    pref.edit().putBoolean(NameFortuneActivity.P_RATE, false).commit();
    NameFortuneActivity late = launchAfter(5);   // run count 10
    late.onBackPressed();
    assertTrue(late.isFinishing());
    assertNull(ShadowDialog.getLatestDialog());
  }
}
