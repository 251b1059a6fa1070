/*
 * Builds an on-screen keyboard of Persian letters and shows it in a dialog for editing a TextView.
 * openInput copies the target's text into a preview TextView and attaches a ViewKeyboard whose
 * keys append to or trim that preview. The apply button copies the preview into the static typed
 * field and the target, runs the static After callback if one is set, then dismisses the dialog.
 * openInputCall sets After before opening, openInput0 clears it, and openInput uses whatever After
 * was last stored.
 */
package jalreria.fal.abjad;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewKeyboard extends LinearLayout {
	private Context context;
	private int Width;
	private TextView INPUT;
	public final static int textSize = 16;

	// chars
	private final String chars[] = { "ض", "ص", "ث", "ق", "ف", "غ", "ع", "ه", "خ",
			"ح", "ج", "چ", "ش", "س", "ی", "ب", "ل", "ا", "ت", "ن", "م", "ک",
			"گ", "ظ", "ط", "ژ", "ز", "ر", "ذ", "د", "پ", "و" };

	// end index (exclusive) of every row, e.g. the 1st row holds 12 chars, the
	// 2nd row starts from index 12 up to the next cell
	private final int rowCount[] = { 12, 23, 32 };

	/**
	 * These are shared by all keyboards: typed holds the last applied text and After holds the
	 * callback run on apply.
	 */
	public static String typed;
	public static Runnable After;

	/**
	 * Must be called before any key is pressed, since every key listener writes into INPUT.
	 */
	public void setInput(TextView t) {
		INPUT = t;
	}

	public ViewKeyboard(final Context context, int width) {
		super(context);

		Width = width;
		this.context = context;

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		p.setMargins(15, 15, 15, 15);
		this.setLayoutParams(p);

		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(context.getResources().getColor(R.color.dialog_keyboard_bg));
		this.setGravity(Gravity.CENTER_HORIZONTAL);

		this.addParts();
	}

	private void addParts() {

		// key size
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				Width / 13, Width / 11);
		p.setMargins(1, 1, 0, 0);

		// add keyboard keys - three lines
		int lastindex = 0;
		// Each rowCount value ends a row and lastindex starts the next, so the rows hold 12, 11
		// and 9 keys and together cover all 32 chars. The last value must not exceed chars.length.
		for (int x : rowCount) {
			LinearLayout line = new LinearLayout(context);
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			line.setLayoutParams(lineParams);
			line.setOrientation(LinearLayout.HORIZONTAL);

			for (int I = lastindex; I < x; I++) {
				// The loop index is copied into a final local so each listener appends its own
				// letter.
				final int current = I;
				Button b = new Button(context);
				b.setBackgroundResource(R.drawable.key);
				b.setLayoutParams(p);
				b.setPadding(0, 0, 0, 0);
				b.setTextColor(Color.WHITE);
				b.setText(chars[I]);
				b.setTextSize(textSize);
				b.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						INPUT.setText(INPUT.getText().toString() + chars[current]);
					}
				});
				line.addView(b);
			}
			this.addView(line);
			lastindex = x;

		}

		// last line with space and delete keys
		LinearLayout line = new LinearLayout(context);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		line.setLayoutParams(lineParams);
		line.setOrientation(LinearLayout.HORIZONTAL);

		// space key
		final Button b = new Button(context);
		// The space key spans a third of the keyboard width and has no label.
		b.setLayoutParams(new LinearLayout.LayoutParams(Width / 3,
				Width / 10));
		b.setBackgroundResource(R.drawable.key);
		b.setTextColor(Color.WHITE);
		b.setTextSize(textSize);
		b.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				INPUT.setText(INPUT.getText().toString() + " ");
			}
		});
		line.addView(b);

		// delete key
		final Button pak = new Button(context);
		pak.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, Width / 10));
		pak.setTextColor(Color.WHITE);
		pak.setBackgroundResource(R.drawable.key);
		pak.setText("پاک");
		pak.setTextSize(textSize);
		pak.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String now = INPUT.getText().toString();
				// Delete removes only the last character and does nothing when the text is empty.
				if (now.length() > 0)
					INPUT.setText(now.substring(0, now.length() - 1));
			}
		});
		line.addView(pak);

		this.addView(line);

	}

	public static void openInputCall(Context context, TextView p, Runnable nxt) {
		After = nxt;
		openInput(context, p);
	}

    public static void openInput0(Context context, TextView p) {
        After = null;

        openInput(context, p);
    }

	public static void openInput(final Context context, final TextView p) {
		// a vertical
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(5, 5, 5, 5);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setBackgroundColor(context.getResources().getColor(R.color.dialog_bg));

		final TextView tv = new TextView(context);
		tv.setBackgroundColor(context.getResources().getColor(R.color.dialog_keyboard_bg));
		tv.setTextColor(Color.BLACK);
		tv.setText(p.getText().toString());
		tv.setGravity(Gravity.CENTER);

		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		layout.addView(tv);
		// The keyboard width comes from NameFortuneActivity.sW less 10, leaving room for the layout
		// padding.
		ViewKeyboard view = new ViewKeyboard(context, NameFortuneActivity.sW -  10);
		view.setInput(tv);

		layout.addView(view);

		Button okbtn = new Button(context);
		okbtn.setText("اعمال");
		layout.addView(okbtn);
		
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);

		okbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				typed = tv.getText().toString();
				p.setText(typed);

				// After runs before the dialog is dismissed and stays set for later openInput
				// calls until it is replaced.
				if (After != null)
					After.run();
				dialog.dismiss();
			}
		});

		dialog.show();
	}


}
