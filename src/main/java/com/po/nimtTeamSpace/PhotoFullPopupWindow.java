/*
 * Shows an image full screen in a zoomable popup centered over a given view. The image either
 * comes from a ready bitmap or is loaded from a URL with Glide while a progress bar spins. The
 * backdrop behind it is a blurred 50x50 copy of the image on API 16 and later, or the image's dark
 * vibrant palette color on older versions. The constructor shows the popup itself, so creating one
 * is enough, and the close button dismisses it.
 */
package com.po.nimtTeamSpace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.graphics.Palette;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoFullPopupWindow extends PopupWindow {
    private static PhotoFullPopupWindow instance;
    View view;
    Context mContext;
    ViewGroup parent;
    ProgressBar loading;
    PhotoView photoView;

    public PhotoFullPopupWindow(Context context, int padding, View v, String url, Bitmap bitmap) {


        // The content view is inflated with no parent and sized MATCH_PARENT in both directions.
        super(((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_zoomimage, null),
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);


        // setElevation exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(5.0f);
        }


        mContext = context;

        view = getContentView();

        ImageButton i = view.findViewById(R.id.ib_close);
        // Touches outside the popup dismiss it, and being focusable lets it take key input such as
        // back.
        setOutsideTouchable(true);
        setFocusable(true);
        i.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dismiss();

            }
        });

        photoView = (PhotoView) view.findViewById(R.id.image);
        loading = (ProgressBar) view.findViewById(R.id.loading);

        // Pinch zoom is capped at 6x.
        photoView.setMaximumScale(6);

        // This parent receives the blurred backdrop; onPalette colors the level above it instead.
        parent = (ViewGroup) photoView.getParent();

        if (bitmap != null) {
            loading.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The bitmap is shrunk to 50x50 with filtering before Constants.fastblur, and the
                // result is stretched as the background.
                parent.setBackground(new BitmapDrawable(mContext.getResources(), Constants.fastblur(Bitmap.createScaledBitmap(bitmap, 50, 50, true))));
            } else {
                onPalette(Palette.from(bitmap).generate());
            }

            photoView.setImageBitmap(bitmap);
            showAtLocation(v, Gravity.CENTER, 0, 0);

        } else {

            loading.setIndeterminate(true);
            loading.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(url)
                    .error(R.drawable.no_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                            // Returning false below lets Glide go on to show the no_image error
                            // drawable; the bar stops spinning and gets a light grey background.
                            loading.setIndeterminate(false);
                            loading.setBackgroundColor(Color.LTGRAY);

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                            // The loaded drawable becomes a bitmap for the backdrop; returning
                            // false leaves Glide to finish its normal handling of photoView.
                            Bitmap bitmap = drawableToBitmap(resource);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                parent.setBackground(new BitmapDrawable(mContext.getResources(), Constants.fastblur(Bitmap.createScaledBitmap(bitmap, 50, 50, true))));
                            } else {
                                onPalette(Palette.from(bitmap).generate());
                            }

                            photoView.setImageBitmap(bitmap);
                            loading.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(photoView);
            // Shown right away, so the progress bar is visible while the image loads.
            showAtLocation(v, Gravity.CENTER, 0, 0);


        }
    }

    public void onPalette(Palette palette) {
        if (null != palette) {
            // Uses the grandparent, one level above the view the blur path sets.
            ViewGroup parent = (ViewGroup) photoView.getParent().getParent();
            // Falls back to grey when the palette has no dark vibrant swatch.
            parent.setBackgroundColor(palette.getDarkVibrantColor(Color.GRAY));
        }


    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap without any drawing.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // Drawables without an intrinsic size are rendered at 1px
        int width = 1, height = 1;

        if (intrinsicWidth > 0)
            width = intrinsicWidth;
        if (intrinsicHeight > 0)
            height = intrinsicHeight;

        // Example: a drawable reporting 200 by -1 is drawn into a 200x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

}
