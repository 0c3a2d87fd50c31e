/*
 * Builds the living-room menu from the shared universal_fragment layout. It adds six entries, each
 * pairing a drawable and a label with FragmentName.Gallery, an AppConstants key, a string and a
 * count. It then adjusts the images and sets the living-room title.
 */
package com.solmerel.intero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Livingroom_frag extends BaseFragment
{
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// The inherited contentNumber is set to zero before any AddContent call, each time the
		// view is created.
		contentNumber=0;
	    View v= inflater.inflate(R.layout.universal_fragment, container, false);

	    AddContent(v,R.drawable.lr_interiordesigns,R.string.lbl_interiordesign,FragmentName.Gallery,AppConstants.LivingRoomInteriorKey,"0B1pAZ_p4kLFpU0EwMkhQbExkZU0",498);
	    AddContent(v,R.drawable.sofasets,R.string.lbl_sofaset,FragmentName.Gallery,AppConstants.LivingRoomSofasetKey,"0B1pAZ_p4kLFpS2ktekZlQ1dmX2M",436);
	    AddContent(v,R.drawable.lr_furnitures,R.string.lbl_furnitures,FragmentName.Gallery,AppConstants.LivingRoomFurnituresKey,"0B1pAZ_p4kLFpdTQ5RjVaRUZObmc",599);
	    AddContent(v,R.drawable.lr_curtains,R.string.lbl_curtains,FragmentName.Gallery,AppConstants.LivingRoomCurtainsKey,"0B1pAZ_p4kLFpOFhuaGhHSXh1WDQ",495);
	    AddContent(v,R.drawable.lr_tables,R.string.lbl_teatables,FragmentName.Gallery,AppConstants.LivingRoomTablesKey,"0B1pAZ_p4kLFpbnFJZThGcXMwbk0",604);
	    AddContent(v,R.drawable.lr_carpetdesign,R.string.lbl_carpetflorring,FragmentName.Gallery,AppConstants.LivingRoomCarpetsKey,"0B1pAZ_p4kLFpbFJKWmR5SWctNkk",282);
	    
	    // Runs only after all six entries have been added, so it sees the full set of images.
	    AdjustAllImages(v);
	    
	    SetTitle(getString(R.string.lbl_livingroom));
	    
		return v;
	}

}
