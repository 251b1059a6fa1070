/*
 * Shows a reading for two numbers passed in the "M" and "S" extras. onCreate hands them to show,
 * which reads the UTF-8 raw data resource line by line for one that begins with "S;M". The heading
 * is filled from that line's third field and the body from its fourth.
 */
package jalreria.fal.abjad;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResultActivity extends Activity {
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_f);

		Bundle b = getIntent().getExtras();

		// Without extras the activity returns before show runs and before the content padding is
		// set, so the layout stays as inflated.
		if (b == null) {
			return;
		}

		int m = b.getInt("M");
		int s = b.getInt("S");
		
		
		show(m, s);
		
		findViewById(R.id.content).setPadding(NameFortuneActivity.sW/20, NameFortuneActivity.sH/15, NameFortuneActivity.sW/20, NameFortuneActivity.sH/30);
	}

	void show(int m, int s) {
		String result = null;

		TextView head = findViewById(R.id.head); 
		head.setTypeface(Typeface.createFromAsset(getAssets(),  
	            NameFortuneActivity.FONT)); 
		
        
		head.setPadding(0, 0, 0, 0);

		TextView lbl = findViewById(R.id.text);

		lbl.setTypeface(Typeface.createFromAsset(getAssets(),  
	            NameFortuneActivity.FONT)); 
        
		lbl.setPadding(0, 0, 0, 0);

		boolean has = false;

		InputStream inputStream = null;
		try {
			inputStream = getResources().openRawResource(R.raw.data);

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"));

			String line = null;
			while ((line = reader.readLine()) != null) {
				// For example, s=3 and m=12 match a line starting with "3;12"; the first match
				// wins and the loop stops.
				if (line.startsWith(s + ";" + m)) {
					String[] fx = line.split(";");
					head.setText("طالع شما " + fx[2]+" است");
					result = fx[3];
					has = true;
					
					break;
				} 

			}
			
			// When no line matched, the body shows a fixed error message instead of a result.
			if(has) lbl.setText(result);
			else lbl.setText("خطا در دریافت اطلاعات");
			
		} catch (Exception e) {

			e.printStackTrace();

		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
