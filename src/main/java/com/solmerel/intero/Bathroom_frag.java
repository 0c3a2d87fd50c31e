/*
 * Builds the bathroom menu: it inflates the shared slot layout and fills six slots, each of which
 * opens the Gallery with its own category key, folder id and image count. It then sizes the images
 * and sets the title.
 */
package com.solmerel.intero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Bathroom_frag extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		contentNumber = 0;

		// contentNumber is reset just above because this method can run again for the same
		// fragment; without the reset, AddContent would go on from the slots filled last time.
		View v = inflater.inflate(R.layout.universal_fragment, container,
				false);

		//logic to plug content to position are inside AddContent
		
		AddContent(v, R.drawable.bathroominterior,
				R.string.lbl_interiordesign, FragmentName.Gallery,
				AppConstants.BathRoomInteriorKey,
				"0B1pAZ_p4kLFpZy1DWDhwX3lvSUE", 413);

		// The order of the calls fixes each item's slot: interior takes slot 1 and bathtubs slot
		// 2. The last number is passed as the image count to onItemSelected.
		AddContent(v, R.drawable.bathtubs, R.string.lbl_bathtubs,
				FragmentName.Gallery, AppConstants.BathRoomBathtubsKey,
				"0B1pAZ_p4kLFpSWFjejQ0Yl84bWs", 501);

		AddContent(v, R.drawable.bathroomfurnitures, R.string.lbl_cabinets,
				FragmentName.Gallery, AppConstants.BathRoomFurnituresKey,
				"0B1pAZ_p4kLFpYWJMZHJvYlJhVkU", 417);

		AddContent(v, R.drawable.bathroomtilesdesign,
				R.string.lbl_tiledesign, FragmentName.Gallery,
				AppConstants.BathRoomTilesKey,
				"0B1pAZ_p4kLFpbUZ5WjJIdTNSM28", 476);

		AddContent(v, R.drawable.bathroomcurtains, R.string.lbl_curtains,
				FragmentName.Gallery, AppConstants.BathRoomCurtainsKey,
				"0B1pAZ_p4kLFpM2xCR012YjNfQmc", 422);

		AddContent(v, R.drawable.bathroomfittings,
				R.string.lbl_fittingsoracc, FragmentName.Gallery,
				AppConstants.BathRoomFittingsKey,
				"0B1pAZ_p4kLFpWExQMVNhWTJ1aG8", 121);

		// Sizing runs after filling and only touches image views found in the layout.
		AdjustAllImages(v);

		SetTitle(getString(R.string.lbl_bathroom));
		
		return v;
	}

	
}
