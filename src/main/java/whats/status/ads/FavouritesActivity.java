/*
 * Builds the favourites screen once, in onCreate. It reads the language index from the intent and
 * gives the action bar a centred custom title. loadFavourites then queries the matching table and
 * either shows emptyView or fills the list. onResume and onRestart do not reload the rows.
 */
package whats.status.ads;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the statuses marked as favourite in one language table and opens StatusDetailActivity
 * for a tapped one. The table is chosen by the "favpositionhe" extra.
 */
public class FavouritesActivity extends Activity {

	DatabaseHelper dbHelper;
	ListView listView;
	ArrayList<String> favourites = new ArrayList<String>();
	int position;
	TextView emptyView;

	Context context = this;
	/**
	 * Indexed by the "favpositionhe" extra, so 0 reads english_status and 8 reads bangla_status.
	 * Callers must send a value from 0 to 8, in this order.
	 */
	private String tableNames[] = { "english_status", "hindi_status",
			"marathi_status", "punjabi_status", "gujarati_status",
			"tamil_status", "telugu_status", "Kannad_status", "bangla_status" };
	/**
	 * Kept in the same order as tableNames.
	 */
	private String statusTitles[] = { "English Favourite", "hindi Favourite",
			"Marathi Favourite", "Punjabi Favourite", "Gujarati Favourite",
			"Tamil Favourite", "Telugu Favourite", "Kannad Favourite",
			"Bangla Favourite" };
	private ActionBar actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the status bar for this window.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.f);

		emptyView = (TextView) findViewById(R.id.goooo);

		// getExtras() returns null when the intent carries no extras, so the starting intent must
		// carry some. If the key alone is missing, getInt gives 0, which selects english_status.
		position = getIntent().getExtras().getInt("favpositionhe");

		listView = (ListView) findViewById(R.id.listView1);
		emptyView.setText(R.string.you_can_add_your_favourite_status_here_from_next_activity);
		
		actionBar = getActionBar();
		// tint the action bar's "up" arrow white
		int upId = getResources().getIdentifier("up", "id",
				"android");
		// getIdentifier returns 0 when no such id exists, and in that case the tint step is
		// skipped.
		if (upId > 0) {
			ImageView up = (ImageView) findViewById(upId);
			up.getDrawable().setColorFilter(
					Color.parseColor("#FFFFFF"),
					PorterDuff.Mode.SRC_ATOP);
		}

		// This TextView takes the place of the action bar's own title once DISPLAY_SHOW_CUSTOM is
		// set below.
		TextView titleTV = new TextView(getApplicationContext());
		titleTV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		titleTV.setText(getResources().getString(R.string.app_name));
		titleTV.setTextColor(Color.parseColor("#ffffff"));
		titleTV.setGravity(Gravity.CENTER);
		Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttf");
		titleTV.setTypeface(tf);
		titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		titleTV.setShadowLayer(4, 2, 2,
				Color.parseColor("#000000"));
		// Passing a single flag to setDisplayOptions clears every other display option. The three
		// calls after it switch the up arrow and the home icon back on.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(titleTV);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		loadFavourites();

	}

	/**
	 * Reads the rows flagged as favourite from tableNames[position], then either shows the empty
	 * message or binds the rows. It creates a new DatabaseHelper each time it runs.
	 */
	private void loadFavourites() {

		dbHelper = new DatabaseHelper(this);

		try {
			dbHelper.createDatabaseIfMissing();

			// load database
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		// open database
		DatabaseHelper.openDatabase();
		listView = (ListView) findViewById(R.id.listView1);
		final ArrayList<String> favouriteList = new ArrayList<String>();

		// The table name is joined into the SQL from the fixed array, and favourite is compared
		// with the text '1'. Column index 2 is read as the status text.
		Cursor cursor = DatabaseHelper.database.rawQuery("SELECT * FROM "
				+ tableNames[position] + " WHERE favourite='1'", null);
		while (cursor.moveToNext()) {
			String status = cursor.getString(2);

			favouriteList.add(status);
		}
		cursor.close();

		// With no favourites, no adapter or click listener is set, so only emptyView shows.
		if (favouriteList.size() == 0) {
			 emptyView.setVisibility(View.VISIBLE);
		} else {

			 emptyView.setVisibility(View.GONE);
			FontTextAdapter adapter = new FontTextAdapter(this, favouriteList);

			// Assign adapter to ListView
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Intent i = new Intent(FavouritesActivity.this,
							StatusDetailActivity.class);
					String exactItem = favouriteList.get(position);

					i.putExtra("item exact", exactItem);
					// Unlike the category lists, this index is 0-based, so the first favourite
					// sends 0. The full list and favouritemachw set to 1 are sent with it.
					i.putExtra("MSG POSITION", position);
					i.putExtra("WHOLELIST", favouriteList);
					i.putExtra("favouritemachw", 1);
					startActivity(i);

				}

			});

		}
	}

	// Here we can add items to our Menu.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.actionbar_button, menu);
		return super.onCreateOptionsMenu(menu);
	}

	// Here we can define what our menu items should do when clicked.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Checking which button was pressed, using a
		// switch-case statement.
		boolean eventConsumed = true;

		switch (item.getItemId()) {

		// The action bar's up button simply closes this activity.
		case android.R.id.home:
			finish();
			break;
		default:
			eventConsumed = super.onOptionsItemSelected(item);
		}
		return eventConsumed;
	}

	/**
	 * This override and the three after it only call super and add no behaviour.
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
