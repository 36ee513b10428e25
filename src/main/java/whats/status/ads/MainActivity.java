/*
 * Runs the app's fullscreen main screen: a swipeable pager of language pages kept in step with
 * action-bar tabs, a side drawer of languages and actions, and three server-fed ad lists. When the
 * network is up, onCreate decrypts the server base URL and starts three AsyncTasks that fetch
 * enter, exit and top-trending ads. Their results land in shared list fields and in flags held by
 * appHelper. The enter ads fill a horizontal strip, the exit ads fill the back-press dialog, and
 * the top-trending ads appear in a dialog opened from drawer position 9. That drawer click and
 * TopTrendingTask coordinate through progressDialog, topTrendingAds and the appHelper flags.
 */
package whats.status.ads;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import whats.ui.drawer.DrawerAdapter;
import whats.ui.drawer.DrawerItem;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MainActivity extends android.support.v4.app.FragmentActivity implements ActionBar.OnNavigationListener, ActionBar.TabListener {

	 /**
	  * Starts as an unshown dialog so TopTrendingTask can always call isShowing(); drawer position
	  * 9 replaces it with a visible "Please wait..." dialog, which the task dismisses when it
	  * finishes.
	  */
	 ProgressDialog progressDialog;
	 
	 /**
	  * Holds three flags read across the class: top trending loaded, top-trending dialog
	  * requested, and exit ads loaded; onCreate resets all three to false.
	  */
	 AdService appHelper;
		  
		 /**
		  * Assigned only when the network check in onCreate passes, which is also the only place
		  * EnterAdsTask is started, so the task always finds it set.
		  */
		 LayoutInflater layoutInflater;
		 
		 /**
		  * Begin as empty lists and are then replaced by the parse results, which may be null; a
		  * null list makes the matching dialog hide its ad list.
		  */
		 ArrayList<AdItem> enterAds;
		 ArrayList<AdItem> exitAds;
		 ArrayList<AdItem> topTrendingAds;
		 
		 AdPreferences adPreferences;
		 
		 /**
		  * serverUrl is the decrypted base URL; every request is serverUrl + path + "str=" +
		  * encoded request.
		  */
		 CipherHelper cipher;
		 String serverUrl;

		/**
		 * Each AsyncTask instance can execute only once, which is why drawer position 9 checks the
		 * status of topTrendingTask before starting it.
		 */
		EnterAdsTask enterAdsTask = null;
		ExitAdsTask exitAdsTask = null;
		TopTrendingTask topTrendingTask = null;
		
		private ViewPager viewPager;
		private MainPagerAdapter pagerAdapter;
		
		private ActionBar actionBar;

		private DrawerLayout drawerLayout;
		private ListView drawerList;
		private android.support.v4.app.ActionBarDrawerToggle drawerToggle;

		private List<DrawerItem> drawerItems;
		private DrawerAdapter drawerAdapter;

		/**
		 * One tab is created per entry in this order; a tab's position is handed to the pager as
		 * the page index.
		 */
		private String[] languages = { "English", "Hindi", "Marathi","Punjabi","Gujrati","Tamil","Telugu","Kannad","Bangali" };
		
		/**
		 * Positions 0 to 8 mirror the language tabs and open favourites; positions 9 to 12 are the
		 * actions in DrawerItemClickListener, so this order must match its switch cases.
		 */
		private String[] drawerEntries = { "English", "Hindi", "Marathi","Punjabi","Gujrati","Tamil","Telugu","Kannad","Bangali","Top Trending Apps","More Apps","Rate Us","Refer to Friend"};
		
		/**
		 * Decrypted in onCreate into serverUrl.
		 */
		String encryptedUrl="AguCkqVQ0PB61IoyuydwinvaULEst8xR0tJeCotPGk5E/F/olEQ3LYAI8Fqe/m1kdkaK1BUQnGV5nYmAGV0rcQ==";
		/**
		 * Each path ends in "?" so that the appended "str=" begins the query string.
		 */
		String enterPath="0_enter.php?";
		String exitPath="0_exit.php?";
		String topTrendingPath="0_toptrendingapps.php?";
		/**
		 * Passed as the request keyword to TopTrendingTask, while the enter and exit tasks receive
		 * the package name instead.
		 */
		String sourceId="1";
		
		@SuppressLint("NewApi")
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Hides the status bar for this window; the flag is set before the content view is
			// inflated.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				       WindowManager.LayoutParams.FLAG_FULLSCREEN);
			 adPreferences=new AdPreferences(getBaseContext());
			setContentView(R.layout.activity_main);
			this.viewPager = (ViewPager) findViewById(R.id.pager);
			this.actionBar = getActionBar();
			// The pager, its adapter and the tabs built below share one index space: tab i shows
			// page i.
			this.pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
			this.viewPager.setPageTransformer(false, new DepthPageTransformer());
			this.viewPager.setAdapter(this.pagerAdapter);
			
			// Tabs appear only in tab navigation mode, so the mode is set before the loop adds
			// them.
			this.actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

			// Builds a centred white title with the font.ttf asset and a shadow, which replaces
			// the default action-bar title.
			TextView tv_headder=new TextView(getApplicationContext());
			tv_headder.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
			tv_headder.setText(getResources().getString(R.string.app_name));
			tv_headder.setTextColor(Color.parseColor("#FFFFFF"));
			tv_headder.setGravity(Gravity.CENTER);
			Typeface tp=Typeface.createFromAsset(getAssets(), "font.ttf");
			tv_headder.setTypeface(tp);
			tv_headder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			tv_headder.setShadowLayer(4, 2, 2, Color.parseColor("#000000"));
			
			// setDisplayOptions overwrites every display flag with SHOW_CUSTOM alone, so the calls
			// after it turn home/up back on for the drawer toggle icon.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setCustomView(tv_headder);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			
			// Each tab gets its own inflated TextView, and this activity is its listener, so
			// selecting a tab moves the pager through onTabSelected.
			for (String tab_name : languages) {
				ActionBar.Tab tab = this.actionBar.newTab();
				
				TextView tv=(TextView) getLayoutInflater().inflate(R.layout.tt, null);
				tv.setText(tab_name);
				tv.setGravity(Gravity.CENTER);
				Typeface tp1=Typeface.createFromAsset(getAssets(), "font.ttf");
				tv.setTypeface(tp1);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				tv.setShadowLayer(4, 2, 2, Color.parseColor("#000000"));
				tab.setTabListener(this);
				tab.setCustomView(tv);
				this.actionBar.addTab(tab);	
			}

			
			this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			this.drawerList = (ListView) findViewById(R.id.slider_list);
			
			this.drawerItems = new ArrayList<DrawerItem>();
			// One DrawerItem per entry, in drawerEntries order, so a list position equals the
			// switch case handled in DrawerItemClickListener.
			for (int i = 0; i < drawerEntries.length; i++) {
				DrawerItem item = new DrawerItem(drawerEntries[i]);
				this.drawerItems.add(item);
			}
			this.drawerAdapter = new DrawerAdapter(getApplicationContext(), this.drawerItems,"font.ttf");
			this.drawerList.setAdapter(this.drawerAdapter);
			
			this.drawerList.setOnItemClickListener(new DrawerItemClickListener());
			
			// Besides animating the home icon, the toggle swaps the action-bar title: "Favourite"
			// while the drawer is open and the app name once it closes.
			this.drawerToggle = new android.support.v4.app.ActionBarDrawerToggle(this,this.drawerLayout,R.drawable.ic_drawer,R.string.drawer_open,R.string.drawer_close) {
				@Override
				public void onDrawerClosed(View drawerView) {
					actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>"+getResources().getString(R.string.app_name)+"</font>"));
				};
				@Override
				public void onDrawerOpened(View drawerView) {
					actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Favourite</font>"));

				}
			};
			this.drawerLayout.setDrawerListener(this.drawerToggle);
			
			
			// Swiping the pager selects the matching tab; with onTabSelected this keeps tabs and
			// pages in step in both directions.
			this.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					actionBar.setSelectedNavigationItem(position);
				}
			});

			
			enterAds=new ArrayList<AdItem>();
			exitAds=new ArrayList<AdItem>();
			topTrendingAds=new ArrayList<AdItem>();
			
			// The package name is the keyword for the enter and exit requests.
			String packageName=getPackageName(); 

			enterAdsTask=new EnterAdsTask(packageName);
			exitAdsTask=new ExitAdsTask(packageName);
			topTrendingTask=new TopTrendingTask(sourceId);

			// Created unshown only so that later isShowing() checks have an object to query.
			progressDialog=new ProgressDialog(this);
			
			 // decrypts the base URL of the ad server
			 cipher = CipherHelper.create("YOUR_CIPHER_PASSWORD","YOUR_CIPHER_SALT",new byte[16]);
			 // Must be set before the tasks below execute, because their doInBackground methods
			 // read serverUrl.
			 serverUrl=cipher.decrypt(encryptedUrl);
			 
			 // All three flags start false, so until a task completes, the back dialog hides exit
			 // ads and drawer position 9 treats top trending as not loaded.
			 appHelper=new AdService(getBaseContext());
			 appHelper.setTopTrendingApp(false);
			 appHelper.setTopTrendingAppShow(false);
			 appHelper.setBackAds(false);
			 // With no network, no task runs: the enter-ad strip stays hidden, the back dialog
			 // shows no list, and top trending can still be fetched later from the drawer.
			 if(AdService.isNetworkAvailable(this)){
				 layoutInflater = LayoutInflater.from(this);
				 
					// execute() queues each task; on platforms where AsyncTask uses its default
					// serial executor, they run one after another in this order.
					enterAdsTask.execute();
					exitAdsTask.execute();
					topTrendingTask.execute();
			 }

		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			// Closes the drawer and restores the title, so returning from another screen such as
			// favourites shows the tabs with the app name.
			this.drawerLayout.closeDrawer(this.drawerList);
			actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>"+getResources().getString(R.string.app_name)+"</font>"));

		}
		
		@Override
		protected void onPause() {
			super.onPause();
			
		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			return super.onCreateOptionsMenu(menu);
		}
		
		@Override
		public boolean onPrepareOptionsMenu(Menu menu) {
			menu.findItem(R.id.action_music);
			return super.onPrepareOptionsMenu(menu);
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean handled = false;
			// the home button opens or closes the start drawer
			if (this.drawerToggle.onOptionsItemSelected(item)) {
				handled = true;
			}
			// Items the drawer toggle did not consume fall through to the superclass, which
			// decides the returned value.
			if (!handled) {
				switch (item.getItemId()) {
				default:
					handled = super.onOptionsItemSelected(item);
					break;
				}
			}
			return handled;
		}
		
		@Override
		protected void onRestart() {
			super.onRestart();
		}
		
		
		/**
		 * List navigation is not used because the tabs drive navigation, so false reports the
		 * event as not handled.
		 */
		@Override
		public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		
			return false;
		}
		
		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {

		}

		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
			// Moves the pager to the tab's page; the resulting page change then selects the same
			// tab again through the listener set in onCreate.
			this.viewPager.setCurrentItem(tab.getPosition());
			actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>"+getResources().getString(R.string.app_name)+"</font>"));

		}

		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {

		}
		
		
		/**
		 * Maps a drawer position to its action: 0 to 8 open FavouritesActivity for a language, 9
		 * shows top-trending ads, 10 opens the developer's store page, 11 opens this app's store
		 * page, and 12 shares a store link.
		 */
		final class DrawerItemClickListener implements ListView.OnItemClickListener {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				switch (position) {
				
				// Cases 0 to 8 differ only in the value of the "favpositionhe" extra, which equals
				// the drawer position so the favourites screen can tell which language was picked.
				case 0:
					Intent i=new Intent(MainActivity.this, FavouritesActivity.class);
					i.putExtra("favpositionhe", position);
					startActivity(i);
					break;
				case 1:
					Intent i1=new Intent(MainActivity.this, FavouritesActivity.class);
					i1.putExtra("favpositionhe", position);
					startActivity(i1);
					break;
				case 2:
					Intent i2=new Intent(MainActivity.this, FavouritesActivity.class);
					i2.putExtra("favpositionhe", position);
					startActivity(i2);
					break;
				case 3:
					Intent i3=new Intent(MainActivity.this, FavouritesActivity.class);
					i3.putExtra("favpositionhe", position);
					startActivity(i3);
					break;
				case 4:
					Intent i4=new Intent(MainActivity.this, FavouritesActivity.class);
					i4.putExtra("favpositionhe", position);
					startActivity(i4);
					break;
				case 5:
					Intent i5=new Intent(MainActivity.this, FavouritesActivity.class);
					i5.putExtra("favpositionhe", position);
					startActivity(i5);
					break;
				case 6:
					Intent i6=new Intent(MainActivity.this, FavouritesActivity.class);
					i6.putExtra("favpositionhe", position);
					startActivity(i6);
					break;
				case 7:
					Intent i7=new Intent(MainActivity.this, FavouritesActivity.class);
					i7.putExtra("favpositionhe", position);
					startActivity(i7);
					break;
				case 8:
					Intent i8=new Intent(MainActivity.this, FavouritesActivity.class);
					i8.putExtra("favpositionhe", position);
					startActivity(i8);
					break;
				
					case 9:
						
						// If a completed TopTrendingTask already set the loaded flag, the dialog
						// opens at once; otherwise the task's state decides what happens.
						if (appHelper.isTopTrendingApp()) {
							showTopTrendingDialog("Top Trending Apps", AdService.message);
						}else if(!appHelper.isTopTrendingApp()){
							if(AdService.isNetworkAvailable(MainActivity.this)){
								
							
							// PENDING starts the task with a progress dialog and sets the
							// requested flag so that onPostExecute opens the dialog. RUNNING only
							// shows progress and sets the flag. FINISHED without the loaded flag
							// means the response was "-1" or blank (for example after an
							// IOException), so the dialog opens directly with AdService.message.
							if(topTrendingTask.getStatus() == AsyncTask.Status.PENDING){
								progressDialog = ProgressDialog.show(MainActivity.this,
										"", "Please wait...");
								progressDialog.show();
								topTrendingTask.execute();
								appHelper.setTopTrendingAppShow(true);
							}else if(topTrendingTask.getStatus() == AsyncTask.Status.RUNNING){
								progressDialog = ProgressDialog.show(MainActivity.this,
										"", "Please wait...");
								progressDialog.show();
								appHelper.setTopTrendingAppShow(true);
							}else{
								showTopTrendingDialog("Top Trending Apps", AdService.message);
							}
							
						
							} else {
								// Setting the list to null makes showTopTrendingDialog hide its
								// list and show this text as the sub-heading instead.
								topTrendingAds = null;
								showTopTrendingDialog("Top Trending Apps", "Please Check your Internet Connection and try again.!!");
							}
						
						}
						break;
					
				case 10:
					Intent moreapps=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
		            // A missing handler for the view intent raises ActivityNotFoundException,
		            // which is turned into a toast instead of a crash.
		            try {
		                startActivity(moreapps);
		            } catch (ActivityNotFoundException anfe) {
		                Toast.makeText(MainActivity.this, R.string.you_don_t_have_google_play_installed_or_internet_connection, Toast.LENGTH_LONG).show();
		            }
					break;
				case 11:
					Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(myAppLinkToMarket);
					} catch (ActivityNotFoundException anfe) {
						Toast.makeText(MainActivity.this, R.string.you_don_t_have_google_play_installed, Toast.LENGTH_LONG).show();
					}
					break;
				case 12:
					// Sends a plain-text store link through the system chooser, so the user picks
					// the sharing app.
					Intent shareintent = new Intent(Intent.ACTION_SEND);
					shareintent.setType("text/plain");
					shareintent.putExtra(Intent.EXTRA_SUBJECT, "Something Special for You");
					shareintent.putExtra(Intent.EXTRA_TEXT, "\nFind Amazing Whats Status App From Here \n\n https://play.google.com/store/apps/details?id=" + getPackageName());
					startActivity(Intent.createChooser(shareintent, "Share Via"));
					break;

				}
				
			}
		}
		

		@Override
		protected void onPostCreate(Bundle savedInstanceState) {
			super.onPostCreate(savedInstanceState);
			// Syncs the drawer indicator with the drawer's current open or closed state once the
			// activity's state has been restored.
			this.drawerToggle.syncState();
		}
		
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			// Passes configuration changes on so the toggle can reload its resources.
			this.drawerToggle.onConfigurationChanged(newConfig);
		}
		
		
		/**
		 * Computes 1 - e^(-t/damping)·cos(frequency·t), a damped oscillation that starts at 0,
		 * overshoots and settles near 1. With the constructor's 0.2 and 20: t=0.1 gives 1 -
		 * 0.607·cos(2) ≈ 1.25, and t=1 gives 1 - 0.0067·0.408 ≈ 0.997.
		 */
		final class BounceInterpolator implements Interpolator {
		    private double damping = 1;
		    private double frequency = 10;     

		    /**
		     * Overrides the field initializers, so the values 1 and 10 are never used by
		     * getInterpolation.
		     */
		    BounceInterpolator() {
		        this.damping = 0.2;
		        this.frequency = 20;
		    }
		    
		    @Override
		    public float getInterpolation(float time) {
		        return (float)(-1 * Math.pow(Math.E, -time/ damping) * Math.cos(frequency*time) + 1);  
		    }
		}
		

	    @Override
	    public void onBackPressed() {
	    	
	    	// Both branches open the same dialog; when the exit ads have not loaded, exitAds is
	    	// nulled first so the dialog hides its ad list.
	    	if (appHelper.isBackAds()) {
	    		showExitDialog("Are you sure to Exit!!!");
	        }else {
	        	exitAds=null;
				showExitDialog("Are you sure to Exit!!!");
			}
	    	
	    }
	    
	    /**
	     * Builds a non-cancelable, full-width dialog, so only its three buttons can close it.
	     * "No/Later" dismisses the dialog, "Rate Us" opens the store listing, and "Yes" sends the
	     * task to the back, calls killProcess on every pid returned by getRunningAppProcesses and
	     * then finishes the activity.
	     */
	    private void showExitDialog(String title) {
	    	final Dialog dialog = new Dialog(this);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        View view = getLayoutInflater().inflate(
	                R.layout.exit_ads_layout, null);
	        dialog.setContentView(view);
	        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	        // Copies the window's current attributes before overriding width, height and gravity,
	        // so that all other attributes keep their values.
	        layoutParams.copyFrom(dialog.getWindow().getAttributes());
	        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
	        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	        layoutParams.gravity = Gravity.CENTER;
	        dialog.getWindow().setAttributes(layoutParams);
	        dialog.setCancelable(false);
	        dialog.setCanceledOnTouchOutside(false);
	        ListView lvAds = (ListView) view.findViewById(R.id.lvExitAds);
	        TextView tvHeading = (TextView) view.findViewById(R.id.tvHeading);
	        TextView tvNoLater = (TextView) view.findViewById(R.id.tvNoLater);		        
	        TextView tvRateUs = (TextView) view.findViewById(R.id.tvRateUs);
	        TextView tvYes = (TextView) view.findViewById(R.id.tvYes);
	        tvHeading.setText(title);
	        tvNoLater.setOnClickListener(new View.OnClickListener() {
	            
			@Override
			public void onClick(View clicked) {
				 dialog.dismiss();
			}
	        });
	        tvRateUs.setOnClickListener(new View.OnClickListener() {
	            
			@Override
			public void onClick(View clicked) {
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException anfe) {
					Toast.makeText(MainActivity.this, "you don't have Google play installed", Toast.LENGTH_LONG).show();
				}
				 
			}
	        });
	        tvYes.setOnClickListener(new View.OnClickListener() {
	            
			@Override
			public void onClick(View clicked) {

				dialog.dismiss();
				 moveTaskToBack(true);
			        ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			        List<ActivityManager.RunningAppProcessInfo> taskList = mngr.getRunningAppProcesses();
			        for (ActivityManager.RunningAppProcessInfo process : taskList) {
			            android.os.Process.killProcess(process.pid);
			        }
			        finish();
			}
	        });
	        
	        
	        // A null list hides the ad list view. Otherwise each row links to that ad's package in
	        // the store, read from exitAds when the row is tapped.
	        if (exitAds == null) {
	        	lvAds.setVisibility(View.GONE);
				
			}else{
				lvAds.setVisibility(View.VISIBLE);
				  AdListAdapter exitAdsListAdapter=new AdListAdapter(MainActivity.this, exitAds);
                  lvAds.setAdapter(exitAdsListAdapter);
                  lvAds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      				@Override
      				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

  					Uri uri = Uri.parse("market://details?id=" + exitAds.get(position).packageName.toString().trim());
  					Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
  					try {
  						startActivity(myAppLinkToMarket);
  					} catch (ActivityNotFoundException anfe) {
  						Toast.makeText(MainActivity.this, "you don't have Google play installed", Toast.LENGTH_LONG).show();
  					}
      				}
  					
  				});
			}
	        
	        
	        dialog.show();
	    }
	    
	    
	    /**
	     * Fetches the top-trending ads for the keyword off the main thread. The result is either
	     * the server's text or "-1" on an I/O failure, and onPostExecute handles it on the main
	     * thread.
	     */
	    public final class TopTrendingTask extends AsyncTask {
			
			private String keyword;

			public TopTrendingTask(String keyword) {
				this.keyword = keyword;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {
				return fetchResponse();
			}
			
			private String fetchResponse() {
				String response;

				String topTrendingRequest = AdService.buildTopTrendingRequest(keyword);

				try {
					// Encodes the request as UTF-8 URL text so it can be sent as the value of the
					// single "str" parameter; UnsupportedEncodingException is an IOException and
					// falls into the same catch.
					topTrendingRequest = URLEncoder.encode(topTrendingRequest, "utf-8");

					response = AdService.downloadContent(serverUrl + topTrendingPath+ "str=" + topTrendingRequest);
				} catch (IOException e) {
					e.printStackTrace();
					response = "-1";
				}

				AdService.log("@ Response TopTrendingApp :: " + response);

				return response;
			}
			
			@Override
			protected void onPostExecute(Object result) {
				String response = (String) result;
				super.onPostExecute(response);
				// A "-1" or blank response only closes the progress dialog: the loaded flag stays
				// false, so a later drawer tap reaches the FINISHED branch and shows
				// AdService.message.
				if (response.equals("-1") || response=="" || response.trim().length() <= 0) {

					
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					
				}else{
					// The parse result may be null, and AdService.status is read after parsing.
					// All three branches close the progress dialog, mark the data loaded and, if
					// the drawer requested it, open the dialog once and clear the request.
					topTrendingAds = AdService.parseTopTrendingResponse(response);
					
					if (topTrendingAds==null) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						appHelper.setTopTrendingApp(true);
				 		if (appHelper.isTopTrendingAppShow()) {
							showTopTrendingDialog("Top Trending Apps", AdService.message);
							appHelper.setTopTrendingAppShow(false);
						}
				        
				 		
					}else if (AdService.status.equals("0")) { 
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						appHelper.setTopTrendingApp(true);
				 		if (appHelper.isTopTrendingAppShow()) {
							showTopTrendingDialog("Top Trending Apps", AdService.message);
							appHelper.setTopTrendingAppShow(false);
						}
					}else{
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						appHelper.setTopTrendingApp(true);
				 		if (appHelper.isTopTrendingAppShow()) {
							showTopTrendingDialog("Top Trending Apps", AdService.message);
							appHelper.setTopTrendingAppShow(false);
						}
							
					}
						
					
				}
				
				
			}
		}
		
		/**
		 * Fetches the exit-dialog ads with the package name as keyword, following the same request
		 * and "-1" convention as TopTrendingTask.
		 */
		public final class ExitAdsTask extends AsyncTask {
			
			private String keyword;

			public ExitAdsTask(String keyword) {
				this.keyword = keyword;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {
				return fetchResponse();
			}
			
			private String fetchResponse() {
				String response;

				String exitAdsRequest = AdService.buildExitAdsRequest(keyword);

				try {
					exitAdsRequest = URLEncoder.encode(exitAdsRequest, "utf-8");

					response = AdService.downloadContent(serverUrl + exitPath + "str=" + exitAdsRequest);
				} catch (IOException e) {
					e.printStackTrace();
					response = "-1";
				}

				AdService.log("@ Response exitAdsRequest :: " + response);

				return response;
			}
			
			@Override
			protected void onPostExecute(Object result) {
				String response = (String) result;
				super.onPostExecute(response);
				// Returning here leaves the back-ads flag false, so onBackPressed nulls exitAds
				// and the exit dialog shows no ad list.
				if (response.equals("-1") || response=="" || response.trim().length() <= 0) {
					return;
				}
				
				exitAds = AdService.parseExitAdsResponse(response);
				
				if (exitAds==null) {
					
				}else if (AdService.status.equals("0")) { 
					
				}else{
					
						
				}
				// Set after any non-blank response, even when parsing returned null; in that case
				// exitAds is null and the dialog still hides the list.
				appHelper.setBackAds(true); 	

				
			}
			
		}
		
		
		/**
		 * Fetches the ads shown in the strip at the top of the main screen, with the package name
		 * as keyword.
		 */
		public final class EnterAdsTask extends AsyncTask {
			
			private String keyword;

			public EnterAdsTask(String keyword) {
				this.keyword = keyword;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {
				return fetchResponse();
			}
			
			private String fetchResponse() {
				String response;
				
				String enterAdsRequest = AdService.buildEnterAdsRequest(keyword);
				
				try {
					enterAdsRequest = URLEncoder.encode(enterAdsRequest, "utf-8");
					
					response = AdService.downloadContent(serverUrl + enterPath + "str=" + enterAdsRequest);
				} catch (IOException e) {
					e.printStackTrace();
					response = "-1";
				}

				
				AdService.log("@ Response enterAdsRequest :: "+ response);

				return response;
			}
			
			@Override
			protected void onPostExecute(Object result) {
				String response = (String) result;
				super.onPostExecute(response);
				if (response.equals("-1") || response=="" || response.trim().length() <= 0) {
					return;
				}
				
				// Only a non-null list whose AdService.status is not "0" reaches the last branch,
				// which reveals the horizontal strip and fills it.
				enterAds = AdService.parseEnterAdsResponse(response);
				
				
				if (enterAds==null) {
					
				}else if (AdService.status.equals("0")) { 
					
				}else{
					
					((HorizontalScrollView)findViewById(R.id.horizontalScrollForAds)).setVisibility(View.VISIBLE);
					LinearLayout llEnterAds=(LinearLayout) findViewById(R.id.llEnterAds);              
					// Inflates one row per ad without attaching it, fills in the name and images,
					// then adds it to the strip with addView, so the rows keep the list's order.
					for (int i = 0; i < enterAds.size(); i++) {


						View view_row = layoutInflater.inflate(R.layout.enter_ads_list_item, llEnterAds, false);
						
						final ImageView ivIcon = (ImageView) view_row.findViewById(R.id.ivIcon);
						ImageView ivAppRating = (ImageView) view_row.findViewById(R.id.ivAppRating);
						TextView tvAppName = (TextView) view_row.findViewById(R.id.tvAppName);
						tvAppName.setText(enterAds.get(i).appName.toString().trim());
						// Selecting the name view lets a marquee-style TextView scroll names too
						// long for the row.
						tvAppName.setSelected(true);
						
						
						// Loads the icon with a placeholder that also serves as the error image;
						// once the image arrives, the icon plays the bounce animation.
						Glide.with(MainActivity.this).load(enterAds.get(i).iconUrl.toString().trim())
						.listener(new RequestListener<String, GlideDrawable>() {

							@Override
							public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
								// Returning false leaves error handling to Glide, so the error
								// drawable is still shown.
								return false;
							}

							@Override
							public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
								DidTapButton(ivIcon);
								// Returning false lets Glide still place the drawable into the
								// view after the animation starts.
								return false;
							}

						}).placeholder(R.drawable.temp_ad_icon).error(R.drawable.temp_ad_icon)
                        .crossFade().into(ivIcon);
                        
                        Glide.with(MainActivity.this).load(enterAds.get(i).ratingImageUrl.toString().trim())
                        .placeholder(R.drawable.s1).error(R.drawable.s1)
                        .crossFade().into(ivAppRating);
					

					llEnterAds.addView(view_row);
					// A final copy of the loop index for the click listener, which reads the
					// package name from enterAds when the row is tapped.
					final int position = i;
					view_row.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View clicked) {
							Uri uri = Uri.parse("market://details?id=" + enterAds.get(position).packageName.toString().trim());
							Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
							try {
								startActivity(myAppLinkToMarket);
							} catch (ActivityNotFoundException anfe) {
								Toast.makeText(MainActivity.this, "you don't have Google play installed", Toast.LENGTH_LONG).show();
							}
						}
						
					});
					
					}
					
				}
				
			}
			
		}
		
		/**
		 * Loads the bounce animation resource and replaces its interpolator with
		 * BounceInterpolator, so the view follows the overshoot-and-settle curve.
		 */
		public void DidTapButton(View view) {
		
			 final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
		     BounceInterpolator interpolator = new BounceInterpolator();
		     myAnim.setInterpolator(interpolator);
	         view.startAnimation(myAnim);
		}
		
		/**
		 * Called from drawer position 9 and from TopTrendingTask. A null topTrendingAds shows the
		 * tips text instead of the list; otherwise each tapped row opens that ad's store listing.
		 * The dialog cannot be cancelled, so only "Back" closes it.
		 */
		public final void showTopTrendingDialog(String title,String tips) {
	    	final Dialog dialog = new Dialog(this);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        View view = getLayoutInflater().inflate(
	                R.layout.toptrending_ads_layout, null);
	        dialog.setContentView(view);
	        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	        layoutParams.copyFrom(dialog.getWindow().getAttributes());
	        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
	        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	        layoutParams.gravity = Gravity.CENTER;
	        dialog.getWindow().setAttributes(layoutParams);
	        dialog.setCancelable(false);
	        dialog.setCanceledOnTouchOutside(false);
	        TextView tvHeading = (TextView) view.findViewById(R.id.tvHeading);
	        TextView tvBack = (TextView) view.findViewById(R.id.tvBack);
	        ListView lvTopTrendingAppAds = (ListView) view.findViewById(R.id.lvTopTrendingAppAds);
			TextView tvSubHeading = (TextView) view.findViewById(R.id.tvSubHeading);

	        
	        tvHeading.setText(title);
	        tvBack.setOnClickListener(new View.OnClickListener() {
	            
			@Override
			public void onClick(View clicked) {
				 dialog.dismiss();
				 
			}
	        });
	        
	        
	        if (topTrendingAds == null) {
	        	lvTopTrendingAppAds.setVisibility(View.GONE);
				tvSubHeading.setVisibility(View.VISIBLE);
				tvSubHeading.setText(tips);
			}else{
				lvTopTrendingAppAds.setVisibility(View.VISIBLE);
				tvSubHeading.setVisibility(View.GONE);
				AdListAdapter topTrendingListAdapter=new AdListAdapter(this, topTrendingAds);
                lvTopTrendingAppAds.setAdapter(topTrendingListAdapter);
                lvTopTrendingAppAds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    				@Override
    				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    					Uri uri = Uri.parse("market://details?id=" + topTrendingAds.get(position).packageName.toString().trim());
    					Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
    					try {
    						startActivity(myAppLinkToMarket);
    					} catch (ActivityNotFoundException anfe) {
    						Toast.makeText(MainActivity.this, "you don't have Google play installed", Toast.LENGTH_LONG).show();
    					}
    				}
					
				});
			}
	        
	        
	        dialog.show();
	    }
			

}
