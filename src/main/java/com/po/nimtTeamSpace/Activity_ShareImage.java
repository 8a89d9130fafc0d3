/*
 * Shows a remote image with a spinner while it loads, and lets the user share it or save it to the
 * gallery. loadLimage configures the process-wide Universal Image Loader singleton and loads the
 * image into attachmentImage. Its listener shows the HUD on start and dismisses it on failure,
 * completion or cancel. Share and Save both wait on Utils.checkForCamaraWritePermissions, then
 * read the bitmap back out of the ImageView and insert it into MediaStore. Share then sends the
 * returned URI through a chooser. The HUD is created in onCreate before loadLimage runs, because
 * the loader callbacks and showProgress/hideProgress all use it.
 */
package com.po.nimtTeamSpace;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.po.nimtTeamSpace.utils.Utils;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.DrawingView;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class Activity_ShareImage extends BaseActivity {

    ImageView attachmentImage, BackButton,ShareImage;
    ProgressBar mProgressBar;
    FrameLayout mainLayout;
    FrameLayout containerView;
    ImageLoader imageLoader;
    String urlStr;
    DisplayImageOptions options;
    boolean IsReadSec, IslocalData;
    private DrawingView mDrawingView;
    /**
     * Toolbar title, and the gallery title used by Save; it stays empty when the activity gets no
     * extras.
     */
    String IMAGENAME = "";
    private ImageButton currPaint;
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        attachmentImage = (ImageView) findViewById(R.id.shareattachment);
        BackButton = (ImageView) findViewById(R.id.backarrow);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Built before loadLimage runs, because onLoadingStarted calls hud.show() and would fail
        // on a null hud.
        hud = KProgressHUD.create(Activity_ShareImage.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setWindowColor(getResources().getColor(R.color.colorPrimary))
                .setLabel("Please wait");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            urlStr = extras.getString("urlStr");
            IMAGENAME = extras.getString("imagename");
        }

        // Runs after urlStr has been read from the extras, since it builds the request URL from
        // urlStr.
        loadLimage();

        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ShareImage = (ImageView) findViewById(R.id.imageView3);
        ShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs once the write permission has been granted
                Utils.WorkFinish finish = bitmap -> {

                    ContentResolver cr = getContentResolver();
                    Bitmap bitmap1 = imageView2Bitmap(attachmentImage);
                    // The view is reset before loading and has no fail image, so there is nothing
                    // to share while loading or after a failed load.
                    if (bitmap1 == null) return;
                    // insertImage returns the new item's content URI as a string, or null when the
                    // insert fails; the title here is empty.
                    String path = MediaStore.Images.Media.insertImage(cr, bitmap1, "", null);
                    if (path == null) return;

                    Log.d("Path", path);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // The URI string is turned back into a Uri because EXTRA_STREAM expects one.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    share.setType("image/*");
                    startActivity(Intent.createChooser(share, "Share image via..."));
                };
                Utils.checkForCamaraWritePermissions(Activity_ShareImage.this, finish);
            }
        });

        // Set toolbar title
        CalibriTextviewLight calView = (CalibriTextviewLight) findViewById(R.id.textView2);
        calView.setText(IMAGENAME);
    }

    /**
     * Returns null when the view has no drawable; a drawable that is not a BitmapDrawable fails
     * at the cast.
     */
    private Bitmap imageView2Bitmap(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) return null;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Use this to inflate the menu
        getMenuInflater().inflate(R.menu.menu_attachment_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save stores the shown image in the gallery, as Share does before sending it.
        if (item.getItemId() == R.id.action_save) {
            // Unlike Share, this titles the gallery entry with IMAGENAME and discards the returned
            // URI.
            Utils.checkForCamaraWritePermissions(this, success -> {
                Bitmap shown = imageView2Bitmap(attachmentImage);
                if (shown != null) MediaStore.Images.Media.insertImage(getContentResolver(), shown, IMAGENAME, null);
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void loadLimage() {

        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha. EXACTLY scales
        // the decoded image to the view's size. resetViewBeforeLoading clears any previous
        // drawable.
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(true)
                .build();

        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(
                Activity_ShareImage.this)
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.MAX_PRIORITY)
                .threadPoolSize(5)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .build();
        imageLoader = ImageLoader.getInstance();

        // The configuration applies to the shared singleton rather than to this activity alone.
        imageLoader.init(imageLoaderConfiguration);
        try {
            // Rebuild the URL through URI so that unsafe characters get encoded
            URL url1 = new URL(Utils.getImageUrl(urlStr));
            // The multi-argument URI constructor quotes illegal characters, so a space in the path
            // becomes %20.
            URL url = new URI(url1.getProtocol(), url1.getUserInfo(), url1.getHost(), url1.getPort(), url1.getPath(), url1.getQuery(), url1.getRef()).toURL();

            Log.e("imgUrl", url.toString());
            imageLoader.displayImage(url.toString(), attachmentImage, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    hud.show();
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    hud.dismiss();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    hud.dismiss();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    hud.dismiss();

                }
            });


        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showProgress() {
        // hud is assigned only in onCreate, so calls made before that do nothing.
        if (hud != null) {
            hud.show();
        }
    }

    @Override
    public void hideProgress() {
        if (hud != null) {
            hud.dismiss();
        }
    }

}
