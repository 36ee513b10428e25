/*
 * Displays all status texts of one category from the tamil_status table and starts
 * StatusDetailActivity for whichever row is tapped. onCreate switches to fullscreen and, if a
 * network is available, loads an interstitial ad. Next it builds the action bar title and tints
 * the up arrow, and only at the end calls loadStatuses, since that needs statusList to be set.
 * loadStatuses turns one query into two parallel lists and hands the same text list to the adapter
 * and the click handler, so a row's position indexes it directly.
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

/**
 * Shows the statuses of one category from the tamil_status table and opens StatusDetailActivity for
 * the tapped item. The title, tint and ad logic are the same as in the other list screens. Only the
 * table name and the whichopen value differ.
 */
public class TamilStatusActivity extends Activity {

    private ActionBar actionBar;
    DatabaseHelper dbHelper;
    ListView statusList;
    /**
     * The first returned row's id as an int; all taps pass this same value on, regardless of the
     * row tapped.
     */
    int firstStatusId;
    /**
     * Reads and writes the stored flag used to alternate the ad unit.
     */
    AdPreferences adPrefs;

    /**
     * Appended together row by row, so index i in one list matches index i in the other;
     * statusTexts is the adapter's data.
     */
    ArrayList<String> statusTexts = new ArrayList<>();
    ArrayList<String> statusIds = new ArrayList<>();

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window is made fullscreen before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.b123456789);


        adPrefs = new AdPreferences(getBaseContext());
        // If no network is reported, no ad request is made and the flag is untouched.
        boolean isInternet = NetworkUtils.isNetworkAvailable(getBaseContext());

        if (isInternet) {
            // The empty catch drops any ad setup exception so the list screen is still built.
            try {
                final AdRequest adrequest = new AdRequest.Builder().build();

                // The stored flag picks one of two ad unit ids and is flipped after every load attempt
                final InterstitialAd interstitialAd = new InterstitialAd(TamilStatusActivity.this);
                // Example: flag true picks R.string.inter; once that ad loads and shows the flag
                // goes false, so the following attempt uses R.string.inter1.
                if (adPrefs.isInterFirst()) {
                    interstitialAd.setAdUnitId(getResources().getString(R.string.inter));
                } else if (!adPrefs.isInterFirst()) {
                    interstitialAd.setAdUnitId(getResources().getString(R.string.inter1));
                }

                interstitialAd.loadAd(adrequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shows the ad over the list as soon as it is ready, and flips the flag
                        // only for a real load.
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
                        // A failed load flips the flag too, so the next request goes to the other
                        // unit instead of the same one.
                        if (adPrefs.isInterFirst()) {
                            adPrefs.setInterFirst(false);
                        } else if (!adPrefs.isInterFirst()) {
                            adPrefs.setInterFirst(true);
                        }
                    }
                });
            } catch (Exception e) {
            }
        }

        statusList = (ListView) findViewById(R.id.listView1);

        actionBar = getActionBar();

        // Resolves the platform's up-arrow view id; 0 means it isn't defined and the tint step is
        // skipped.
        int upId = this.getResources().getIdentifier("up", "id", "android");
        if (upId > 0) {
            ImageView up = (ImageView) this.findViewById(upId);
            // SRC_ATOP with white recolours the arrow's opaque pixels only, so its shape stays the
            // same.
            up.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        }

        // Title view: the app name in white, asset font.ttf at 20sp, with a black shadow of radius
        // 4 offset 2 px right and down.
        TextView textView = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setText(getResources().getString(R.string.app_name));
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setShadowLayer(4, 2, 2, Color.parseColor("#000000"));

        // setDisplayOptions leaves only SHOW_CUSTOM set, so the up-arrow and home calls below must
        // come after it or they would be cleared.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(textView);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        loadStatuses();
    }

    private void loadStatuses() {
        dbHelper = new DatabaseHelper(this);
        try {
            // An IOException here is only printed, and opening the database still follows.
            dbHelper.createDatabaseIfMissing();
        } catch (IOException e) {
            e.printStackTrace();
        }
        DatabaseHelper.openDatabase();
        // The category id comes in under MSG POSITION; getExtras() has to return a bundle, so the
        // Intent must carry extras.
        int catId = getIntent().getExtras().getInt("MSG POSITION");
        // catId is an int, so the quoted literal is digits only, e.g. 2 gives WHERE cat_id='2';
        // without ORDER BY the rows arrive in the query's own order.
        Cursor cursor = DatabaseHelper.database.rawQuery("SELECT * FROM tamil_status WHERE cat_id='" + catId + "'",null);

        while (cursor.moveToNext()) {
            // Takes column 1 as id and column 2 as text by index, which ties this to the table's
            // column order under SELECT *.
            statusIds.add(cursor.getString(1));
            statusTexts.add(cursor.getString(2));
        }
        cursor.close();

        // For an empty category get(0) throws IndexOutOfBoundsException; a non-numeric id makes
        // parseInt throw NumberFormatException.
        firstStatusId = Integer.parseInt(statusIds.get(0));
        FontTextAdapter adapter = new FontTextAdapter(TamilStatusActivity.this, statusTexts);
        statusList.setAdapter(adapter);
        statusList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Hands StatusDetailActivity the tapped text, its position, the whole list and the
            // first row's id. whichopen 5 tells StatusDetailActivity which list screen sent it.
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(TamilStatusActivity.this, StatusDetailActivity.class);
                // Indexing statusTexts by position works because the adapter was created on this
                // same list.
                intent.putExtra("item exact", statusTexts.get(position));
                intent.putExtra("MSG POSITION", position);
                intent.putExtra("WHOLELIST", statusTexts);
                intent.putExtra("favouritemachw", 0);
                intent.putExtra("favouriteni matakute", firstStatusId);
                intent.putExtra("whichopen", 5);
                startActivity(intent);
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_button, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home item is the up arrow set up in onCreate, and selecting it finishes this screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * This and the following lifecycle and back overrides only pass through to Activity.
     */
    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onRestart() {
        super.onRestart();
    }

}
