/*
 * Drives the fortune flow the way a user does. find searches a view tree for a label, dialogRoot
 * points at the newest dialog, and type opens the on-screen keyboard from a field, clicks keys by
 * their labels and applies them. The tests follow typed names through the delayed start of
 * ResultActivity with its M and S extras, check the toasts for empty names and the keyboard's
 * edit-then-apply copy, and test abjad letter sums. They also build ResultActivity directly to
 * read its text for each month and sex.
 */
package jalreria.fal.abjad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Input dialog, on-screen keyboard, abjad sum and result screen. */
@RunWith(RobolectricTestRunner.class)
public class FortuneTest {

  /** The first view under root whose text is exactly text. */
  static TextView find(View root, String text) {
    // Depth-first and parent before children, so among duplicate texts the first in that order
    // wins; a miss returns null, and callers dereference the result at once, so a missing key
    // fails as NullPointerException.
    if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
      return (TextView) root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        TextView found = find(((ViewGroup) root).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  static View dialogRoot() {
    // After the start click this is the input dialog, and after a field click it is the keyboard,
    // so lookups depend on which dialog opened last.
    return ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  /** Opens the keyboard on a field, clicks the given keys and then اعمال. */
  static void type(TextView field, String... keys) {
    field.performClick();
    // dialogRoot is read again for each key, so every search looks in the newest dialog.
    for (String key : keys) find(dialogRoot(), key).performClick();
    find(dialogRoot(), "اعمال").performClick();
  }

  static ViewGroup openInputDialog(NameFortuneActivity activity) {
    activity.findViewById(R.id.start).performClick();
    // Goes down from content to the first child of its first child, the form whose children at
    // indexes 2 and 3 are the two name fields; changing the dialog layout breaks these fixed
    // indexes.
    return (ViewGroup) ((ViewGroup) ((ViewGroup) dialogRoot().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
  }

  /**
   * Builds ResultActivity straight from M and S extras, without the input flow.
   */
  static ResultActivity result(int m, int s) {
    return Robolectric.buildActivity(ResultActivity.class,
        new Intent().putExtra("M", m).putExtra("S", s)).setup().get();
  }

  static String text(ResultActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void typedNamesOpenTheResultOfTheirAbjadMonth() {
    NameFortuneActivity activity = MainScreenTest.launch();
    ViewGroup form = openInputDialog(activity);
    Dialog input = ShadowDialog.getLatestDialog();
    type((TextView) form.getChildAt(2), "ع", "ل", "ی");   // 70 + 30 + 10
    type((TextView) form.getChildAt(3), "م", "ر", "ی", "م");   // 40 + 200 + 10 + 40
    assertEquals("علی", ((TextView) form.getChildAt(2)).getText().toString());
    find(form, "جنسیت: زن").performClick();
    find(form, "نمایش فال شما").performClick();

    // Nothing has started at 4900 ms and the result has started by 5000 ms, so the delay lies
    // above 4900 and at most 5000 ms.
    ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
    assertNull(shadowOf(activity).getNextStartedActivity());
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertFalse(input.isShowing());
    assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
    // The names sum to 110 + 290 = 400 and 400 % 12 = 4; the sex button clicked above gives S = 1,
    // and month 4 with S 1 is the heading checked below.
    assertEquals(400 % 12, intent.getIntExtra("M", -1));
    assertEquals(1, intent.getIntExtra("S", -1));

    ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    assertEquals("طالع شما سرطان است", text(result, R.id.head));
    assertTrue(text(result, R.id.text).startsWith("کنار خانواده"));

    // the sex choice stays for the next opening
    assertTrue(find(openInputDialog(activity), "جنسیت: مرد") != null);
  }

  @Test
  public void emptyNamesShowTheirToastAndOpenNothing() {
    NameFortuneActivity activity = MainScreenTest.launch();
    ViewGroup form = openInputDialog(activity);
    find(form, "نمایش فال شما").performClick();
    // Empty names are reported one at a time, the first name before the mother's name.
    assertEquals("لطفا نام خود را وارد کنید", ShadowToast.getTextOfLatestToast());
    type((TextView) form.getChildAt(2), "ب");
    find(form, "نمایش فال شما").performClick();
    assertEquals("لطفا نام مادر خود را وارد کنید", ShadowToast.getTextOfLatestToast());
    // Even 6 s, past the delay seen above, starts nothing.
    ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void keyboardEditsACopyThatOnlyApplyPutsIntoTheField() {
    NameFortuneActivity activity = MainScreenTest.launch();
    TextView field = new TextView(activity);
    boolean[] ran = {false};
    ViewKeyboard.openInputCall(activity, field, () -> ran[0] = true);
    View keyboard = dialogRoot();
    find(keyboard, "پاک").performClick();   // nothing to delete
    find(keyboard, "د").performClick();
    find(keyboard, "و").performClick();
    find(keyboard, "پاک").performClick();
    find(keyboard, "ب").performClick();
    find(keyboard, "").performClick();   // the space key has no text
    // The keys so far build د, دو, د, دب and then "دب " only in the keyboard's own copy, so the
    // field is still empty.
    assertEquals("", field.getText().toString());
    find(keyboard, "اعمال").performClick();
    assertEquals("دب ", field.getText().toString());
    assertTrue(ran[0]);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());

    // openInput0 takes no callback, and cancelling throws away the typed ر, so the field keeps the
    // text applied before.
    ViewKeyboard.openInput0(activity, field);
    find(dialogRoot(), "ر").performClick();
    ShadowDialog.getLatestDialog().cancel();
    assertEquals("دب ", field.getText().toString());
  }

  @Test
  public void abjadSumsTheLettersThatHaveAValue() {
    assertEquals(1 + 1 + 2 + 1000, Abjad.getStringValue("اآبغ"));
    // Letters without an abjad value, and the space, add 0 instead of failing.
    assertEquals(0, Abjad.getStringValue("پ چژگ"));
    // ک is 20 and د is 4, and the remainder 0 of 24 becomes month 12; a bare new activity is
    // enough because calcMah needs no lifecycle.
    assertEquals(12, new NameFortuneActivity().calcMah("ک", "د"));   // 24 gives 12, not 0
  }

  @Test
  public void resultShowsTheLineOfItsSexAndMonthOrTheError() {
    // Month 1 with S 0 and month 10 with S 1 give their headings, month 0 gives the error text,
    // and an intent without extras leaves both views empty.
    assertEquals("طالع شما حمل است", text(result(1, 0), R.id.head));
    assertTrue(text(result(1, 0), R.id.text).startsWith("روزهای پرانرژی"));
    assertEquals("طالع شما جدی است", text(result(10, 1), R.id.head));
    assertEquals("خطا در دریافت اطلاعات", text(result(0, 1), R.id.text));
    ResultActivity empty = Robolectric.buildActivity(ResultActivity.class).setup().get();
    assertEquals("", text(empty, R.id.head) + text(empty, R.id.text));
  }
}
