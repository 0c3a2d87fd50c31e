/*
 * Shows one gallery of images as a swipeable full-screen pager and lets the user save, share or
 * set the shown image as wallpaper, or start the remove-ad and donate purchases. A caller first
 * sets folder, start page, tracking key and image count through SetGalleryAndIndex. onCreateView
 * then builds the URL list with getFromFiles, wires the buttons and sets up the pager. Tapping an
 * image copies its URL into the tag of the button layout, and the button listener reads that tag
 * back. Each action loads the bitmap through the shared ImageLoader, then hands it to an AsyncTask
 * or to a crop activity. Button presses and page changes go to an analytics Tracker, and onStop
 * reports a rough count of viewed images.
 */
package com.solmerel.intero;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Gallery_frag extends BaseFragment  {
	/**
	 * Set to the pager's current item each time a page image starts loading.
	 */
	int index = 0;
	
	public Gallery_frag() {		
	}


	/**
	 * Folder segment of every online image URL. onCreateView calls mCallback.ReloadLastGallery()
	 * while it still holds its initial empty value.
	 */
	String GalleryFolderKey = "";
	/**
	 * Number of numbered images on the host; getFromFiles builds URLs for 1 through this value.
	 */
	int GalleryTotalImages = 0;
	/**
	 * Page the pager opens on.
	 */
	int imageStartIndex = 0;
	/**
	 * Used twice: as the file name prefix inside each image URL and as the analytics label.
	 */
	String trackKey = "";
	
	/**
	 * Created lazily from the application in SetButtonActions or onStop, whichever runs first.
	 */
	Tracker t;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(GalleryFolderKey == "")
			mCallback.ReloadLastGallery();
		
		View v = inflater.inflate(R.layout.gallery_fragment, container, false);
				
		// Must run before SetGallery, because the pager adapter is built from IMAGES.
		IMAGES = getFromFiles(getActivity(), GalleryFolderKey, trackKey, GalleryTotalImages);

		SetButtonActions(v);
		
		SetGallery(v);
		
		 ((ActionBarActivity)getActivity()).getSupportActionBar().hide();
		
		return v;
	}

	
	@Override
	 public void onStart() {
		// Reset here so each visible session of the fragment reports only its own swipes in
		// onStop.
		viewedImageCount = 0;

		super.onStart();
	   }
	
	
	@Override
	 public void onStop() {
	  // Report how many images were viewed in this gallery
		
		if(t == null)
			t = ((UILApplication)getActivity().getApplication()).getTracker(MainActivity.TrackerName.APP_TRACKER);
	    
		// Integer division runs before rounding, so 8 state changes give 8 / 3 = 2, plus 1 = 3;
		// with no swipes the value sent is 1.
		long cnt = Math.round(viewedImageCount / 3) + 1;
		
		t.send(new HitBuilders.EventBuilder().setCategory("gallery").setAction("imagesviewed").setLabel(trackKey).setValue(cnt).build());

		super.onStop();
	   }
	

	
	private void SetButtonActions(final View v) {		 
	
		if(t == null)
			t = ((UILApplication)getActivity().getApplication()).getTracker(MainActivity.TrackerName.APP_TRACKER);
		
		v.findViewById(R.id.btn_offine).setOnClickListener(ButtonClickListner);
		v.findViewById(R.id.btn_Share).setOnClickListener(ButtonClickListner);
		v.findViewById(R.id.btn_wallpaper).setOnClickListener(ButtonClickListner);
		v.findViewById(R.id.btn_remove_ad).setOnClickListener(ButtonClickListner);
		v.findViewById(R.id.btn_donate).setOnClickListener(ButtonClickListner);

	}
	 
	 /**
	  * Shared by all five buttons. The URL comes from the tag that an image tap stores on
	  * button_layout1, so the buttons act on the last tapped image, not on the page being shown.
	  */
	 View.OnClickListener ButtonClickListner = new View.OnClickListener() {  
		 
		public void onClick(View v) {			
			
			View btnly = getActivity().findViewById(R.id.button_layout1);
			String url =(String) btnly.getTag();
			String btnID = "";
			
			// The file name is the last path segment, for example "a/b/img3.jpg" gives "img3.jpg".
			// The field is static, so every instance shares it.
			CurrentImageFileName = url.substring(url.lastIndexOf('/') + 1);	
			
		    switch(v.getId()) {	      
	              case R.id.btn_offine:
	            	   btnID = "btn_offine";
	            	   DownloadFile(url);
	            	  
	                   break;
	              case R.id.btn_remove_ad:
	            	  btnID = "btn_remove_ad";
	            	  ((MainActivity)getActivity()).appPurchaseControl.PurchaseRemoveAd(getActivity());
	                  break;  
	              case R.id.btn_donate:
	            	  btnID = "btn_donate";
	            	  ((MainActivity)getActivity()).appPurchaseControl.PurchaseDonate(getActivity());
	                  break;
	              case R.id.btn_Share:
	            	  btnID = "btn_Share";
	            	   Toast.makeText(getActivity(), getString(R.string.ShareDownloadMessage), Toast.LENGTH_SHORT).show();
	            	   ShareImage(url);
	                  break;  
	              case R.id.btn_wallpaper:
	            	  btnID = "btn_wallpaper";
	            	  SetWallpaper(url);
	                  break;	             	                	                 
	                 
	             }
		    
		    // One event per press, labelled with the button name; a press from any other view id
		    // sends an empty label.
		    t.send(new HitBuilders.EventBuilder().setCategory("ui_action").setAction("button_press").setLabel(btnID) .setValue(1).build());
	}
 };
 
 /**
  * The file name is copied at the tap, so a later tap cannot rename this share before its image
  * has loaded.
  */
 private void ShareImage(final String url) {

	 	final String fileName = CurrentImageFileName;
	 	imageLoader.loadImage(url, options, new SimpleImageLoadingListener() {		
						
						@Override
						public void onLoadingStarted(String imageUri, View loadingView) {	                    
						}
	
						@Override
						public void onLoadingFailed(String imageUri, View loadingView, FailReason failReason) {
		                    Toast.makeText(getActivity(), getString(R.string.DownloadFailMessage), Toast.LENGTH_SHORT).show();
						}
	
						@Override
						public void onLoadingComplete(String imageUri, View loadingView, Bitmap loadedImage) {                                               
						
							if(loadedImage != null)
								new ShareAsync(fileName).execute(loadedImage);
		                   
						}
					});		
 }
 

 /**
  * Request code for the crop activity started in SetWallpaper; onActivityResult matches on it.
  */
 static final int CROPPED_IMAGE_REQUEST = 6;  
 @Override
 public void onActivityResult(int requestCode, int resultCode, Intent data) {
	 switch (requestCode) {
         case CROPPED_IMAGE_REQUEST:
             if(resultCode == Activity.RESULT_OK){
                 Bundle extras = data.getExtras();
                 if (extras != null) {
                     try {
                         Bitmap myImage = extras.getParcelable("data");
                         new SetAsWallpaperAsync().execute(myImage);
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }
                  
             }
             break;
         
     }
	 
 }
 
 
 private void SetWallpaper(final String url) {

	 	// The file name is taken at the tap, because a later tap on another image changes
	 	// CurrentImageFileName before this image has loaded.
	 	final String fileName = CurrentImageFileName;
	 	imageLoader.loadImage(url, options, new SimpleImageLoadingListener() {		
						
						@Override
						public void onLoadingStarted(String imageUri, View loadingView) {	                    
						}
	
						@Override
						public void onLoadingFailed(String imageUri, View loadingView, FailReason failReason) {
		                    Toast.makeText(getActivity(), getString(R.string.DownloadFailMessage), Toast.LENGTH_SHORT).show();
						}
	
						@Override
						public void onLoadingComplete(String imageUri, View loadingView, Bitmap loadedImage) {                                               
														
							if(loadedImage != null) {																
							 	
								// The image is written as a JPEG at quality 40 into the app
								// folder, because the crop activity reads its input from a file
								// URI.
								ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						        loadedImage.compress(Bitmap.CompressFormat.JPEG, 40, bytes);		        
						        File f = new File(Environment.getExternalStorageDirectory()+ File.separator + Utility.FolderName  + File.separator +  fileName);
						        File dir = new File (Environment.getExternalStorageDirectory()+ File.separator + Utility.FolderName );
						        dir.mkdirs();
						        try {
						            f.createNewFile();
						            try (FileOutputStream fo = new FileOutputStream(f)) {
						                fo.write(bytes.toByteArray());
						                fo.flush();
						            }
						        } catch (Exception e) {
						            // Without the file no crop app can be used, so the full bitmap is set.
						            new SetAsWallpaperAsync().execute(loadedImage);
						            return;
						        }
						        
						        Uri sdCardUri = Uri.parse("file://"+Environment.getExternalStorageDirectory() + File.separator + Utility.FolderName  + File.separator +  fileName);						  						        
						        // The media scan makes the new file known to the media store
						        // before another app is asked to open it.
						        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sdCardUri));
						        
						        Intent intent = new Intent("com.android.camera.action.CROP");
	                            intent.setType("image/*");	
	                             	                            
	                            //retrieve a list of image cropping applications
	                            List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(intent, 0);
	                             
	                            //if no crop app, set the image as wallpaper directly
	                            int size = list.size();
	                            // The crop action may match no installed activity, so the list is
	                            // queried first and the full bitmap is set directly when it is
	                            // empty.
	                            if (size == 0) {
	                            	new SetAsWallpaperAsync().execute(loadedImage);	                            	 
	                            }
	                            //if there is a crop app...
	                            else {                                 
	                                //indicate as input a file in the device
	                                //must already exist before cropping
	                            	intent.setData(sdCardUri);
	                                 
	                            	intent.putExtra("outputX", 0);
	                                intent.putExtra("outputY", 0);
	                                
	                                //retrieve data on return
	                                intent.putExtra("return-data", true);
	                               
	                                //start the Gallery crop app
	                                Intent i = new Intent(intent);
	                                // The first matching activity is started explicitly, so no
	                                // chooser is shown.
	                                ResolveInfo res = list.get(0);
	                                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
	                                startActivityForResult(i, CROPPED_IMAGE_REQUEST);                                    
	                        }
						        
												
							}

						 }
	
					});	
		}
 
 
 /**
  * Saves the tapped image to the app folder: load by URL, then write in SaveOfflineAsync under the
  * file name captured here.
  */
 private void DownloadFile(final String url) {

	 	final String fileName = CurrentImageFileName;
	 	imageLoader.loadImage(url, options, new SimpleImageLoadingListener() {		
						
						@Override
						public void onLoadingStarted(String imageUri, View loadingView) {	                    
						}
	
						@Override
						public void onLoadingFailed(String imageUri, View loadingView, FailReason failReason) {
		                    Toast.makeText(getActivity(), getString(R.string.DownloadFailMessage), Toast.LENGTH_SHORT).show();
						}
	
						@Override
						public void onLoadingComplete(String imageUri, View loadingView, Bitmap loadedImage) {                                               
														
							if(loadedImage != null) {																
							 	new SaveOfflineAsync(fileName).execute(loadedImage);
							}
							
						}
					});	
}


private void SetGallery(View v) {
	  // These options are shared by the pager pages and the share, wallpaper and save loads, so
	  // they must be built before the adapter is set. RGB_565 stores 2 bytes per pixel instead of
	  // 4.
	  options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.image_for_empty_url)
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
	  
		final ViewPager pager = (ViewPager) v.findViewById(R.id.pager);
		
		
		pager.setAdapter(new ImagePagerAdapter(IMAGES));        
		// Keeps up to 4 pages on each side of the current one created and loaded.
		pager.setOffscreenPageLimit(4);
				
		pager.setCurrentItem(imageStartIndex);
		
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					currentPage = position;
				}
	
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
	
				@Override
				public void onPageScrollStateChanged(int state) {
					
					// Increments on every scroll state change, not once per page, which is why
					// onStop divides the count.
					viewedImageCount++;
					
					mCallback.UpdateTracker(trackKey, pager.getCurrentItem());
					
					mCallback.ShowFullScreenAd();
					
					// Any swipe hides the action buttons; a tap on an image shows them again.
					SetButtonsVisibility(View.INVISIBLE);
					
					// Wrap around: the first pages are repeated at the end of the list
			        if (state == ViewPager.SCROLL_STATE_IDLE) {
			            // The list holds N images plus images 1 and 2 again, so N + 2 pages. With
			            // N = 613, pages run 0 to 614: landing on page 0 jumps to page 613, the
			            // copy of image 1, and landing on page 614, the copy of image 2, jumps to
			            // page 1, the original of image 2.
			            int pageCount = totalImageCount  + 2;
			            if (currentPage == 0) {
			            	pager.setCurrentItem(pageCount - 2, false);
			            } else if (currentPage == pageCount - 1) {
			            	pager.setCurrentItem(1, false);
			            }
			        }		        
					
				}
				
		});
		
	}

/**
 * Last selected page, written by onPageSelected and read by the wrap check once scrolling is idle.
 */
int currentPage = 0;
int viewedImageCount  = 0; 


/**
 * Both layouts must be present in the activity; otherwise nothing changes. The purchase rules are
 * applied again after every change.
 */
private void SetButtonsVisibility(int visibilityState) {
	
	View btnly = getActivity().findViewById(R.id.button_layout1);
	View plusly = getActivity().findViewById(R.id.plus1_layout);
	
	if(btnly != null && plusly != null) {
		btnly.setVisibility(visibilityState);
		plusly.setVisibility(visibilityState);
		
		updatePurchaseButtonVisibility();
		
		
	}
}

/**
 * The state of button_layout1 decides the toggle; plus1_layout is set to match it.
 */
private void SwapButtonsVisibility() {
	View btnly = getActivity().findViewById(R.id.button_layout1);
	View plusly = getActivity().findViewById(R.id.plus1_layout);

	if(btnly != null && plusly != null) {
		if(btnly.getVisibility() == View.INVISIBLE) {
			btnly.setVisibility(View.VISIBLE);
			plusly.setVisibility(View.VISIBLE);
		} else {
			btnly.setVisibility(View.INVISIBLE);
			plusly.setVisibility(View.INVISIBLE);
		}
		
		updatePurchaseButtonVisibility();

	}
}

private void updatePurchaseButtonVisibility() {

	View btnly = getActivity().findViewById(R.id.button_layout1);
	
	if(btnly == null)
		return;
	
	// The stored value defaults to 0. A value above 0 hides remove-ad, and above 1 also hides
	// donate, so 1 hides only remove-ad and 2 hides both. Without in-app billing both are hidden.
	// This method only hides buttons and never shows them again.
	int PurchasedKeyInt = getActivity().getPreferences(Context.MODE_PRIVATE).getInt(AppConstants.PurchasedKey, 0);
	boolean inAppSupport = ((MainActivity)getActivity()).appPurchaseControl.IsInAppBillingSupported();
	
	if(PurchasedKeyInt > 0 || !inAppSupport)
		btnly.findViewById(R.id.btn_remove_ad).setVisibility(View.GONE);
	
	if(PurchasedKeyInt > 1 || !inAppSupport)
		btnly.findViewById(R.id.btn_donate).setVisibility(View.GONE);

			
	
}

/**
 * Must be called before onCreateView, which reads these fields. The index parameter sets
 * imageStartIndex, not the field named index.
 */
public void SetGalleryAndIndex(String folderKey, int index, String trackingkey, int totalImages) {
	
	GalleryFolderKey = folderKey;
	GalleryTotalImages = totalImages;
	
	imageStartIndex = index;	
	trackKey = trackingkey;
}

	
	DisplayImageOptions options;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Placeholder until onCreateView replaces it with the list from getFromFiles.
	 */
	public String[] IMAGES = { "dummy.jpg" };

	/**
	 * Static, so every instance shares it; written by getFromFiles and read by the wrap logic in
	 * SetGallery.
	 */
	static int totalImageCount = 0;
	
	/**
	 * For an online folder this returns N URLs followed by images 1 and 2 again; with N = 3 the
	 * order is 1, 2, 3, 1, 2. A folder key containing OfflineKey takes its list from
	 * Utility.GetImagesInFolder(), with no repeated entries.
	 */
	private static String[] getFromFiles(Context context, String folderKey, String imgPrefix, int totalImages){
		
		List<String> images = new ArrayList<String>();		
		
		totalImageCount =  totalImages;
		// The image host is a setting, so that a run can point it at a folder or server of its own.
		String imageHost = System.getProperty("intero.imagehost", "https://googledrive.com/host/");
		
		if(!folderKey.contains(AppConstants.OfflineKey)) {
			for (int i = 1; i <=  totalImageCount; i++) {		
			
				images.add(imageHost + folderKey +"/" + imgPrefix  +  String.valueOf(i) +  ".jpg");		
			}
			
			// Append the first two images again so the pager can wrap around
			for (int i = 1; i <=  2; i++) {		
				
				images.add(imageHost + folderKey +"/" + imgPrefix +  String.valueOf(i) +  ".jpg");		
			}
		} else {
			
			images = Utility.GetImagesInFolder();
		}
		
		return  images.toArray(new String[images.size()]);	
	}
	
	static String CurrentImageFileName = "";
	
	/**
	 * Creates one page per URL: an image view with a loading spinner, tagged with its URL so a tap
	 * can hand that URL to the buttons.
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		
		private String[] images;
		private LayoutInflater inflater;

		ImagePagerAdapter(String[] images) {
			this.images = images;
			inflater = getActivity().getLayoutInflater();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);

		}

		@Override
		public void finishUpdate(View container) {
			
		}

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public Object instantiateItem(final View view, int position) {
		
			// Inflated without a parent and added to the pager further down, so layout parameters
			// come from the pager.
			final View imageLayout = inflater.inflate(R.layout.item_pager_image, null);
			final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
			
			
			imageLoader.displayImage(images[position], imageView, options, new SimpleImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View loadingView) {
					spinner.setVisibility(View.VISIBLE);	
					index = ((ViewPager) view).getCurrentItem();				
					
				}

				@Override
				public void onLoadingFailed(String imageUri, View loadingView, FailReason failReason) {
					spinner.setVisibility(View.GONE);
					imageView.setImageResource(R.drawable.image_for_empty_url);
					

					// On failure the placeholder is shown, and a no-internet message appears when
					// no connection is found or when the check throws while the activity is still
					// attached.
					try {
						ConnectionDetector cd = new ConnectionDetector(getActivity());
						if(cd == null || !cd.isConnectingToInternet())
							Toast.makeText(getActivity(), R.string.String_NoInternet, Toast.LENGTH_SHORT).show();
					
					} catch (Exception e) {
						if(getActivity() != null)
							Toast.makeText(getActivity(), R.string.String_NoInternet, Toast.LENGTH_SHORT).show();
					}
					
				}

				@Override
				public void onLoadingComplete(String imageUri, View loadingView, Bitmap loadedImage) {
					
					spinner.setVisibility(View.GONE);
				}
			});
			
			// The tag is what a tap copies to the button layout, where the button listener reads
			// it.
			imageView.setTag(images[position]);		
					
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					View btnly = getActivity().findViewById(R.id.button_layout1);
										
					// The URL of this page becomes the target of the next button press.
					btnly.setTag(imageView.getTag());
					
					SwapButtonsVisibility();
				}
			});

			((ViewPager) view).addView(imageLayout, 0);
			return imageLayout;
		}

		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page layout itself as the key, so a page matches only
			// its own view.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returns no state, so the pager restores nothing through this adapter.
			return null;
		}

		@Override
		public void startUpdate(View container) {			
		}
	}
	
	
	 /**
	  * Writes a bitmap as a JPEG into the app folder under the file name fixed when the task was
	  * created.
	  */
	 private class SaveOfflineAsync extends AsyncTask<Bitmap, Integer, Long>  {
		 
		 final String fileName;
		 
		 SaveOfflineAsync(String fileName) {
			 this.fileName = fileName;
		 }
	 
		 protected Long doInBackground(Bitmap... loadedImage) {

	        try {
	        	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		        loadedImage[0].compress(Bitmap.CompressFormat.JPEG, 40, bytes);
		        
		        File f = new File(Environment.getExternalStorageDirectory()+ File.separator + Utility.FolderName  + File.separator +  fileName);
		        File dir = new File (Environment.getExternalStorageDirectory()+ File.separator + Utility.FolderName );
		        dir.mkdirs();
		        
				f.createNewFile();
				try (FileOutputStream fo = new FileOutputStream(f)) {
					fo.write(bytes.toByteArray());
					fo.flush();
				}
			} catch (IOException e) {	
				e.printStackTrace();
				return 0L;
			}
			// The result is 1 when the file was written and 0 when it failed.
			return 1L;
		 }
		   

		            protected void onProgressUpdate(Integer... progress) {
		            }

		            protected void onPostExecute(Long result) {
		               
		                    // A result of 1 shows the success message; anything else shows the
		                    // save failure message.
		                    Toast.makeText(getActivity(), getString(result == 1 ? R.string.DownloadSuccessfulMessage : R.string.SaveFailMessage), Toast.LENGTH_SHORT).show();
		                }     
		        }
	 
	
	 /**
	  * Sets a bitmap as the system wallpaper. It is used after a crop, when no crop activity
	  * exists, or when the file for cropping could not be written.
	  */
	 private class SetAsWallpaperAsync extends AsyncTask<Bitmap, Integer, Long>  {
		
		 protected Long doInBackground(Bitmap... loadedImage) {
			 						
		  
			WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getActivity());
		        try {
		        	
		            myWallpaperManager.setBitmap(loadedImage[0]);
		        } catch (IOException e) {
		            e.printStackTrace();
		            return 0L;
		        }
		        
		         
			return 1L;
		 }
		   

		            protected void onProgressUpdate(Integer... progress) {
		            }

		            protected void onPostExecute(Long result) {
		               
		                    // A result of 1 means setBitmap returned without an IOException.
		                    Toast.makeText(getActivity(), getString(result == 1 ? R.string.WallpaperSuccessfulMessage : R.string.WallpaperFailMessage), Toast.LENGTH_SHORT).show();
		                }     
		        }
	 
	 
	 /**
	  * Writes the bitmap to the app folder, has the media store scan it, then opens a share
	  * chooser with the file URI and a promotional text.
	  */
	 private class ShareAsync extends AsyncTask<Bitmap, Integer, Long>  {
		 
		 final String fileName;
		 
		 ShareAsync(String fileName) {
			 this.fileName = fileName;
		 }
		 
		 protected Long doInBackground(Bitmap... loadedImage) {
		
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		        loadedImage[0].compress(Bitmap.CompressFormat.JPEG, 40, bytes);
		        
		        File f = new File(Environment.getExternalStorageDirectory()+ File.separator + Utility.FolderName  + File.separator +  fileName);
		        File dir = new File (Environment.getExternalStorageDirectory()+ File.separator + Utility.FolderName );
		        dir.mkdirs();
		        
				f.createNewFile();
				try (FileOutputStream fo = new FileOutputStream(f)) {
					fo.write(bytes.toByteArray());
					fo.flush();
				}
			
				Uri sdCardUri = Uri.parse("file://"+Environment.getExternalStorageDirectory() + File.separator + Utility.FolderName  + File.separator +  fileName);	
				getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sdCardUri));
				
			    Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("image/jpeg");
					
				sendIntent.putExtra(Intent.EXTRA_STREAM, sdCardUri);
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Check this out. Get fresh ideas for Interior Design from Intero. https://play.google.com/store/apps/details?id=com.solmerel.intero");
				// This step sits inside the try, so the task returns 1 only after the chooser has
				// been started.
				startActivity(Intent.createChooser(sendIntent, "share"));
								
			} catch (IOException e) {	
				e.printStackTrace();
				return 0L;
			}
			return 1L;
		 }
		   

		            protected void onProgressUpdate(Integer... progress) {
		            }

		            protected void onPostExecute(Long result) {
		               
		                    // Uses the same messages as saving, since sharing also writes the file
		                    // first.
		                    Toast.makeText(getActivity(), getString(result == 1 ? R.string.DownloadSuccessfulMessage : R.string.SaveFailMessage), Toast.LENGTH_SHORT).show();
		                }     
		        }
	 


}
