package jalreria.fal.abjad;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

public class AboutActivity extends Activity {
	@Override 
    protected void onCreate(Bundle icicle) { 
    	super.onCreate(icicle); 
        
    	 // Must come before setContentView, otherwise the window feature request throws.
    	 requestWindowFeature(Window.FEATURE_NO_TITLE);
    	 
         setContentView(R.layout.activity_a); 
         
  
         TextView lbl = findViewById(R.id.text);

         
	     lbl.setTypeface(Typeface.createFromAsset(getAssets(),  
		            NameFortuneActivity.FONT)); 
		         
	        
	     lbl.setPadding(0, 0, 0, 0);
	     
         
         lbl.setText(Html.fromHtml(getResources().getString(R.string.about)));
              
         
         // Padding scales with NameFortuneActivity.sW and sH: 1/20 of the width on both sides, 1/15 of
         // the height on top and 1/30 at the bottom.
         findViewById(R.id.content).setPadding(NameFortuneActivity.sW/20, NameFortuneActivity.sH/15, NameFortuneActivity.sW/20, NameFortuneActivity.sH/30);
    }
}
