/*
 * Shows a grid of photos bundled as assets and lets the user open one, share it, or set it as
 * wallpaper. onCreate sizes square cells from the display and hands them to PhotoAdapter, whose
 * view holders send taps to openPhoto. Long presses build a context menu that encodes the action
 * in the group id and the adapter position in the item id, and onContextItemSelected decodes both.
 * Setting a wallpaper first passes the storage-permission flow, then either streams the asset to
 * WallpaperManager or copies it to public Pictures and offers an ACTION_ATTACH_DATA chooser.
 * wallpaperPending ties that work to WallpaperChangeReceiver, which shows the success toast.
 */
package com.mivorio.dev623845.app683582;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery107555 extends MivorioActivity implements ItemClickListener {

	/**
	 * -1 means not yet resolved; onCreate resolves it once through AppIdResolver.
	 */
	int appId = -1;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    
    /**
     * Created in onCreate only when the layout contains the recycler view, so it stays null
     * otherwise.
     */
    Gallery107555.PhotoAdapter adapter;
    
	private int lastIndex = -1;
	/**
	 * Set just before WallpaperManager.setStream and cleared on failure or by the receiver after
	 * its toast, so the success toast appears only for changes this activity started.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
	/**
	 * Both values are derived from the display size in onCreate before the layout manager and
	 * adapter are built.
	 */
	private int columnWidth = 0;
	private int spanCount = 0;
    /**
     * 0 gives a linear list, 1 a grid with spacing decoration, and any other value falls back to a
     * linear list.
     */
    private int layoutType = 1;

	/**
	 * Static so the static PhotoViewHolder can read these flags; together they decide which
	 * context-menu entries exist.
	 */
	private static boolean shareEnabled = true;
	private static boolean wallpaperEnabled = !ShareHelper.isWallpaperDisabled();

    /**
     * Used as the permission request code; 2 stands for the wallpaper action and is matched again
     * in onRequestPermissionsResult.
     */
    int permissionAction;
    /**
     * Keeps the chosen adapter position across the asynchronous permission request so the result
     * callback can finish the action.
     */
    private int pendingMenuItemId;
    
	private static MivorioActivity.OptionChecker optionChecker = new MivorioActivity.OptionChecker();

	private Uri copyAssetToPictures(int position, boolean useWallpaperName)
	{
		Uri wallpaperUri = null;
		String photoUrl = getPhotoPath(position);
		if (photoUrl != "")  {
			Uri uri = Uri.parse(photoUrl);
			String fileName = "photo";
			String extension = ".jpg";
			if (uri != null) {
				fileName = uri.getLastPathSegment();
				// The extension runs from the last dot to the end, so "rose.png" gives ".png".
				extension = fileName.substring(fileName.lastIndexOf("."));
				if (useWallpaperName) {
					if (fileName != null && !"".equals(fileName)) {
						extension = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						extension = ".jpg";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						extension = ".jpg";
					}
				}

				File wallpaperDirectory;
				// Before API 8 the same folder is built by hand from the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					wallpaperDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Love Wallpaper");
				} else {
					wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Love Wallpaper");
				}
				// If the folder cannot be created, opening the output file throws IOException, and
				// the method then returns null.
				if (!wallpaperDirectory.exists()) {
					wallpaperDirectory.mkdirs();
				}
				String wallpaperPath = wallpaperDirectory.getAbsolutePath();

				if (wallpaperPath != null) {
					wallpaperPath = uniqueFilePath(wallpaperPath, fileName, extension);
				}
				File wallpaperFile = null;
				if (wallpaperPath != null) {
					wallpaperUri = Uri.parse(wallpaperPath);
					if (wallpaperUri != null) {
						wallpaperFile = new File(wallpaperUri.getPath());
					}
				}
				if (wallpaperFile != null) {
					try {
						copyStream(
						    getResources().getAssets().openFd(photoUrl),
						    wallpaperFile);
						// Asking the media scanner to index the copy lets MediaStore find the file
						// afterwards.
						sendBroadcast( new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, wallpaperUri) );
				    } catch (IOException e) {
						e.printStackTrace();
						return null;
					}
				}
			}
		}
		return wallpaperUri;
	}
	
	private static String uniqueFilePath(String directoryPath, String fileName, String fileExtension) {
		String name = fileName + fileExtension;
		int number = 0;
		File file = new File(directoryPath, name);
		while (file.exists()) {
			name = fileName + (++number) + fileExtension;
			file = new File(directoryPath, name);
		}
		return "file://" + directoryPath + File.separator + name;
	}
	/**
	 * Copies the asset in 8 KB chunks until read returns -1. Both streams are closed in finally,
	 * and any IOException is logged and rethrown to the caller.
	 */
	private static void copyStream(AssetFileDescriptor in, File dst) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			is = new BufferedInputStream(in.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(dst));
			final int bufferSize = 8192;
			byte[] bytes = new byte[bufferSize];
			for (;;) {
				int count = is.read(bytes);
				if (count == -1) {
					break;
				}
				os.write(bytes, 0, count);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException regularEx) {
				regularEx.printStackTrace();
				throw regularEx;
			}
		}
	}

	
	/**
	 * Maps an adapter position to the full-size asset path through the photo_files array.
	 * PhotoAdapter draws thumbnails from a separate array, so both arrays must list the photos in
	 * the same order for a tapped cell to act on the matching photo.
	 */
	private String getPhotoPath(int position)
	{
		String[] photoArray = getResources().getStringArray(R.array.Gallery107555_photo_files);
		if (photoArray[position] != "") {
			return "Gallery107555/gallery_683582_623845_107555/" + photoArray[position];
		}
		return "";
	}
	
	/**
	 * Does nothing unless wallpaper is enabled. It uses one of two routes: a direct setStream, or
	 * a copied file handed to another app through a chooser.
	 */
	private void setAsWallpaper(int position) { 
		if (wallpaperEnabled) {
			// Before Gingerbread, and without chooser support, the asset is streamed straight into
			// WallpaperManager.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperSupport.useChooser()) {
				String photoUrl = getPhotoPath(position);
				if (photoUrl != "")  {
					try {
						// Set before setStream so the ACTION_WALLPAPER_CHANGED broadcast caused by
						// the change finds it true.
						wallpaperPending = true;
						InputStream is = this.getResources().getAssets().open(photoUrl); 
						WallpaperManager.getInstance(this).setStream(is);
						is.close();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				if (wallpaperEnabled) {
					String photoUrl = getPhotoPath(position);
					if (photoUrl != "")  {
						// wallpaperEnabled is true on this path, so the copy is always named
						// "wallpaper" plus a number suffix.
						Uri wallpaperUri = copyAssetToPictures(position, wallpaperEnabled);
						if (wallpaperUri == null) {
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							return;
						}
						File file = new File(wallpaperUri.getPath());
						String filePath = file.getAbsolutePath();
						String mimeType = "image/*";
						ContentResolver cr = getContentResolver();
						// Looks up an existing MediaStore row by absolute path so that an
						// already-indexed file is reused rather than inserted again.
						Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { BaseColumns._ID }, MediaStore.MediaColumns.DATA + "=? ",
								new String[] { filePath }, null);
						Uri uri = null;
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
							uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else if (file.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.MediaColumns.DATA, filePath);
							uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null) {
							cursor.close();
						}
		
						if (uri != null) {
							Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
							attachIntent.setDataAndType(uri, mimeType);
							attachIntent.putExtra("mimeType", mimeType);
							// Grants the receiving app access to the content URI; without the
							// grant it cannot read the image.
							attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
	
							Intent chooserIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
							chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	
							try {
								startActivity(chooserIntent);
							} catch (ActivityNotFoundException e) {
								// When no app handles the chooser, a fallback screen is used if
								// one exists; otherwise the asset is streamed to WallpaperManager
								// as on older devices.
								if (WallpaperSupport.hasFallback()) {
									WallpaperSupport.showFallback(this);
								} else {
									try {
										if (photoUrl != "") {
											try {
												wallpaperPending = true;
												InputStream is = this.getResources().getAssets().open(photoUrl);
												WallpaperManager.getInstance(this).setStream(is);
												is.close();
											} catch (IOException e2) {
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException npe) {
										// ignored
									}
								}
							}
						}
					}
				}
			}
		}
	}	

	@Override
	public final void openPhoto(int position) {
		try {
			Class<?> cls = Class.forName("com.mivorio.dev623845.app683582." + "Gallery107555_Content");
            Intent intent = new Intent(this, cls);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			IntentLauncher.start(this, intent);
	    }
	    catch (ClassNotFoundException e)
	    {
	    	
	    }
	}
	
	@Override
	protected final boolean isFullScreen() {
		return false;
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityType() {
		// Fixed type label handed to the base activity.
		return "Photo Index";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery107555_activity_title);
	}

	@Override
	protected final boolean checkActivityOption() {
		// "none" is the option key passed to the shared checker.
		return optionChecker.check(this, "none");
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}
	
	@Override
	public final void reloadAds() {
		super.reloadAds();
		// Shows the banner again in contentAdLayout after the base class reloads its ads.
		AdBanner.show(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered before any UI setup so wallpaper changes are seen for the activity's whole
		// life.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
	    registerReceiver(wallpaperReceiver, filter);

		if (appId == -1) {
		    appId = AppIdResolver.resolve(this);
		}

		initActivity();
		
		this.recyclerView = this.findViewById(R.id.recycler);
		if (recyclerView != null) {
            // A cell is a third of the shorter side, then the span is rounded up to fill the
            // width. For 1000x1800: min(333,600)=333, 1000/333=3, 3<3.003 so span=4, and the cell
            // becomes 1000/4=250. For 1080x1920 the span stays 3 with 360-pixel cells.
            Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            if (spanCount < (double) display.getWidth() / (double) columnWidth) {
            	spanCount += 1;
            }
            // Spreads the width evenly over the final span count so the cells fill the row.
            columnWidth = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);
            if (layoutType == 0) {
                this.layoutManager = new LinearLayoutManager(this);
            } else if (layoutType == 1) {
                this.layoutManager = new GridLayoutManager(this, spanCount);
            } else {
		        this.layoutManager = new LinearLayoutManager(this);
		    }
		    this.recyclerView.setLayoutManager(this.layoutManager);		    

            adapter  = new Gallery107555.PhotoAdapter(this, columnWidth, this);
            if (layoutType == 1) {
                // Spacing is added only in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
		}
		
		AdBanner.show(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
    	// The item id holds the adapter position that the view holder put into the menu; the group
    	// id selects the action.
    	int position = item.getItemId();
		// getAdapterPosition gives NO_POSITION when the holder no longer maps to an item, so no
		// action runs for it.
		if (position != RecyclerView.NO_POSITION) {
			switch (item.getGroupId()) {
			case 1: 
				{
					if (wallpaperEnabled) {
						// Request code 2 lets onRequestPermissionsResult resume the wallpaper
						// action after the user answers.
						permissionAction = 2;
						pendingMenuItemId = position;
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							// When the system advises a rationale, a dialog explains it first; OK
							// starts the request and Cancel drops the action.
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								String rationale = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
									@Override
									public final void onClick(DialogInterface dialog, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE: {
												ActivityCompat.requestPermissions(Gallery107555.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionAction);
												break;
											}
											case DialogInterface.BUTTON_NEGATIVE: {
												break;
											}
										}
									}
								};
								new AlertDialog.Builder(this).setMessage(rationale).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
							} else {
								ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionAction);
							}
						} else {
							// With the permission already granted, the wallpaper is set at once.
							setAsWallpaper(pendingMenuItemId);
						}
					}
					return true;
				}
			// The view holder never adds group 2, so this branch only consumes the event.
			case 2: 
				{
					return true;
				}
			case 3: 
				{
					if (shareEnabled) {					
						Intent shareIntent = null;
						if (shareEnabled) {
							Intent sendIntent = new Intent(Intent.ACTION_SEND);
							sendIntent.setType("image/jpeg");
			  		        String photoUrl = getPhotoPath(position);
					        if (photoUrl != "") {
  				        		// The share URI points at the FileAssetProvider authority with the
  				        		// asset path appended, so the receiving app reads the file from
  				        		// the app's assets.
  				        		sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev623845.app683582.provider.FileAssetProvider/" + photoUrl));
  				        		shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
			                }
			             }
						if (shareIntent != null) {
							startActivity(shareIntent); 
						}
					}
					return true;
				}
			default: return super.onContextItemSelected(item);
			}
		} else {
		    return super.onContextItemSelected(item);
		}
	}

	/**
	 * Reacts to any wallpaper change but toasts only while wallpaperPending is set, then clears
	 * the flag so each change reports once.
	 */
	private final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first grant result is checked because each request asks for a single
		// permission.
		switch (requestCode) {
			case 2: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingMenuItemId);
				}
				break;
			}
			default: super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Binds the thumbnail list from the photo_index_files array. The item count is that array's
	 * length, and each cell is a square thumbnailSize wide.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        int thumbnailArrayId = R.array.Gallery107555_photo_index_files;
        String[] photoFiles;
        private int thumbnailSize;
        private ImageLoader imageLoader = null;
        Resources resources;
        private ItemClickListener clickListener;
		
        public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener clickListener) {
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageLoader.getInstance(context);
            resources = context.getResources();

            photoFiles = resources.getStringArray(thumbnailArrayId);

            this.thumbnailSize = thumbnailSize;    
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() { 
            return photoFiles.length;
        }
        
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoAdapter.PhotoViewHolder viewHolder = (PhotoAdapter.PhotoViewHolder) holder;
            if (viewHolder != null && viewHolder.thumbnail != null) {
        		// Uses the same asset folder prefix as getPhotoPath, but with the thumbnail file
        		// name.
        		String photoUrl = "Gallery107555/gallery_683582_623845_107555/" + photoFiles[position];
                ImageCallback imageCallback = new ImageCallback(viewHolder.thumbnail, photoUrl);
              	// The tag holds the requested path while the load is pending. It is cleared when
              	// the loader returns a drawable at once, and otherwise imageCallback receives the
              	// path.
              	viewHolder.thumbnail.setTag(photoUrl);
                BitmapDrawable drawable = this.imageLoader.load(photoUrl, imageCallback);
                if (drawable != null) {
            		viewHolder.thumbnail.setImageDrawable(drawable);
              		viewHolder.thumbnail.setTag(null);
                }
            }
		}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(itemView, thumbnailSize, clickListener);
        }

        /**
         * Turns taps into openPhoto calls and long presses into the context menu read by
         * onContextItemSelected.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener listener;
            
            public PhotoViewHolder(View itemView, int thumbnailSize, ItemClickListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                // The context menu is attached only when at least one of its actions is enabled.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
    			if (thumbnail != null) {
            		// Forces a square cell of the size computed in onCreate.
            		thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
    			}
            }
            
            @Override
    		public final void onClick(View view) {
    	    	if (listener != null) {
        	    	int position = getAdapterPosition();
        	    	listener.openPhoto(position);
    	    	}
    		}

    		@Override
    		public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenuInfo contextMenuInfo) {
    	    	int position = getAdapterPosition();
    	    	contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
    	    	if (wallpaperEnabled) {
        			// The group id marks the action (1 wallpaper, 3 share) and the item id carries
        			// the position, which onContextItemSelected decodes.
        			contextMenu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
    	    	}
    	    	if (shareEnabled) {
        			contextMenu.add(3, position, 0, R.string.photo_context_menu_share);
    	    	}
    		}

            
        }
    }

}
