/*
 * Shows thirteen app-store categories, each with its own sub-entries, in an expandable list, and
 * adds ads and analytics around that list. onCreate starts Chartboost, sets the analytics screen
 * name, loads a banner and an interstitial, fills groups through createData and then hands groups
 * to MyExpandableListAdapter. The groups field and mInterstitialAd are shared by onCreate,
 * createData, requestNewInterstitial and onBackPressed. Each lifecycle callback calls its
 * superclass method and then passes the event on to Chartboost.
 */
package com.welvivo.ntnu.appstore;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MainActivity extends Activity {
	
    /**
     * Keyed 0 to 12 by createData, and the keys give the order of the groups. It has to be filled
     * before the adapter is built, or the list starts out empty.
     */
    SparseArray<Group> groups = new SparseArray<Group>();
    /**
     * Created in onCreate and reused for every later load. Because of this, requestNewInterstitial
     * can only run after the ad unit id has been set on it.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Becomes true after the first interstitial is shown and is never reset, so the interstitial
     * shows at most once per activity instance.
     */
    public boolean adRequested = false;
    public static GoogleAnalytics analytics;
	public static Tracker tracker;

    /**
     * The order matters here. Chartboost has to be started before its onCreate, the ad unit id has
     * to be set before the first interstitial request, and createData has to run before the
     * adapter reads groups.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        //Initialize chartboost
        Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        // Chartboost has to be started before this call forwards the creation event to it.
        Chartboost.onCreate(this);
        
        //getting default tracker from Application class
        AnalyticClass app = (AnalyticClass) getApplication();
        app.getTracker(AnalyticClass.TrackerName.APP_TRACKER);
        //set the screen name of the Tracker screen name.
        app.getTracker(AnalyticClass.TrackerName.APP_TRACKER).setScreenName("WiBest Main");
				
		//Load ad for banner
        AdView mAdView = findViewById(R.id.adView);
        // The test device id is added to this banner request only. The interstitial request uses a
        // different id.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_1").build();
        mAdView.loadAd(adRequest);
		   
		//Load ad for interstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // This first load runs before the listener is attached further down, so closing the ad is
        // the only event that asks for a new one.
        requestNewInterstitial();
        //creating data
        createData();
        // The fully qualified name is needed because this package has its own class called
        // ExpandableListView, and it would hide the widget.
        android.widget.ExpandableListView listView = findViewById(R.id.listView);
        //Custom adapter
        MyExpandableListAdapter adapter = new MyExpandableListAdapter(this, groups);   
        listView.setAdapter(adapter);
        // Asks Chartboost for an interstitial at the "Default" location each time onCreate runs.
        Chartboost.showInterstitial("Default");
        
        //When ad is closed on the main page
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads a new interstitial as soon as one is closed, so a later isLoaded check can
                // pass again.
                requestNewInterstitial();
            }
        });
    }
    /**
     * Builds a new AdRequest on every call. It is used once for the first load and again each time
     * the interstitial closes.
     */
    private void requestNewInterstitial() {
    	AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_2").build();
        mInterstitialAd.loadAd(adRequest);
    }
    //Interstitial is displayed when user presses back button
    public void onBackPressed() {
        // When Chartboost reports that it handled the back press, nothing else runs.
        if (!Chartboost.onBackPressed()){
        // Example: on the first back press with an ad loaded, the ad is shown, the flag is set and
        // the activity finishes. If no ad is loaded, the press gets normal back handling, and the
        // next press checks again.
        if (!adRequested){
        	if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            adRequested = true;
            // The activity ends through finish() here and not through the superclass back
            // handling.
            finish();   
        	}
        	else
        		super.onBackPressed();
        }
        else
        super.onBackPressed();
    }
    }
    //Build the category groups shown in the list
    public void createData() {
        // Each group gets its child labels in display order and is then appended under the next
        // key. SparseArray.append works best when keys arrive in increasing order, as they do
        // here.
        Group group = new Group(getString(R.string.games));
        	group.children.add(getString(R.string.games_newest));
            group.children.add(getString(R.string.games_topfree));
            group.children.add(getString(R.string.games_bestaction));
            group.children.add(getString(R.string.games_strategy));
            group.children.add(getString(R.string.games_puzzle));
        groups.append(0, group);
        
        // The group variable is reused for each category, which is safe because each Group object
        // has already been stored in groups.
        group = new Group(getString(R.string.social));
        	group.children.add(getString(R.string.social_free));
            group.children.add(getString(R.string.social_random));
            group.children.add(getString(R.string.social_paid));
        groups.append(1, group);
        
        group = new Group(getString(R.string.news));
        	group.children.add(getString(R.string.news_free));
            group.children.add(getString(R.string.news_rated));
            group.children.add(getString(R.string.news_paid));
            group.children.add(getString(R.string.news_breaking));
        groups.append(2, group);
        
        group = new Group(getString(R.string.education));
    		group.children.add(getString(R.string.education_free));
    		group.children.add(getString(R.string.education_paid));
    		group.children.add(getString(R.string.education_teacher));
    		group.children.add(getString(R.string.education_iq));
    	groups.append(3, group);
    	
    	group = new Group(getString(R.string.business));
    		group.children.add(getString(R.string.business_dbc));
    		group.children.add(getString(R.string.business_free));
    		group.children.add(getString(R.string.business_paid));
    		group.children.add(getString(R.string.business_office));
    	groups.append(4, group);
    	
    	group = new Group(getString(R.string.health));
    		group.children.add(getString(R.string.health_free));
    		group.children.add(getString(R.string.health_paid));
    		group.children.add(getString(R.string.health_work));
    		group.children.add(getString(R.string.health_bmi));
    	groups.append(5, group);
    	
    	group = new Group(getString(R.string.tools));
    		group.children.add(getString(R.string.tools_free));
    		group.children.add(getString(R.string.tools_paid));
    		group.children.add(getString(R.string.tools_clean));
    	groups.append(6, group);
    	
    	group = new Group(getString(R.string.medical));
    		group.children.add(getString(R.string.medical_free));
    		group.children.add(getString(R.string.medical_paid));
    	groups.append(7, group);
    	
    	group = new Group(getString(R.string.travel));
    		group.children.add(getString(R.string.travel_free));
    		group.children.add(getString(R.string.travel_paid));
    		group.children.add(getString(R.string.travel_nav));
    		group.children.add(getString(R.string.travel_photo));
    		group.children.add(getString(R.string.travel_insta));
    	groups.append(8, group);
    	
    	// Shopping is the only group with a single child. The group sizes add up to 47 children in
    	// total.
    	group = new Group(getString(R.string.shopping));
    		group.children.add(getString(R.string.shopping_top));
    	groups.append(9, group);
    	
    	group = new Group(getString(R.string.weather));
    		group.children.add(getString(R.string.weather_free));
    		group.children.add(getString(R.string.weather_paid));
    		group.children.add(getString(R.string.weather_thermometer));
    	groups.append(10, group);
    	
    	group = new Group(getString(R.string.finance));
    		group.children.add(getString(R.string.finance_free));
    		group.children.add(getString(R.string.finance_paid));
    		group.children.add(getString(R.string.finance_converter));
    	groups.append(11, group);
    	
    	// Others has the most children, six. The adapter receives all of them in the order they
    	// are added.
    	group = new Group(getString(R.string.others));
    		group.children.add(getString(R.string.others_fortune));
    		group.children.add(getString(R.string.others_applock));
    		group.children.add(getString(R.string.others_vlc));
    		group.children.add(getString(R.string.others_popular));
    		group.children.add(getString(R.string.others_offline));
    		group.children.add(getString(R.string.others_talked));
    	// 12 is the last key, so groups.size() is 13 when this method returns.
    	groups.append(12, group);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // The settings item is marked as handled even though no action runs for it.
        if (id == R.id.action_settings) {
            return true;
        }
        // Any other item goes to the default handling, which returns false for items it doesn't
        // know.
        return super.onOptionsItemSelected(item);
    }
    //Chartboost SDK
    public void onStart() {
    	// This and the following lifecycle methods each call the superclass first and then
    	// Chartboost, so Chartboost sees the same lifecycle as the activity.
    	super.onStart();
    	Chartboost.onStart(this);
    }

    public void onResume() {
    	super.onResume();
    	Chartboost.onResume(this);
    }

    public void onPause() {
    	super.onPause();
    	Chartboost.onPause(this);
    }

    public void onStop() {
    	super.onStop();
    	Chartboost.onStop(this);
    }

    public void onDestroy() {
    	super.onDestroy();
    	Chartboost.onDestroy(this);
    }
}
