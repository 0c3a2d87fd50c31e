/*
 * Builds the kitchen section screen from the shared universal layout: four entries, each given a
 * drawable, a label, the Gallery fragment as its target, a key, a folder string and a number. It
 * then calls AdjustAllImages on the view and sets the kitchen title.
 */
package com.solmerel.intero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Kitchen_frag extends BaseFragment {
	
	public Kitchen_frag() {		
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reset on each view creation, because the fragment instance and this field outlive a
		// destroyed view.
		contentNumber = 0;
		
		View v = inflater.inflate(R.layout.universal_fragment, container, false);
		
		AddContent(v, R.drawable.kitcheninterior2, R.string.lbl_interiordesign,  FragmentName.Gallery, AppConstants.KitchenInteriorKey, "0B1pAZ_p4kLFpdVd0cG42ZGRyejA", 613);
		AddContent(v, R.drawable.kitchencabinet, R.string.lbl_cabinets,  FragmentName.Gallery, AppConstants.KitchenCabinetsKey, "0B1pAZ_p4kLFpTU1nNGdyWmJ3ams", 668);
		AddContent(v, R.drawable.kitchendiningtable, R.string.lbl_dinningTable, FragmentName.Gallery, AppConstants.KitchenDinningTableKey, "0B1pAZ_p4kLFpdFpRZ0ZZU204YjQ", 305);
		AddContent(v, R.drawable.kitchenappliances, R.string.lbl_appliances,  FragmentName.Gallery, AppConstants.KitchenAppliancesKey, "0B1pAZ_p4kLFpOTNrcmFmMXBwMm8", 76);


		
		AdjustAllImages(v);
		SetTitle(getString(R.string.lbl_kitchen));
		
		return v;
	}

}
