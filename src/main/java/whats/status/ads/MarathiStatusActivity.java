/*
 * Shows one category of Marathi statuses from the app database as a tappable list, after possibly
 * starting an interstitial ad. onCreate sets fullscreen and the layout, may start an ad load whose
 * unit alternates via AdPreferences, sets up a custom action bar title, then calls loadStatuses.
 * That method opens the shared DatabaseHelper.database, loads marathi_status rows into parallel id
 * and text lists, and attaches a tap handler. A tap opens StatusDetailActivity with the chosen
 * text, its index, the whole list and the first row's id; the up button finishes the screen.
 */
package whats.status.ads;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the marathi_status rows of one category and opens StatusDetailActivity for a tapped
 * row. Expects the category id as the int extra "MSG POSITION".
 */
public class MarathiStatusActivity extends Activity {

    /**
     * Persisted flag choosing between two interstitial ad unit ids; each ad outcome below flips
     * it.
     */
    AdPreferences adPrefs;
    ListView listView;

    private ActionBar actionBar;
    /**
     * Filled in step, one entry per row, so matching indexes describe the same row; statusTexts
     * backs the list and is sent whole to the detail screen.
     */
    ArrayList<String> statusTexts = new ArrayList<String>();
    ArrayList<String> statusIds=new ArrayList<String>();
    /**
     * First row's id from the query, included with every tap whichever row is tapped.
     */
    int firstId;

    DatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the status bar; set ahead of setContentView inflating the layout.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.b123456789);
        adPrefs = new AdPreferences(getBaseContext());
        // Ad loading is skipped when no network is available; the list is built either way.
        if((NetworkUtils.isNetworkAvailable(getBaseContext()))){
            try{
                AdRequest adRequest = new AdRequest.Builder().build();
                final InterstitialAd interstitialAd = new InterstitialAd(this);
                // A true flag requests R.string.inter, a false one R.string.inter1.
                if (adPrefs.isInterFirst()) {

                    interstitialAd
                            .setAdUnitId(getResources().getString(R.string.inter));
                } else if (!adPrefs.isInterFirst()) {
                    interstitialAd
                            .setAdUnitId(getResources().getString(R.string.inter1));
                }
                interstitialAd.loadAd(adRequest);
                // Because a shown ad and a failed load both flip the flag, screens alternate
                // units, e.g. inter1 now and inter on the next.
                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        // The ad is shown, and the flag flipped, only once it reports loaded.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            if (adPrefs.isInterFirst()) {
                                adPrefs.setInterFirst(false);
                            } else if (!adPrefs.isInterFirst()) {
                                adPrefs.setInterFirst(true);
                            }
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (adPrefs.isInterFirst()) {
                            adPrefs.setInterFirst(false);
                        } else if (!adPrefs.isInterFirst()) {
                            adPrefs.setInterFirst(true);
                        }
                    }
                });
            }catch(Exception e){}
        }


        listView = (ListView) findViewById(R.id.listView1);
        actionBar = getActionBar();
        // getIdentifier returns 0 when the platform lacks a view id named up; the white tint of
        // the up arrow is then skipped.
        int id = getResources().getIdentifier("up", "id", "android");
        if (id > 0) {
            ImageView up = (ImageView) findViewById(id);
            up.getDrawable().setColorFilter(
                    Color.parseColor("#FFFFFF"), Mode.SRC_ATOP);
        }
        // Custom title: app name in white at 20sp with the font.ttf asset and a black shadow,
        // radius 4, offset 2 px right and down.
        TextView tv = new TextView(getApplicationContext());
        LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setText(getResources().getString(R.string.app_name));
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        tv.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
        Typeface face = Typeface.createFromAsset(getAssets(), "font.ttf");
        tv.setTypeface(face);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setShadowLayer(4, 2, 2, Color.parseColor("#000000"));
        // setDisplayOptions clears everything but custom view; the next calls restore home-as-up
        // and the home area so the up arrow appears and responds.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(tv);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Depends on listView having been found above, as it sets the adapter.
        loadStatuses();
    }

    /**
     * Ensures the database is present, opens it, fills the two lists for the requested category
     * and routes taps to the detail screen.
     */
    private void loadStatuses()
    {
        dbHelper = new DatabaseHelper(MarathiStatusActivity.this);
        try {
            // An IOException is printed only; the open below still runs.
            dbHelper.createDatabaseIfMissing();
        } catch (IOException e) {
            e.printStackTrace();
        }

        DatabaseHelper.openDatabase();//Opening database
        Bundle extras = getIntent().getExtras();
        // Reads 0 if the extra is missing, so category 0 is queried then.
        int position=extras.getInt("MSG POSITION");
        // The category number is quoted in the SQL, e.g. 7 gives WHERE cat_id='7'; column 1 is the
        // id, column 2 the text.
        Cursor cursor= DatabaseHelper.database.rawQuery("SELECT * FROM marathi_status WHERE cat_id='"+position+"'",null);
        while (cursor.moveToNext())
        {
            statusIds.add(cursor.getString(1));
            statusTexts.add(cursor.getString(2));
        }
        cursor.close();

        // Requires a non-empty result, since get(0) is read unchecked, and a first id that parses
        // as an int.
        firstId=Integer.parseInt(statusIds.get(0));
        FontTextAdapter adapter=new FontTextAdapter(this, statusTexts);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int whichitem, long id) {
                Intent textIntent=new Intent(MarathiStatusActivity.this,StatusDetailActivity.class);
                textIntent.putExtra("item exact", statusTexts.get(whichitem));
                // The same key name now holds the tapped index, whereas this screen received the
                // category id under it.
                textIntent.putExtra("MSG POSITION", whichitem);
                textIntent.putExtra("WHOLELIST", statusTexts);
                textIntent.putExtra("favouritemachw", 0);
                textIntent.putExtra("favouriteni matakute", firstId);
                // Each of the four language list screens sends its own whichopen value; this one
                // sends 2.
                textIntent.putExtra("whichopen", 2);
                startActivity(textIntent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.actionbar_button, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Tapping home (the up arrow) finishes this screen; anything else goes to the framework.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * This override and the three following it only delegate to Activity.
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
