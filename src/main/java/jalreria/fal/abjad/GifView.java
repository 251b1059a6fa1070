/*
 * Plays an animated image resource scaled to a given pixel width while keeping its aspect ratio.
 * init decodes the resource, using a fallback drawable when source is 0, then derives the scale
 * and height from width. onMeasure reports that size, and onDraw picks the frame from elapsed
 * uptime and calls invalidate so drawing repeats.
 */
package jalreria.fal.abjad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends ImageView {

	private Movie gifMovie;
	private int movieWidth, movieHeight;
	private long movieDuration;
	private long mMovieStart;
	int source=0;
	
	
	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public GifView(Context context) {
		super(context);
		init(context);

	}
	/**
	 * source and width are stored before init because init reads both to decode and size the
	 * movie.
	 */
	public GifView(Context context, int source, int width) {
		super(context);

		this.source=source;
		this.width=width;
		init(context);
	}
	
	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);

	}

	InputStream gifInputStream;
	public void init(Context context , int resource)
	{
		this.source=resource;
		init(context);
	}
	
	int width;
	public int height;
	float scaleW, scaleH;
	private void init(Context context) {
		setFocusable(true);
		
		if(source==0)
			source=R.drawable.caution;
		
		gifInputStream = context.getResources().openRawResource(source);
		gifMovie = Movie.decodeStream(gifInputStream);
		try {
			gifInputStream.close();
		} catch (IOException e) {
		}
		movieWidth = gifMovie.width();
		movieHeight = gifMovie.height();
		movieDuration = gifMovie.duration();

		// For example, width 300 with a 150x100 movie gives scaleW 2.0 and height 200, and that
		// factor is used for both axes.
		scaleW = (float) width / movieWidth;
		height = (width * movieHeight)/movieWidth;
		scaleH = scaleW;
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(width, height);
	}
	
	public int getMovieWidth() {
		return movieWidth;
	}
 
	public int getMovieHeight() {
		return movieHeight;
	}
 
	public long getMovieDuration() {
		return movieDuration;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		long now = SystemClock.uptimeMillis();
 
		if(mMovieStart==0)  {   // first time
			mMovieStart = now;
		}
 
		if(gifMovie != null) {
 
			int dur = gifMovie.duration();
			if(dur==0){
				dur = 1000;
			}
 
			// Elapsed time wraps around the duration so the animation loops; for example, 2500 ms
			// into a 1000 ms movie draws the 500 ms frame, and a zero duration counts as 1000 ms.
			int relTime = (int)((now - mMovieStart) % dur );
 
			gifMovie.setTime( relTime );
			canvas.scale(scaleW, scaleH);//scale the canvas
			gifMovie.draw(canvas,0,0);
			invalidate();
		 
		}
	}

}
