/*
 * Runs the launch screen of a name-based fortune app. onCreate sizes the start and about buttons
 * from the cached screen width, updates launch counters in the default shared preferences, may
 * show a news dialog built from launch intent extras, and reveals a news button when a link is
 * stored. The start button opens an input dialog for a name, a mother's name and a sex toggle.
 * After a five-second loading animation it reduces their Abjad sum modulo 12, mapping 0 to 12, and
 * hands the result to ResultActivity. Back presses pass through a rating prompt during a middle
 * band of launch counts.
 */
package jalreria.fal.abjad;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

public class NameFortuneActivity extends Activity {
    public static final String FONT = "traffic.ttf";
    /**
     * Copied from the input dialog's two fields when the show button passes validation, and read
     * again five seconds later by the delayed runnable.
     */
    String myName;
    String motherName;
    /**
     * Activity-level toggle, so the chosen sex survives closing and reopening the input dialog
     * within this activity instance.
     */
    boolean sexMale = false;
    /**
     * Static screen size in pixels, shared by all instances and filled once by setScreenSize. It
     * must be set before onCreate, openRate or openInputDialog compute view sizes from it.
     */
    public static int sW, sH;

    public static final String P_FIRST = "runf";//=> first time run app
    public static final String P_RUN = "run";//=> run times app
    public static final String P_RATE = "rate";//=> rated
    public static final String P_FIXLINK = "fix_news_link";//=> link in news
    public static final String P_FIXLINK_ICON = "fix_news_link_icon";//=> icon link in news
    Resources re;

    /**
     * Replaced with a new DB on every onCreate, so the static field always holds the one made by
     * the latest instance.
     */
    public static DB db;
    /**
     * Holds the launch count read before this launch's increment, i.e. the number of earlier
     * launches; onBackPressed tests it.
     */
    public static int runCount;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_m);
        // Must come before the start and about buttons are sized, since their sizes derive from
        // sW.
        setScreenSize();

        //receive pref
        pref=PreferenceManager.getDefaultSharedPreferences(this);

        // Receives the same preferences instance and is started before the permission request, the
        // news dialog and the counter update.
        FetchData fetchData=new FetchData(pref);
        fetchData.execute();


        // HEAD ASK PERMISSION
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only on API 26 and above: asks for POST_NOTIFICATIONS on API 33+, otherwise
            // RECEIVE_BOOT_COMPLETED, with request code 1 and no result handling in this class.
            requestPermissions(
                    new String[]{
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                                    Manifest.permission.POST_NOTIFICATIONS :
                                    Manifest.permission.RECEIVE_BOOT_COMPLETED

                    }, 1);
        }


        // news dialog from launch extras
        Bundle extras = getIntent().getExtras();
        // The dialog appears only when the launch intent carries "data_text"; the title and
        // link-button label are optional extras.
        if (extras!=null && extras.containsKey("data_text")) {
            final Dialog dialog = new Dialog(this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.news);
            if(extras.containsKey("data_title"))
                ((TextView) dialog.findViewById(R.id.title)).setText(extras.getString("data_title"));

            ((TextView) dialog.findViewById(R.id.text)).setText(extras.getString("data_text"));
            dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button btn = dialog.findViewById(R.id.view);
            if (extras.containsKey("data_link_title"))
                btn.setText(extras.getString("data_link_title"));

            // apply updates the in-memory preferences at once, so the getString of P_FIXLINK later
            // in this same onCreate already sees the value and shows the news button on this
            // launch.
            if(extras.containsKey("data_fix_link")){
                SharedPreferences.Editor editor=pref.edit();
                editor.putString(P_FIXLINK,extras.getString("data_fix_link"));
                editor.apply();

                btn.setText(extras.getString("data_link_title"));
            }

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Read at click time; when "data_link" is absent, the button only closes the
                    // dialog.
                    String link = extras.getString("data_link");
                    if (link != null)
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            });
            dialog.show();
        }

        //connect database
        db = new DB(this);

//rate system
        runCount=pref.getInt(P_RUN,0);
        // Zero means no first-run time has been stored yet, so the timestamp is written once and
        // never overwritten.
        long firstRun=pref.getLong(P_FIRST,0);
        SharedPreferences.Editor editor=pref.edit();
        // Writes the incremented count while runCount keeps the old one. On a first launch
        // runCount is 0 and 1 is stored.
        editor.putInt(P_RUN,runCount+1);

        if(firstRun==0)
            editor.putLong(P_FIRST, System.currentTimeMillis());
        editor.apply();

        re=getResources();

        /// start button
        ImageButton start = findViewById(R.id.start);
        // Width is a third of the screen and height 13/72 of it. With sW = 720 that gives 240 by
        // 130 pixels, and the about button gets the same size.
        start.setLayoutParams(new LinearLayout.LayoutParams(
                sW / 3, sW * 13 / 72));

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInputDialog();
            }
        });

        ImageButton about = findViewById(R.id.about);
        about.setLayoutParams(new LinearLayout.LayoutParams(
                sW / 3, sW * 13 / 72));
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NameFortuneActivity.this, AboutActivity.class));
            }
        });


        //setup news icon
        final String fixLink = pref.getString(P_FIXLINK, null);
        // The news button stays hidden unless a link is stored. Picasso loads the stored icon, where
        // there is one, and the click opens the link.
        if (fixLink != null) {
            ImageButton news = findViewById(R.id.news);

            String linkIcon = pref.getString(P_FIXLINK_ICON, null);
            if (linkIcon != null)
                Picasso.get().load(linkIcon).into(news);

            news.setVisibility(View.VISIBLE);

            news.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fixLink)));
                }
            });
        }
    }


    public void setScreenSize() {
        Display d = getWindowManager().getDefaultDisplay();
        // Since the fields are static, a later instance reuses the size measured by the first one
        // and skips the measurement.
        if (sW != 0 && sH != 0) {
            return;
        }
        Point p = new Point();
        d.getSize(p);
        sW = p.x;
        sH = p.y;
    }


    /**
     * Builds the rating prompt in code. When exit is true, either button also finishes the
     * activity after dismissing, which is how onBackPressed uses it.
     */
    void openRate(final boolean exit) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout linearLayout = new LinearLayout(this);

        dialog.setContentView(linearLayout);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setBackgroundColor(Color.parseColor("#FFFA84"));

        ImageView image = new ImageView(this);
        image.setImageResource(R.drawable.rate);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // Sized from the screen width only. With sW = 720 the image is 576 wide and 672 high.
        image.setLayoutParams(new LinearLayout.LayoutParams(sW * 4 / 5, 28 * sW / 30));
        linearLayout.addView(image);

        //add layout for two button
        LinearLayout linearLayoutTwoButton = new LinearLayout(this);
        linearLayoutTwoButton.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutTwoButton.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(linearLayoutTwoButton);

        //create Cancel button
        Button btnCancel = new Button(this);
        btnCancel.setText("فعلا نه");
        btnCancel.setBackgroundResource(R.drawable.button_red);
        btnCancel.setTypeface(Typeface.createFromAsset(getAssets(), FONT));
        btnCancel.setTextColor(Color.BLACK);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        btnCancel.setPadding(10, 10, 10, 10);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(exit)
                    finish();
            }
        });
        // add button to second layout
        linearLayoutTwoButton.addView(btnCancel);


        //create Rate button
        Button btnRate = new Button(this);
        btnRate.setText("میخوام ۵ ستاره بدم");
        btnRate.setBackgroundResource(R.drawable.button_green);
        btnRate.setTypeface(Typeface.createFromAsset(getAssets(), FONT));
        btnRate.setTextColor(Color.BLACK);
        btnRate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        btnRate.setPadding(10, 10, 10, 10);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // P_RATE is stored only if startActivity did not throw. Any exception is
                    // swallowed and the dialog still closes, so the prompt can return on a later
                    // back press.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putBoolean(P_RATE,true);
                    editor.commit();
                } catch (Exception e) {
                }
                dialog.dismiss();
                if(exit)
                    finish();
            }
        });
        // add button to second layout
        linearLayoutTwoButton.addView(btnRate);
        dialog.show();
    }

    /**
     * Builds the whole input dialog in code inside a ScrollView. The show button validates the two
     * names, swaps in a loading animation, and after a delay calls show with calcMah's result.
     */
    public void openInputDialog() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setPadding(5, 5, 5, 5);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.dialog_bg0));

        TextView title = new TextView(this);
        title.setLayoutParams(new LinearLayout.
                LayoutParams((8 * sW / 10),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setText("ورود اطلاعات");
        title.setTextColor(getResources().getColor(R.color.dialog_text));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.createFromAsset(getAssets(), FONT));
        linearLayout.addView(title);

        // One LayoutParams object is shared by the heading, both name fields and the sex label, so
        // editing it changes all four. Side margins are sW / 10, e.g. 72 pixels for sW = 720.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(sW / 10, 5, sW / 10, 5);

        TextView detailsHeading = new TextView(this);
        detailsHeading.setLayoutParams(layoutParams);
        detailsHeading.setText("مشخصات شما");
        detailsHeading.setBackgroundColor(this.re.getColor(R.color.dialog_text));
        detailsHeading.setTextColor(Color.WHITE);
        detailsHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        detailsHeading.setTypeface(Typeface.createFromAsset(getAssets(), FONT));
        detailsHeading.setPadding(7, 7, 7, 7);
        detailsHeading.setGravity(Gravity.CENTER);
        linearLayout.addView(detailsHeading);

        // A plain TextView is not editable by itself. A click hands this view to
        // ViewKeyboard.openInput0, and the text read later comes from whatever is set on it.
        final TextView name = new TextView(this);
        name.setLayoutParams(layoutParams);
        name.setHint("نام شما");
        name.setTypeface(Typeface.createFromAsset(getAssets(), FONT));
        name.setGravity(Gravity.CENTER);
        name.setBackgroundColor(getResources().getColor(R.color.dialog_input_bg));
        name.setTextColor(Color.WHITE);
        name.setClickable(true);
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewKeyboard.openInput0(NameFortuneActivity.this,(TextView) v);
            }
        });
        linearLayout.addView(name);

        final TextView mother = new TextView(this);
        mother.setLayoutParams(layoutParams);
        mother.setHint("نام مادر");
        mother.setTypeface(Typeface.createFromAsset(getAssets(), FONT));
        mother.setGravity(Gravity.CENTER);
        mother.setBackgroundColor(getResources().getColor(R.color.dialog_input_bg));
        mother.setTextColor(Color.WHITE);
        mother.setClickable(true);
        mother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewKeyboard.openInput0(NameFortuneActivity.this,(TextView) v);
            }
        });
        linearLayout.addView(mother);

        final TextView sex = new TextView(this);
        sex.setLayoutParams(layoutParams);
        // The label is built from the field, so a reopened dialog shows the last chosen value.
        sex.setText(sexMale ? "جنسیت: مرد" : "جنسیت: زن");
        sex.setTypeface(Typeface.createFromAsset(getAssets(), FONT));
        sex.setGravity(Gravity.CENTER);
        sex.setBackgroundColor(getResources().getColor(R.color.dialog_input_bg));
        sex.setTextColor(Color.WHITE);
        sex.setClickable(true);
        sex.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sexMale = !sexMale;
                sex.setText(sexMale ? "جنسیت: مرد" : "جنسیت: زن");
            }
        });
        linearLayout.addView(sex);

        Button showFortune = new Button(this);
        showFortune.setPadding(10, 10, 10, 10);
        showFortune.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        LinearLayout.LayoutParams showFortuneParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showFortuneParams.setMargins(10, 15, 10, 30);
        showFortune.setLayoutParams(showFortuneParams);
        showFortune.setText("نمایش فال شما");
        showFortune.setBackgroundResource(R.drawable.dialog_btn);
        showFortune.setTypeface(Typeface.createFromAsset(getAssets(), FONT));
        showFortune.setTextColor(getResources().getColor(R.color.dialog_input_text));
        linearLayout.addView(showFortune);


        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(linearLayout);
        // The dialog is created after its content so the show button's listener, attached next,
        // can capture it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(scrollView);
        showFortune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myName = name.getText().toString();
                motherName = mother.getText().toString();
                // Only the empty string is rejected, so whitespace-only names pass. The own name
                // is checked first, so at most one toast appears per click.
                if (myName.equals("")) {
                    Toast.makeText(NameFortuneActivity.this, "لطفا نام خود را وارد کنید", Toast.LENGTH_SHORT).show();
                } else if (motherName.equals("")) {
                    Toast.makeText(NameFortuneActivity.this, "لطفا نام مادر خود را وارد کنید", Toast.LENGTH_SHORT).show();
                } else {
                    ImageView loading = new ImageView(NameFortuneActivity.this);
                    loading.setBackgroundResource(R.drawable.loading);
                    // Replacing the content removes the input views from the dialog while the
                    // animation plays.
                    dialog.setContentView(loading);
                    ((AnimationDrawable) loading.getBackground()).start();
                    // The no-argument Handler posts to the current (main) thread's looper. After
                    // 5000 ms it opens the result and then closes the dialog.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            show(calcMah(myName, motherName));
                            dialog.dismiss();
                        }
                    }, 5000);
                }
            }
        });
        dialog.show();
    }

    /**
     * Sums the Abjad value of the two names joined. For a sum of 30 the result is 6, for 24 the
     * remainder 0 becomes 12, so non-negative sums give 1 to 12.
     */
    int calcMah(String n, String m) {
        int d = Abjad.getStringValue(n + m) % 12;
        return d != 0 ? d : 12;
    }

    /**
     * Passes the number as "M" and the sex as "S", 1 for male and 0 for female.
     */
    void show(int m) {
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("M", m);
        intent.putExtra("S", sexMale ? 1 : 0);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Leaves normally once rated, or when earlier launches number at most 3 or at least 10. On
        // the fifth launch runCount is 4, so an unrated user sees the prompt and either button
        // finishes the activity.
        if(pref.getBoolean(P_RATE,false) || runCount<=3 || runCount>=10)
            super.onBackPressed();
        else
            openRate(true);
    }
}
