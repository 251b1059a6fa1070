/*
 * Decodes a GIF stream with javax.imageio in a Robolectric shadow of android.graphics.Movie. Each
 * frame is painted onto one shared canvas, and each frame's end time adds ten times its delayTime.
 * draw shows the first frame whose end lies past the time given to setTime, and the last frame at
 * or beyond the duration.
 */
package jalreria.fal.abjad.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the platform's native GIF decoding behind android.graphics.Movie, which Robolectric
 * lacks: a Robolectric shadow that decodes the GIF with the JDK's javax.imageio and draws the frame
 * of the set time. Only the members that GifView calls. Registered in robolectric.properties.
 */
@Implements(Movie.class)
public class ShadowMovie {
  private final List<Bitmap> frames = new ArrayList<>();
  /** The time, in ms from the start, at which each frame ends. */
  private final List<Integer> ends = new ArrayList<>();
  private int width, height, time;

  @Implementation
  protected static Movie decodeStream(InputStream is) {
    try (ImageInputStream in = ImageIO.createImageInputStream(is)) {
      ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
      reader.setInput(in);
      Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
      ShadowMovie shadow = Shadow.extract(movie);
      IIOMetadataNode screen = child(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"),
          "LogicalScreenDescriptor");
      shadow.width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
      shadow.height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
      // each frame is painted over the ones before it, at its own offset
      BufferedImage canvas = new BufferedImage(shadow.width, shadow.height, BufferedImage.TYPE_INT_ARGB);
      int end = 0;
      for (int i = 0; i < reader.getNumImages(true); i++) {
        IIOMetadataNode frame = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
        IIOMetadataNode place = child(frame, "ImageDescriptor");
        IIOMetadataNode control = child(frame, "GraphicControlExtension");
        Graphics2D g = canvas.createGraphics();
        g.drawImage(reader.read(i), Integer.parseInt(place.getAttribute("imageLeftPosition")),
            Integer.parseInt(place.getAttribute("imageTopPosition")), null);
        g.dispose();
        shadow.frames.add(Bitmap.createBitmap(canvas.getRGB(0, 0, shadow.width, shadow.height, null, 0, shadow.width),
            shadow.width, shadow.height, Bitmap.Config.ARGB_8888));
        end += control == null ? 0 : 10 * Integer.parseInt(control.getAttribute("delayTime"));
        shadow.ends.add(end);
      }
      return shadow.frames.isEmpty() ? null : movie;
    } catch (IOException | RuntimeException e) {
      return null;
    }
  }

  private static IIOMetadataNode child(org.w3c.dom.Node node, String name) {
    for (org.w3c.dom.Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c.getNodeName().equals(name)) return (IIOMetadataNode) c;
    }
    return null;
  }

  @Implementation
  protected int width() {
    return width;
  }

  @Implementation
  protected int height() {
    return height;
  }

  @Implementation
  protected int duration() {
    return ends.get(ends.size() - 1);
  }

  @Implementation
  protected boolean setTime(int relativeMilliseconds) {
    time = relativeMilliseconds;
    return true;
  }

  @Implementation
  protected void draw(Canvas canvas, float x, float y) {
    int i = 0;
    while (i < frames.size() - 1 && time >= ends.get(i)) i++;
    canvas.drawBitmap(frames.get(i), x, y, null);
  }
}
