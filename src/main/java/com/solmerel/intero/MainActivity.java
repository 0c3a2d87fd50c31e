/*
 * Hosts every screen in the fragment_holder container and receives the callbacks that BaseFragment
 * screens make. onItemSelected swaps in room or gallery fragments. For a gallery, it also stores
 * the folder, tracking key and image count in the activity's private preferences, so
 * ReloadLastGallery can rebuild it later. The same preferences hold per-gallery positions written
 * by UpdateTracker, a gallery load count, and the image-view count that ShowFullScreenAd uses to
 * pace interstitial ads. Purchases and menu items go through AppPurchaseControl, whose helper sees
 * activity results before the default handling.
 */
package com.solmerel.intero;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.plus.PlusOneButton;

public class MainActivity extends ActionBarActivity implements BaseFragment.OnItemSelectedListener
{
	/**
	 * onCreate passes APP_TRACKER to UILApplication.getTracker.
	 */
	public enum TrackerName
	{
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}
	
  /**
   * Request code handed to PlusOneButton.initialize together with URL in onResume.
   */
  private static final int PLUS_ONE_REQUEST_CODE = 2;
  private static final String URL = "https://market.android.com/details?id=com.solmerel.intero";
	private AdView adView;
	private InterstitialAd interstitial;
	/**
	 * Preference keys for the last opened gallery: written by onItemSelected and read back by
	 * ReloadLastGallery.
	 */
	private String LAST_GALLERY_FOLDER="lastloadedgallery";
	private String LAST_GALLERY_TOTALCOUNT="lastloadedgallerytotalcount";
	private String LAST_LOADED_KEY="lastloadedkey";
	/**
	 * Keys for the persisted counters: gallery opens counted by GalleryLoadPreset, and images
	 * viewed, mirrored in TotalImagesViewed.
	 */
	private String GALLERY_LOAD_CNT_4AD="galleryLoadCountForAd";
	private String GALLERY_IMGVW_CNT_4AD="galleryImageViewCountForAd";
	/**
	 * True from the moment an interstitial load is requested until it is shown, so
	 * ShowFullScreenAd does not start a second load on every view.
	 */
	private boolean RequestedFullScreenAd=false;
	/**
	 * In-memory view count; it is reloaded in onStart and onResume and written back in onPause and
	 * onStop, so it carries across sessions.
	 */
	private int TotalImagesViewed=0;
	public static int GENERAL_TRACKER=0;
	public AppPurchaseControl appPurchaseControl;
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        
        Main_frag myfragment = new Main_frag();
        
        // Main_frag is only put into the holder when the back stack is empty.
        if(fm.getBackStackEntryCount()==0)
        {
	        ft.replace(R.id.fragment_holder, myfragment);
	        ft.commit();
        }
        appPurchaseControl = new AppPurchaseControl();
        // Billing is set up here, before onActivityResult or the options menu use
        // appPurchaseControl.
        appPurchaseControl.SetUpInAppBilling(this);
        
        adView=(AdView)findViewById(R.id.ad);

        // The banner is loaded only if the layout contains it; the listener makes it visible once
        // an ad has arrived.
        if(adView!=null)
        {
        	AdRequest adRequest = new AdRequest.Builder().build();
        	adView.loadAd(adRequest);
        	adView.setAdListener(
        	new AdListener()
        	{
        	      @Override
        	      public void onAdLoaded()
        	      {
        	        adView.setVisibility(View.VISIBLE);
        	        super.onAdLoaded();
        	      }
        	});
        }
        
        ((UILApplication)this.getApplication()).getTracker(TrackerName.APP_TRACKER);
        
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
                
        // A first interstitial is requested at startup, so one can be ready by the time
        // ShowFullScreenAd reaches a milestone.
        RequestFullScreenAd();
    }
    
    private void RequestFullScreenAd()
    {
    	  AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        RequestedFullScreenAd=true;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
	    // The billing helper gets the first claim on every result; only results it does not handle
	    // reach the default handling.
	    if (!appPurchaseControl.mHelper.handleActivityResult(requestCode, resultCode, data)) 
	    {   
	        super.onActivityResult(requestCode, resultCode, data);
	    }
    }
	
	@Override
	public void onItemSelected(FragmentName name, String trackKey,String folderKey, int totalImages) 
	{
		Fragment newFragment=null;
		// Every branch below sets this to true, so each new screen can be left with Back.
		boolean isBackSupported=false;

		if(name==FragmentName.Bedroom)
		{
			newFragment=new Bedroom_frag();
			isBackSupported=true;
		}
		else if(name==FragmentName.Bathroom)
		{
			newFragment=new Bathroom_frag();
			isBackSupported=true;
		}
		else if(name==FragmentName.Livingroom)
		{
			newFragment=new Livingroom_frag();
			isBackSupported=true;
		}
		else if(name==FragmentName.Kitchen)
		{
			newFragment=new Kitchen_frag();
			isBackSupported=true;
		}
		else if(name==FragmentName.Gallery)
		{
			SharedPreferences pref = getPreferences(MODE_PRIVATE);
			// The gallery resumes at the position last saved under its tracking key by
			// UpdateTracker, or at 0 on its first opening.
			int iniIndex = pref.getInt(trackKey, 0);
			// These three values are exactly what ReloadLastGallery reads back to rebuild the same
			// gallery.
			pref.edit().putString(LAST_LOADED_KEY,trackKey).commit();
			pref.edit().putString(LAST_GALLERY_FOLDER,folderKey).commit();
			pref.edit().putInt(LAST_GALLERY_TOTALCOUNT,totalImages).commit();
			newFragment=new Gallery_frag();
			((Gallery_frag)newFragment).SetGalleryAndIndex(folderKey,iniIndex,trackKey,totalImages);
			// Each gallery opening bumps the persisted load count.
			GalleryLoadPreset();
			isBackSupported=true;
		}
		
		FragmentTransaction fragTran = getSupportFragmentManager().beginTransaction();
		// The enum name is used as the tag so ReloadLastGallery can find the gallery with
		// findFragmentByTag(FragmentName.Gallery.name()).
		fragTran.replace(R.id.fragment_holder, newFragment,name.name());
		
		if(isBackSupported)
			fragTran.addToBackStack(null);
		fragTran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		fragTran.commit();

		
    	// commit() only schedules the transaction, so the count read here does not yet include it.
    	// The count is therefore zero when the selection came from the home screen, and that is
    	// the only case in which the rater is offered, and only when billing reports support.
    	if((getSupportFragmentManager().getBackStackEntryCount()==0) && appPurchaseControl.IsInGooglePlaySupported())
    	{
			AppRater.app_launched(this);
			
    	}
	}
	
	private void GalleryLoadPreset()
	{
		SharedPreferences pref = getPreferences(MODE_PRIVATE);
		// The count is incremented and saved before the check. For example, a stored 4 becomes 5,
		// and 5 % 5 == 0 meets the condition for a user whose PurchasedKey is 0.
		int NofLoads = pref.getInt(GALLERY_LOAD_CNT_4AD, 0)+1;
		pref.edit().putInt(GALLERY_LOAD_CNT_4AD,NofLoads).commit();
		// Every fifth gallery load for users without a purchase; nothing is shown here
		if((NofLoads%5)==0 && getPreferences(MODE_PRIVATE).getInt(AppConstants.PurchasedKey, 0)==0)
		{
		}

	}
	
	@Override
	public void UpdateTracker(String TrackKey,int number)
	{
		// Stores a gallery's current position under its own tracking key; onItemSelected and
		// ReloadLastGallery use it as the starting index.
		SharedPreferences pref = getPreferences(MODE_PRIVATE);
		pref.edit().putInt(TrackKey,number).commit();
	}
	
	@Override
	public void ShowFullScreenAd()
	{
		// The count rises before the test. On the 180th, 360th and later views, a non-purchaser
		// sees the interstitial if one has loaded; otherwise that milestone passes with no ad and
		// no new request.
		TotalImagesViewed++;
		Log.d("Test",String.valueOf(TotalImagesViewed));
		int purchased=getPreferences(MODE_PRIVATE).getInt(AppConstants.PurchasedKey, 0);
		if ((purchased==0) && ((TotalImagesViewed%180)==0))
		{
			if(interstitial.isLoaded())
			{
				interstitial.show();
				// Clearing the flag lets the next non-milestone view request a fresh ad.
				RequestedFullScreenAd=false;
			}
		}
		else
		{
		   // On other views, a load is started only when none is pending; purchasers never trigger
		   // loads.
		   if((purchased==0) && !RequestedFullScreenAd)
		   {
			   RequestFullScreenAd();
		   }
		}
	}
		
	@Override
	public void ReloadLastGallery() 
	{
		SharedPreferences pref = getPreferences(MODE_PRIVATE);
		// Values fall back to their defaults if no gallery has been opened yet. The gallery
		// fragment must already be in the manager under the tag set in onItemSelected.
		String folderKey=pref.getString(LAST_GALLERY_FOLDER, "");
		String trackKey=pref.getString(LAST_LOADED_KEY,"");
		int totalImages=pref.getInt(LAST_GALLERY_TOTALCOUNT,0);
		int iniIndex = pref.getInt(trackKey, 0);
		((Gallery_frag)getSupportFragmentManager().findFragmentByTag(FragmentName.Gallery.name())).SetGalleryAndIndex(folderKey, iniIndex, trackKey, totalImages);
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
    	// If an in-app billing supporting version of Google Play is
    	// present, inflate the option menu.
    	if(!appPurchaseControl.IsInAppBillingSupported())
    	{
    		return false;
    	}
    	getMenuInflater().inflate(R.menu.app_menu, menu);
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
	// Both purchase items start their flow and report the item as handled; any other item goes to
	// the default handling.
	if (item.getItemId() == R.id.remove_ad_menu) 
	{
		appPurchaseControl.PurchaseRemoveAd(this);
	}
	else if(item.getItemId() == R.id.donate_menu)
	{
		appPurchaseControl.PurchaseDonate(this);
	}
	else
	{
		return super.onOptionsItemSelected(item);
	}
    	return true;
    }
    
	  @Override
	  protected void onStart() 
	  {
	    super.onStart();
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
		// The counter is restored here and again in onResume, so its value always comes from the
		// last saved state.
		TotalImagesViewed = getPreferences(MODE_PRIVATE).getInt(GALLERY_IMGVW_CNT_4AD, 0);
	  }
    
    @Override
    public void onPause() 
    {
    	// The counter is saved before the banner pauses; onStop saves it once more.
    	getPreferences(MODE_PRIVATE).edit().putInt(GALLERY_IMGVW_CNT_4AD, TotalImagesViewed).commit();
    	adView.pause(); 
	    super.onPause();
    }
 
    @Override
    public void onResume()
    {
        super.onResume();
        adView.resume();
        // The counter is reloaded after resuming, matching the save made in onPause.
        TotalImagesViewed = getPreferences(MODE_PRIVATE).getInt(GALLERY_IMGVW_CNT_4AD, 0);

        // Set up the Plus One Button. The plusOneButton initialization
        // should happen after the
        // setContentView call since we're initializing the button here.

        PlusOneButton mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
        if (mPlusOneButton != null) 
        {
            // The button is initialized only if the layout contains it.
            mPlusOneButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
        }

    }
    
 	    
    @Override
    protected void onDestroy()
    {
    	  // The billing helper is released before the banner view and the superclass teardown.
    	  appPurchaseControl.DestroyOnExitActivity();
    	  adView.destroy();
    	  super.onDestroy();
    }
	    
    @Override
    public void onBackPressed() 
    {
         super.onBackPressed();
    }
	    
	    
	  @Override
	  public void onStop() 
	  {
	    super.onStop();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    // Saving here as well as in onPause keeps the stored count current when the activity
	    // stops.
	    getPreferences(MODE_PRIVATE).edit().putInt(GALLERY_IMGVW_CNT_4AD, TotalImagesViewed).commit();
	  }
	    

}
