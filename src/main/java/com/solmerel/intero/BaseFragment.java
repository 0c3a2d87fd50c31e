/*
 * Base for the room menus: it fills up to nine image and text slots of one layout, sizes the
 * images to the screen, sets the title, and forwards slot clicks to the host activity. onAttach
 * requires that activity to implement OnItemSelectedListener. A subclass resets contentNumber to
 * 0, calls AddContent once per slot in display order, then calls AdjustAllImages and SetTitle.
 */
package com.solmerel.intero;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class BaseFragment extends Fragment {
//communication
	protected OnItemSelectedListener mCallback;

	/**
	 * Index of the next slot for AddContent to fill. The lookups cover 0 to 8 and return null for
	 * any other value.
	 */
	protected int contentNumber=0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			// The cast fails for an activity that does not implement the interface; the error is
			// rethrown with the activity's name in the message.
			mCallback = (OnItemSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnItemSelectedListener");
		}
	}

//managing how image is displayed
	protected void AdjustAllImages(View v){
		// A slot missing from the layout comes back as null, and AdjustImageSize skips it.
		AdjustImageSize(v.findViewById(R.id.imageView1));
		AdjustImageSize(v.findViewById(R.id.imageView2));
		AdjustImageSize(v.findViewById(R.id.imageView3));
		AdjustImageSize(v.findViewById(R.id.imageView4));
		AdjustImageSize(v.findViewById(R.id.imageView5));
		AdjustImageSize(v.findViewById(R.id.imageView6));
		AdjustImageSize(v.findViewById(R.id.imageView7));
		AdjustImageSize(v.findViewById(R.id.imageView8));
		AdjustImageSize(v.findViewById(R.id.imageView9));

		// Hides the activity's plus1_layout view and shows the support action bar, so the
		// activity's layout must already contain that view.
		View plusone = getActivity().findViewById(R.id.plus1_layout);
		plusone.setVisibility(View.INVISIBLE);
		((ActionBarActivity) getActivity()).getSupportActionBar().show();
	}
	
	//set the title of the application
	protected void SetTitle(String s){
		// Any text other than the empty_string resource gets a " : " prefix, so the label Bathroom
		// gives the app name followed by " : Bathroom". Passing that resource leaves the app name
		// alone.
		if(!getString(R.string.empty_string).equals(s)){
			s=" : "+s;
		}
		((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.app_name)+s);
	}

	// portrait: half the screen width per image, otherwise a third
	private void AdjustImageSize(View view) {
		if (view != null) {
			ImageView imgView = (ImageView) view;

			DisplayMetrics dm = this.getResources().getDisplayMetrics();
			int width = dm.widthPixels;
			int height = dm.heightPixels;

			// Both sides come from the screen width, so images stay square. For example, a
			// 1080-pixel-wide portrait screen gives 540x540 and a 1920-wide landscape screen gives
			// 640x640.
			if (height > width) {

				ViewGroup.LayoutParams params = imgView.getLayoutParams();
				params.width = (int)(width*0.5f);
				params.height = (int)(width*0.5f);
				imgView.setLayoutParams(params);

			} else {

				ViewGroup.LayoutParams params = imgView.getLayoutParams();
				params.width = width/3;
				params.height = width/3;
				imgView.setLayoutParams(params);

			}
		}
	}

	//fills the next image/text slot and wires its click
	protected void AddContent(View v,int img,int txt,FragmentName fragName,String key,String folder,int count){
	
		// Both views come from the slot at contentNumber, so the counter may only advance after
		// the click is wired below.
		ImageView imgView=GetImageView(v);
		TextView  txtView=GetTextView(v);	
	
		SetImageAndText(imgView, txtView, img, getString(txt));
		
		// Looks up the same image view again because contentNumber has not advanced yet.
		OnItemClicked(GetImageView(v),fragName,key,folder,count);
		contentNumber++;
	}
	/**
	 * Maps index 0 to 8 onto imageView1 to imageView9; GetTextView does the same for the text
	 * views.
	 */
	private ImageView GetImageView(View v) {
		ImageView vv = null;
		switch (contentNumber) {
		case 0:
			vv = (ImageView) v.findViewById(R.id.imageView1);
			break;
		case 1:
			vv = (ImageView) v.findViewById(R.id.imageView2);
			break;
		case 2:
			vv = (ImageView) v.findViewById(R.id.imageView3);
			break;
		case 3:
			vv = (ImageView) v.findViewById(R.id.imageView4);
			break;
		case 4:
			vv = (ImageView) v.findViewById(R.id.imageView5);
			break;
		case 5:
			vv = (ImageView) v.findViewById(R.id.imageView6);
			break;
		case 6:
			vv = (ImageView) v.findViewById(R.id.imageView7);
			break;
		case 7:
			vv = (ImageView) v.findViewById(R.id.imageView8);
			break;
		case 8:
			vv = (ImageView) v.findViewById(R.id.imageView9);
			break;
		default:
			break;
		}
		return vv;
	}

	private TextView GetTextView(View v) {
		TextView tv = null;
		switch (contentNumber) {
		case 0:
			tv = (TextView) v.findViewById(R.id.textView1);
			break;
		case 1:
			tv = (TextView) v.findViewById(R.id.textView2);
			break;
		case 2:
			tv = (TextView) v.findViewById(R.id.textView3);
			break;
		case 3:
			tv = (TextView) v.findViewById(R.id.textView4);
			break;
		case 4:
			tv = (TextView) v.findViewById(R.id.textView5);
			break;
		case 5:
			tv = (TextView) v.findViewById(R.id.textView6);
			break;
		case 6:
			tv = (TextView) v.findViewById(R.id.textView7);
			break;
		case 7:
			tv = (TextView) v.findViewById(R.id.textView8);
			break;
		case 8:
			tv = (TextView) v.findViewById(R.id.textView9);
			break;
		default:
			break;
		}
		return tv;
	}

	private void SetImageAndText(ImageView iv, TextView tv, int img, String txt) {
		iv.setImageResource(img);
		tv.setText(txt);
		// Only filled slots are made visible by this code.
		iv.setVisibility(View.VISIBLE);
		tv.setVisibility(View.VISIBLE);
	}

	private void OnItemClicked(View v, final FragmentName id, final String key,
			final String folderId,final int totalImages) {
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A key containing the Offline text opens nothing and shows a toast when
				// Utility.GetImagesInFolder() is empty. Every other key goes straight to the
				// activity.
				if(key.contains(AppConstants.OfflineKey) && Utility.GetImagesInFolder().size()==0){
					Toast.makeText(getActivity(), R.string.String_NoOffline, Toast.LENGTH_LONG).show();
				}else{
					mCallback.onItemSelected(id, key, folderId,totalImages);
				}
			}
		});
	}
	//static interface
	public interface OnItemSelectedListener {
		/**
		 * Receives the target fragment, category key, folder id and image count that were given to
		 * AddContent for the clicked slot.
		 */
		public void onItemSelected(FragmentName id, String key,
				String folderId, int imageCount);

		public void UpdateTracker(String event, int value);
		
		public void ShowFullScreenAd();
		
		public void ReloadLastGallery();
	}
}
