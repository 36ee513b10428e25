/*
 * Shows a fullscreen list of the status texts stored for one category in the bangla_status table,
 * and opens StatusDetailActivity for the tapped row. onCreate runs in a fixed order. It first
 * tries an interstitial ad whose unit id alternates through a flag kept in AdPreferences, then
 * sets a custom action bar title. Last, it opens the bundled database, reads the rows into two
 * parallel lists and binds the texts to the list view. The click listener hands the detail screen
 * the whole text list, the tapped position, the first row's id and the table index 8.
 */
package whats.status.ads;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class BanglaDetailActivity extends Activity
{


    private ActionBar actionBar;
    DatabaseHelper dbHelper;
    /**
     * texts and ids are filled together from the same cursor rows, so index n of each belongs to
     * the same row; only texts reaches the adapter and the detail screen.
     */
    ArrayList<String> texts = new ArrayList<String>();
    ArrayList<String> ids = new ArrayList<String>();
    ListView listView;
    /**
     * Id of the first row read; the detail screen adds a page position to it to get that row's id.
     */
    int firstStatusId;
    // it is needed to save ad preference
    AdPreferences adPreferences;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.b123456789);
        adPreferences = new AdPreferences(getBaseContext());
        // No ad request is built without a network connection; the rest of the screen is set up
        // either way.
        if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            try{
                AdRequest adrequest=new AdRequest.Builder().build();

                //******************* Start Interstitial Ad **************************

                final InterstitialAd ad;
                // The flag from AdPreferences picks which of the two unit id strings this request
                // uses.
                ad=new InterstitialAd(this);

                // the two interstitial unit ids are used in turn

                if(adPreferences.isInterFirst()){
                    ad.setAdUnitId(getResources().getString(R.string.inter));
                }else if(!adPreferences.isInterFirst()){
                    ad.setAdUnitId(getResources().getString(R.string.inter1));

                }

                ad.loadAd(adrequest);
                // Both callbacks flip the stored flag, so whether the ad shows or fails, the next
                // screen that loads an interstitial asks with the other unit id.
                ad.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        // The ad is shown as soon as it loads, covering this list right after it
                        // opens.
                        if(ad.isLoaded()) {
                            ad.show();

                            // switch to the other unit id for next time
                            if(adPreferences.isInterFirst()){
                                adPreferences.setInterFirst(false);
                            }else if(!adPreferences.isInterFirst()){
                                adPreferences.setInterFirst(true);
                            }
                        }
                    }

                    // the unit id is switched as well when loading fails

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if(adPreferences.isInterFirst()){
                            adPreferences.setInterFirst(false);
                        }else if(!adPreferences.isInterFirst()){
                            adPreferences.setInterFirst(true);
                        }
                    }
                });
                //******************* End Interstitial Ad **************************

            } catch (Exception e) {
                // ads are optional, failures are ignored
            }
        }
        listView = (ListView) findViewById(R.id.listView1);

        //********** ACTIONBAR CODE *********

        actionBar = getActionBar();


        // getIdentifier returns 0 when the platform has no view id named up, so the arrow is
        // tinted white only where that view exists.
        int upId = getResources().getIdentifier("up", "id", "android");
        if (upId>0) {
            ImageView up = (ImageView)findViewById(upId);
            up.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        }
        // A centered white title in the font.ttf asset with a black shadow, built in code and
        // placed as the action bar's custom view.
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

        // setDisplayOptions replaces all display flags with DISPLAY_SHOW_CUSTOM; the three calls
        // after it turn the home and up affordance back on, so onOptionsItemSelected receives
        // android.R.id.home.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(txtview);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        //****************************************
        // ********* Database code **************
        dbHelper = new DatabaseHelper(this);
        // The database file is created if absent; an IOException is only printed, and opening the
        // static database goes ahead regardless.
        try {
            dbHelper.createDatabaseIfMissing();
        } catch (IOException e) {
            e.printStackTrace();
        }
        DatabaseHelper.openDatabase();
        // GET THE DATA POSITION  CLICKED LIST FROM MAIN ACTIVITY
        Bundle extras = getIntent().getExtras();
        // Here the MSG POSITION extra is used as the category id, while the same key passed to the
        // detail screen below carries the tapped list position.
        int msgPosition = extras.getInt("MSG POSITION");

        // Column 1 of each row is read as the id and column 2 as the text, in the order the query
        // returns them.
        Cursor c = DatabaseHelper.database.rawQuery("SELECT * FROM bangla_status WHERE cat_id='"+msgPosition+"'",null);
        while (c.moveToNext()){
            ids.add(c.getString(1));
            texts.add(c.getString(2));
        }
        c.close();

        // The id is stored as text and parsed here; this needs at least one row for the category.
        firstStatusId = Integer.parseInt(ids.get(0));
        FontTextAdapter adapter = new FontTextAdapter(this, texts);
        listView.setAdapter(adapter);



        //******* Go to StatusDetailActivity Activity with selected item *********
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The detail screen reads these keys: favouritemachw 0 picks its non-favourites
                // layout, favouriteni matakute carries firstStatusId, and whichopen 8 selects
                // bangla_status in its tableNames array. Only the texts are passed, not the ids.
                Intent i = new Intent(BanglaDetailActivity.this, StatusDetailActivity.class);
                String item = texts.get(position);
                i.putExtra("item exact", item);
                i.putExtra("MSG POSITION", position);
                i.putExtra("WHOLELIST", texts);
                i.putExtra("favouritemachw", 0);
                i.putExtra("favouriteni matakute",firstStatusId);
                i.putExtra("whichopen",8);
                startActivity(i);

            }

        });
    }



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
                // The up button only finishes, returning to the previous activity.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * These lifecycle overrides only call through to the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
