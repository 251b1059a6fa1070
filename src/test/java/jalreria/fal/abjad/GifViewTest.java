/*
 * Measures and draws GifView with Movie decoded by the test shadow. The height follows the
 * requested width at the movie's aspect ratio, and the frame drawn follows the system clock,
 * looped over the movie's duration.
 */
package jalreria.fal.abjad;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** GifView loops an animated resource at a fixed width. */
@RunWith(RobolectricTestRunner.class)
public class GifViewTest {
  final Context context = RuntimeEnvironment.getApplication();

  /** The colour at the top left of the frame that drawing the view draws. */
  static int drawnColor(GifView view) {
    // Overrides drawBitmap to catch the frame bitmap itself, so the pixel read is not scaled by
    // the canvas; if nothing is drawn, drawn[0] stays null and getPixel throws.
    Bitmap[] drawn = {null};
    view.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
      @Override
      public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        drawn[0] = bitmap;
      }
    });
    return drawn[0].getPixel(0, 0);
  }

  @Test
  public void gifViewDrawsTheFrameOfItsTimeAtItsWidth() {
    GifView view = new GifView(context, R.drawable.caution, 300);   // caution.gif is 64 x 32
    view.measure(0, 0);
    assertEquals(300, view.getMeasuredWidth());
    // Width 300 for a 64 x 32 movie keeps the ratio: 300 * 32 / 64 = 150.
    assertEquals(150, view.getMeasuredHeight());
    assertEquals(1000, view.getMovieDuration());

    assertEquals(0xFFFFC107, drawnColor(view));
    // The first frame ends somewhere in the first 600 ms, so this later time shows another frame.
    ShadowSystemClock.advanceBy(600, TimeUnit.MILLISECONDS);
    assertEquals(0xFFE53935, drawnColor(view));
    ShadowSystemClock.advanceBy(500, TimeUnit.MILLISECONDS);   // 1100 ms loops to 100 ms
    assertEquals(0xFFFFC107, drawnColor(view));
  }

  @Test
  public void sourceZeroFallsBackToCautionAndInitKeepsTheWidth() {
    // Source 0 still decodes caution, as width 64 shows; init changes the source but keeps the
    // width of 128, giving a height of 128 * 32 / 64 = 64.
    GifView view = new GifView(context, 0, 128);
    assertEquals(64, view.getMovieWidth());
    view.init(context, R.drawable.caution);
    view.measure(0, 0);
    assertEquals(128, view.getMeasuredWidth());
    assertEquals(64, view.getMeasuredHeight());
  }
}
