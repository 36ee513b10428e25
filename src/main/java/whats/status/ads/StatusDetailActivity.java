/*
 * Shows one status text at a time in a swipeable pager over the list handed in by the list screen,
 * with buttons to step, jump to a random entry, copy, share, and toggle a favourite flag in the
 * database. The row behind each page is never looked up by text: its status_id is computed as the
 * first row's id plus the page position, and the language table comes from an index into
 * tableNames. currentIndex, statusId, the counter text and the visibility of next and prev are set
 * both by the button handlers and by the page change listener, which fires whenever setCurrentItem
 * moves the pager. A banner and an interstitial ad each alternate between two unit ids through
 * flags in AdPreferences. The interstitial is shown on every eleventh page change and again when
 * leaving the screen.
 */
package whats.status.ads;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class StatusDetailActivity extends Activity implements
        View.OnClickListener {
    Button nextButton;
    Button prevButton;
    Button copyButton;
    Button shareWhatsAppButton;
    Button shareButton;
    Button randomButton;
    Button favButton;
    TextView counter;
    ViewPager pager;
    TextPagerAdapter textAdapter;
    /**
     * Position of the page on screen, kept in step with the pager by onPageSelected; the next and
     * prev handlers step from it.
     */
    int currentIndex;
    DatabaseHelper dbHelper;
    AdPreferences prefs;
    private ActionBar actionBar;
    /**
     * statusId is the database id of the shown row, firstStatusId the id of list position 0, and
     * tableIndex the index into tableNames; the screen sizes only place the share dialogs.
     */
    int statusId, firstStatusId, tableIndex,screenWidth,screenHeight;
    Context context = this;
    /**
     * adCounter counts page changes since the last interstitial attempt; once it has reached
     * adInterval, the following change tries the ad, so with 10 that is every eleventh change.
     */
    int adCounter = 0;
    int adInterval = 10;
    private ArrayList<String> statuses = new ArrayList<String>();
    /**
     * Indexed by the whichopen extra; the list screen for bangla_status passes 8, the last entry.
     */
    private String[] tableNames = {"english_status","hindi_status","marathi_status","punjabi_status","gujarati_status","tamil_status","telugu_status","Kannad_status","bangla_status"};
    /**
     * Created by loadInterstitial only when a network was available in onCreate; otherwise it
     * stays null and the show paths end in their catch blocks.
     */
    InterstitialAd interstitialAd;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        Intent i = getIntent();
        // favouritemachw selects the layout: 0 for a list opened from a category, any other value
        // for the favourites layout. Both layouts must contain every view looked up below.
        int fromFavourites=  i.getExtras().getInt("favouritemachw");
        if(fromFavourites==0) {
            setContentView(R.layout.c);
        }
        else{
            setContentView(R.layout.fc);
        }

        prefs = new AdPreferences(getBaseContext());
        // *********** Ads ************ //
        if(NetworkUtils.isNetworkAvailable(getBaseContext())){
            try {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);

                // The banner unit id follows its own flag, separate from the interstitial one.
                if (prefs.isBannerFirst()){
                    adView.setAdUnitId(getResources().getString(R.string.Banner));
                }else if(!prefs.isBannerFirst()){
                    adView.setAdUnitId(getResources().getString(R.string.Banner1));
                }
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.statusShayariWorldEarningAdsBanner);
                layout.addView(adView);
                final RelativeLayout finalLayout=layout;
                AdRequest adRequest=new AdRequest.Builder().build();
                // The banner container is made visible only once an ad has loaded; either callback
                // flips the flag, so the next banner asks with the other unit id.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        finalLayout.setVisibility(View.VISIBLE);

                        if (prefs.isBannerFirst()){
                            prefs.setBannerFirst(false);
                        }else if(!prefs.isBannerFirst()){
                            prefs.setBannerFirst(true);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (prefs.isBannerFirst()){
                            prefs.setBannerFirst(false);
                        }else if(!prefs.isBannerFirst()){
                            prefs.setBannerFirst(true);
                        }
                    }
                });
                adView.loadAd(adRequest);

            } catch (Exception e) {
                // ads are optional, failures are ignored
            }
            // Loaded here so that an ad can be ready when the page counter or a back press asks
            // for it.
            loadInterstitial();

        }
        //********* WINDOW SIZE CODE*********
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();



        counter = (TextView) findViewById(R.id.counter);

        prevButton = (Button) findViewById(R.id.prev);
        nextButton = (Button) findViewById(R.id.next);
        copyButton = (Button) findViewById(R.id.copy);
        randomButton = (Button) findViewById(R.id.button1);
        shareButton = (Button) findViewById(R.id.btnshare);
        favButton = (Button) findViewById(R.id.fav);
        shareWhatsAppButton = (Button) findViewById(R.id.btnwhatsapp);


        //********** ACTIONBAR CODE *********
		Typeface tf = setUpActionBar(); //call action bar logic

        //****************************************

        dbHelper = new DatabaseHelper(this);
        // Same database preparation as on the list screen; after it, only the static
        // DatabaseHelper.database is used.
        try {
            dbHelper.createDatabaseIfMissing();
        } catch (IOException e) {
            e.printStackTrace();
        }
        DatabaseHelper.openDatabase();


        //************* GET DATA FROM CALLING ACTIVITY ***************

        // which language table is open
        tableIndex =  i.getExtras().getInt("whichopen");
        // get whole status list from category activity
        statuses = i.getExtras().getStringArrayList("WHOLELIST");
        //get current central position
        int currentPos = i.getExtras().getInt("MSG POSITION");
        //get current category id



        firstStatusId = i.getExtras().getInt("favouriteni matakute");

        // The adapter gets the same list the counter, copy and share code index into, so positions
        // agree everywhere.
        pager = (ViewPager) findViewById(R.id.pager);
        // ******* SHOW STATUS TO VIEW *******
        textAdapter = new TextPagerAdapter(this, statuses);
        pager.setPageTransformer(false, new DepthPageTransformer());

        pager.setAdapter(textAdapter);


        // This first move happens before the page change listener is attached, so it updates
        // nothing else and does not count toward adCounter. The counter, statusId and button
        // states are therefore set by hand below.
        pager.setCurrentItem(currentPos);
        // The counter is one-based: position 0 of 12 reads 1/12.
        counter.setText((currentPos + 1) + "/" + statuses.size());

        counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        counter.setShadowLayer(4, 2, 2, Color.parseColor("#000000"));
        counter.setTypeface(tf);
        // status_id is derived, not looked up. firstStatusId is the first row's id from the list
        // screen, so position p maps to firstStatusId + p, e.g. 40 + 3 = 43. Rows are thus expected
        // to carry consecutive ids in list order.
        statusId = firstStatusId + currentPos;
        /// listner set on next prev and copy
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        randomButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        shareWhatsAppButton.setOnClickListener(this);

        currentIndex = currentPos;
        // At the last position the next button is hidden, e.g. position 11 of 12, and at position
        // 0 prev is hidden; a one-item list hides both.
        if (currentPos >= statuses.size() - 1)
            nextButton.setVisibility(View.INVISIBLE);

        if (currentPos <= 0)
            prevButton.setVisibility(View.INVISIBLE);
        // A row still marked favourite='0' means the status is not a favourite yet, which shows
        // the unfav drawable. No match, including a row already at '1', shows fav.
        String query = "SELECT * FROM " + tableNames[tableIndex] + " WHERE status_id='" + statusId + "' AND favourite='0'";
        Cursor cur = DatabaseHelper.database.rawQuery(query, null);
        if (cur.getCount() > 0) {
            favButton.setBackgroundResource(R.drawable.unfav);
        } else {
            favButton.setBackgroundResource(R.drawable.fav);
        }
        cur.close();
        // Runs on every page change, whether by swipe, by setCurrentItem from the buttons or by
        // the random jump. It is the single place that recomputes the counter, statusId, button
        // visibility and favourite icon.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public final void onPageSelected(int position) {

                // Trace: adCounter rises from 0 to 10 over ten changes; the eleventh finds it
                // equal to 10, resets it and tries the ad, and that change itself is not counted.
                if(adCounter == adInterval){
                    adCounter=0;
                    // show the interstitial and load a new one for the next interval
                    if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
                        try{
                            // If the ad has not finished loading, nothing is shown, yet the
                            // counter has been reset, so the next try is another eleven changes
                            // away.
                            if(interstitialAd.isLoaded()){
                                interstitialAd.show();
                                if (prefs.isInterFirst()){
                                    prefs.setInterFirst(false);
                                }else if(!prefs.isInterFirst()){
                                    prefs.setInterFirst(true);
                                }
                                // A fresh InterstitialAd replaces the shown one, asking with the
                                // unit id the flag now names.
                                loadInterstitial();
                            }
                        } catch (Exception e) {
                            Log.e("Exception",
                                    "Exception" + e);
                        }
                    }

                }else{
                    adCounter++;
                }
                counter.setText((position + 1) + "/" + statuses.size());
                statusId = firstStatusId + position;
                currentIndex = position;
                if (currentIndex >= statuses.size() - 1) {
                    nextButton.setVisibility(View.INVISIBLE);

                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }
                if (currentIndex <= 0) {
                    pager.setCurrentItem(0);
                    prevButton.setVisibility(View.INVISIBLE);
                } else {
                    prevButton.setVisibility(View.VISIBLE);

                }

                // The favourite icon is re-read from the database for the new statusId on each
                // page change.
                String query = "SELECT * FROM " + tableNames[tableIndex] + " WHERE status_id='" + statusId + "' AND favourite='0'";
                Cursor cur = DatabaseHelper.database.rawQuery(query, null);
                if (cur.getCount() > 0) {
                    favButton.setBackgroundResource(R.drawable.unfav);
                } else {
                    favButton.setBackgroundResource(R.drawable.fav);
                }
                cur.close();
            }
        });


    }


    //*******************************
    //****** ANDROID ACTION BAR *****
    //*******************************

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actionbar_button, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Shown before finish so the ad appears over the screen being left.
                showInterstitial();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View view) {
        // next button click

        if (view == nextButton) {
            // view is compared by identity with each button, so only one branch matches. Moving
            // the pager also fires onPageSelected, which sets currentIndex and the buttons again.
            animateView(view);
            prevButton.setVisibility(View.VISIBLE);
            // Example with 12 items: from index 10, next moves to 11 and then hides itself; at 11
            // it stays on the last page.
            if (currentIndex >= statuses.size() - 1) {
                pager.setCurrentItem(statuses.size() - 1);
                nextButton.setVisibility(View.INVISIBLE);
            } else {
                currentIndex = currentIndex + 1;
                pager.setCurrentItem(currentIndex);
                if (currentIndex >= statuses.size() - 1) {
                    nextButton.setVisibility(View.INVISIBLE);

                }
            }
        }
        // prev button click

        if (view == prevButton) {
            animateView(view);
            nextButton.setVisibility(View.VISIBLE);
            // Mirror of next: from index 1 it moves to 0 and hides prev.
            if (currentIndex <= 0) {
                pager.setCurrentItem(0);
                prevButton.setVisibility(View.INVISIBLE);
            } else {
                currentIndex = currentIndex - 1;
                pager.setCurrentItem(currentIndex);
                if (currentIndex <= 0) {
                    prevButton.setVisibility(View.INVISIBLE);
                }
            }
        }
        // copy button click

        if (view == copyButton) {
            animateView(view);
            // Copies the text of the page the pager reports, trimmed of surrounding whitespace,
            // through the deprecated ClipboardManager setText that the annotation covers.
            ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            myClipboard
                    .setText(statuses.get(pager.getCurrentItem()).toString()
                            .trim());
            Toast.makeText(this, "Status Copied", Toast.LENGTH_SHORT).show();

        }

        if (view == favButton) {
            animateView(view);
            // Toggle: if the row is still favourite='0' it is set to '1' and the icon switches to
            // fav; otherwise any row at '1' goes back to '0' and the icon switches to unfav. After
            // a tap the icon matches the stored state.
            String query = "SELECT * FROM " + tableNames[tableIndex] + " WHERE status_id='" + statusId + "' AND favourite='0'";
            Cursor cur = DatabaseHelper.database.rawQuery(query, null);
            if (cur.getCount() > 0) {
                favButton.setBackgroundResource(R.drawable.fav);
                String upd = "UPDATE " + tableNames[tableIndex] + " SET favourite='1' WHERE status_id='" + statusId + "' AND favourite='0'";
                DatabaseHelper.database.execSQL(upd);
                Toast.makeText(this, "Added to favourite", Toast.LENGTH_SHORT)
                        .show();
            } else {
                favButton.setBackgroundResource(R.drawable.unfav);
                String upd = "UPDATE " + tableNames[tableIndex] + " SET favourite='0' WHERE status_id='" + statusId + "' AND favourite='1'";
                DatabaseHelper.database.execSQL(upd);
                Toast.makeText(this, "Removed from favourite",
                        Toast.LENGTH_SHORT).show();
            }
            cur.close();

        }
        // random button click
        if (view == randomButton) {
            animateView(view);
            int startRange = 0;
            // nextInt(size) yields 0 to size - 1, so any page can come up, the current one
            // included; nextInt needs a non-empty list.
            int endRange = statuses.size();
            int random = new Random().nextInt(endRange - startRange)
                    + startRange;
            // The jump goes through onPageSelected, which updates the counter, statusId,
            // currentIndex and buttons.
            pager.setCurrentItem(random);

        }
        // share button click
        if (view == shareButton) {
            animateView(view);
            // Option 0 appends a line inviting installs and a store link built from this app's
            // package name; option 1 sends the text alone.
            final String[] option = new String[] { "Share with app link",
                    "Share without app link" };
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.select_dialog_item, option);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.e("Selected Item", String.valueOf(which));
                    if (which == 0) {
                        Intent i1 = new Intent(Intent.ACTION_SEND);
                        i1.setType("text/plain");
                        String shareBody = "\n"
                                + statuses.get(pager.getCurrentItem()).toString()
                                + "\n\nFor More Status Install Below App"
                                + "\nhttps://play.google.com/store/apps/details?id="
                                + getPackageName();

                        i1.putExtra(Intent.EXTRA_TEXT, shareBody);
                        // A chooser lets the user pick any app that accepts plain text.
                        startActivity(Intent.createChooser(i1, "Choose One"));


                    }
                    if (which == 1) {
                        Intent i1 = new Intent(Intent.ACTION_SEND);
                        i1.setType("text/plain");
                        String shareBody = "\n"
                                + statuses.get(pager.getCurrentItem()).toString();
                        i1.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(i1, "Choose One"));

                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog is placed from the top-left corner at a quarter of the screen width and a
            // fifth of its height, e.g. 270 and 384 pixels on 1080 by 1920.
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.TOP | Gravity.LEFT;
            wmlp.x = screenWidth/4;   //x position
            wmlp.y = screenHeight/5;   //y position
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

        }
        // share via WhatsApp button click
        if (view == shareWhatsAppButton) {
            // Same two choices as the share button, without the bounce animation; each intent is
            // limited by setPackage to a single app package.
            final String[] option = new String[] { "Share with app link",
                    "Share without app link" };
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.select_dialog_item, option);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.e("Selected Item", String.valueOf(which));
                    if (which == 0) {
                        Intent i1 = new Intent(Intent.ACTION_SEND);
                        i1.setType("text/plain");
                        String shareBody = "\n"
                                + statuses.get(pager.getCurrentItem()).toString()
                                + "\n\nFor More Shayari Install Below App"
                                + "\nhttps://play.google.com/store/apps/details?id="
                                + getPackageName();

                        i1.setPackage("com.whatsapp");
                        i1.putExtra(Intent.EXTRA_TEXT, shareBody);
                        // The chooser title here is the share text itself.
                        startActivity(Intent.createChooser(i1, shareBody));


                    }
                    if (which == 1) {
                        Intent i1 = new Intent(Intent.ACTION_SEND);
                        i1.setType("text/plain");
                        String shareBody = "\n"
                                + statuses.get(pager.getCurrentItem()).toString();
                        i1.setPackage("com.whatsapp");
                        i1.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(i1, shareBody));
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.TOP | Gravity.LEFT;
            wmlp.x = screenWidth/4;   //x position
            wmlp.y = screenHeight/5;   //y position
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

        }

    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }



    @Override
    protected void onRestart() {
        super.onRestart();
    }
    //*******************************
    //******** ACTIONBAR **********
    //*******************************

    // sets up the custom action bar title and returns the font it uses
    private Typeface setUpActionBar()
    {

         // Same title setup as on the list screen; the font is returned so onCreate can apply it
         // to the counter as well.
         actionBar = getActionBar();
        int upId = getResources().getIdentifier("up", "id", "android");
        if (upId>0) {
            ImageView up = (ImageView)findViewById(upId);
            up.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        }
        TextView txtview = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        txtview.setLayoutParams(lp);
        txtview.setText(getResources().getString(R.string.app_name));

        txtview.setTextColor(Color.parseColor("#FFFFFF"));

        txtview.setGravity(Gravity.CENTER);

        Typeface tf=Typeface.createFromAsset(getAssets(), "font.ttf");
        txtview.setTypeface(tf);
        txtview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        txtview.setShadowLayer(4, 2, 2, Color.parseColor("#000000"));

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(txtview);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        return tf;

    }

    @Override
    public void onBackPressed() {
        // The interstitial, if loaded, is shown before the activity closes.
        showInterstitial();
        super.onBackPressed();
    }




    /// Bounce effect for the clicked button
    private void animateView(View view) {
        // The bounce animation resource keeps its transforms and timing, but its interpolator is
        // replaced by the one below.
        final Animation myAnim = AnimationUtils.loadAnimation(this,R.anim.bounce);

        // Use bounce interpolator with amplitude 0.2 and frequency 20
        BounceInterpolator interpolator = new BounceInterpolator();
        myAnim.setInterpolator(interpolator);

        view.startAnimation(myAnim);

    }

    /**
     * Damped cosine easing: f(t) = 1 - e^(-t/a) cos(w t) with a = 0.2 and w = 20. f(0) = 0, and at
     * t = 1 the term e^-5 ≈ 0.0067 times cos(20) ≈ 0.41 leaves f ≈ 0.997, so the value swings
     * around 1 and settles there.
     */
    final class BounceInterpolator implements Interpolator {
        /**
         * These defaults are overwritten by the constructor before any use.
         */
        private double mAmplitude = 1;
        private double mFrequency = 10;

        BounceInterpolator() {
            mAmplitude = 0.2;
            mFrequency = 20;
        }

        @Override
        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }
    // *********** Ads int loader //

    public final void loadInterstitial(){
        // Each call builds a new InterstitialAd without a listener, so the unit id flag is flipped
        // only by the code that shows the ad. Exceptions from ad setup are swallowed.
        try{
            AdRequest adrequest=new AdRequest.Builder().build();
            interstitialAd=new InterstitialAd(this);
            // the two interstitial unit ids are used in turn
            if (prefs.isInterFirst()){
                interstitialAd.setAdUnitId(getResources().getString(R.string.inter));
            }else if(!prefs.isInterFirst()){
                interstitialAd.setAdUnitId(getResources().getString(R.string.inter1));
            }

            interstitialAd.loadAd(adrequest);

        } catch (Exception e) {
            // ads are optional, failures are ignored
        }
    }



    private void showInterstitial() {

        // Show the ad if it's ready and switch the unit id for next time.
        if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            try{
                // Unlike onPageSelected, no replacement is loaded here, since both callers then
                // leave the screen.
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                    if (prefs.isInterFirst()){
                        prefs.setInterFirst(false);
                    }else if(!prefs.isInterFirst()){
                        prefs.setInterFirst(true);

                    }


                }




            } catch (Exception e) {
                Log.e("Exception",
                        "Exception" + e);
            }
        }
    }
}
