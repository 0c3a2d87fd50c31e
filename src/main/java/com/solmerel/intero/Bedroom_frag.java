/*
 * Builds the bedroom menu: it inflates the shared slot layout and fills seven slots in order, each
 * of which opens the Gallery with its category key, folder id and image count. It then sizes the
 * images and sets the title.
 */
package com.solmerel.intero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Bedroom_frag extends BaseFragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		contentNumber=0;	
		
		// contentNumber is reset just above so this view is filled from slot 1, even if the view
		// was created before.
		View v=inflater.inflate(R.layout.universal_fragment,container, false);
		
		// Seven calls use slots 1 to 7, leaving two of the nine slots unfilled.
		AddContent(v,R.drawable.bedroominterior,R.string.lbl_interiordesign,FragmentName.Gallery,
				AppConstants.BedRoomInteriorKey,"0B1pAZ_p4kLFpc3VEYlZ0VlZKdkk",632);
		
		AddContent(v,R.drawable.bedroombed,R.string.lbl_beddesign,FragmentName.Gallery,
				AppConstants.BedRoomBedKey,"0B1pAZ_p4kLFpSWtfcHIzWElXN2M",730);
		
		AddContent(v,R.drawable.kidsbedroomfurnitures,R.string.lbl_kidsroom,FragmentName.Gallery,
				AppConstants.BedRoomKidsRoomKey,"0B1pAZ_p4kLFpQ05kRzY2YThySmM",596);
		
		AddContent(v,R.drawable.bedroomflooring2,R.string.lbl_carpetflorring,FragmentName.Gallery,
				AppConstants.BedRoomCarpetsKey,"0B1pAZ_p4kLFpU1pGeUYzRU4yYTQ",645);
		
		AddContent(v,R.drawable.bedroom3home,R.string.lbl_lightings,FragmentName.Gallery,
				AppConstants.BedRoomLightingKey,"0B1pAZ_p4kLFpbWd1RzVXdzl4NkE",595);
		
		AddContent(v,R.drawable.bedroomfurnitures,R.string.lbl_furnitures,FragmentName.Gallery,
				AppConstants.BedRoomFurnituresKey,"0B1pAZ_p4kLFpX3Q1M0E3X2VkRFE",655);
		
		AddContent(v,R.drawable.dressingtable,R.string.lbl_dressingtable,FragmentName.Gallery,
				AppConstants.BedRoomDressingTablesKey,"0B1pAZ_p4kLFpaGlydjR3a1dtT00",208);
		
		// The title ends with the bedroom label after " : ".
		AdjustAllImages(v);
		
		SetTitle(getString(R.string.lbl_bedroom));
		
		return v;
	}
}
