/*
 * Builds the home menu in the shared universal_fragment layout. Four entries lead to the room
 * fragments. Two lead to FragmentName.Gallery: one with its own key, string and a count of 71, and
 * one passing AppConstants.OfflineKey in both key slots with a count of 0.
 */
package com.solmerel.intero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Main_frag extends BaseFragment 
{

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		contentNumber=0;
	    View v= inflater.inflate(R.layout.universal_fragment, container, false);
	    
	    // Room entries leave the last two arguments empty and zero; only the Gallery entries
	    // supply them.
	    AddContent(v, R.drawable.lr_home, R.string.lbl_livingroom, FragmentName.Livingroom,AppConstants.LivingRoomKey,"",0);
	    AddContent(v, R.drawable.bedroomhome, R.string.lbl_bedroom, FragmentName.Bedroom,AppConstants.BedroomKey,"",0);
	    AddContent(v, R.drawable.kitchenhome, R.string.lbl_kitchen, FragmentName.Kitchen,AppConstants.KitchenKey,"",0);
	    AddContent(v, R.drawable.bathroomhome, R.string.lbl_bathroom, FragmentName.Bathroom,AppConstants.BathroomKey,"",0);
	    AddContent(v, R.drawable.utilityroomhome, R.string.lbl_utilityroom, FragmentName.Gallery,AppConstants.UtilityRoom,"0B1pAZ_p4kLFpb0FpOC1zN2xtSDQ",71);
	    AddContent(v, R.drawable.offline, R.string.lbl_offline, FragmentName.Gallery,AppConstants.OfflineKey,AppConstants.OfflineKey,0);
	    
	    AdjustAllImages(v);
	    
	    // The home screen takes its title from the empty_string resource, unlike the room screens,
	    // which show their own label.
	    SetTitle(getString(R.string.empty_string));
	       
		return v;
	}

}
