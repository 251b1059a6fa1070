/*
 * Launches the main screen, clicks the about button and checks that the started intent targets
 * AboutActivity. It then builds that activity from the same intent, checks its text and checks
 * that its content padding is NameFortuneActivity.sW / 20, with integer division (1080 gives 54).
 */
package jalreria.fal.abjad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about button opens the about screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

  @Test
  public void aboutButtonOpensTheAboutText() {
    NameFortuneActivity activity = MainScreenTest.launch();
    activity.findViewById(R.id.about).performClick();
    // Robolectric only records the started intent and does not run the activity, so the test
    // builds AboutActivity itself below.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

    AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    String text = ((TextView) about.findViewById(R.id.text)).getText().toString();
    assertTrue(text.startsWith("فال ابجد"));
    assertTrue(text.contains("این فال برای سرگرمی است."));
    assertEquals(NameFortuneActivity.sW / 20, about.findViewById(R.id.content).getPaddingLeft());
  }
}
