/*
 * Each holder gets its click listener once, in its constructor, and finds its row through the
 * position tag that onBindViewHolder writes on every bind. Both the thumbnail and the zoom view
 * pick their source from isOffline. The zoom view is a single dialog shared by all rows, with its
 * WebView filled again from the tapped row's path on each tap.
 */
package com.po.nimtTeamSpace.adapter;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.utils.Utils;

import java.io.File;
import java.util.List;

/**
 * Shows an object's attachment images. Offline they are local file paths, online thumbnail paths
 * on the server. Tapping one opens it in a full-screen zoom dialog.
 */
public class NewAttachmentAdapter extends RecyclerView.Adapter<NewAttachmentAdapter.ViewHolder> {

    /**
     * Built on the first tap and then kept; cancel only dismisses it, so the next tap shows the
     * same dialog with new content.
     */
    private Dialog agreementDialog = null;
    private List<String> data;
    /**
     * Fixed at construction; chooses both how thumbnails load and where the zoom dialog reads the
     * image from.
     */
    private boolean isOffline;


    public NewAttachmentAdapter(List<String> data, boolean isOffline) {
        this.data = data;
        this.isOffline = isOffline;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attachment_item_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listener set in the ViewHolder constructor reads this tag at tap time, so a recycled
        // holder opens the row it is bound to now, not the one it was first bound to.
        holder.itemView.setTag(R.string.position, position);

        if (isOffline) {
            // Decodes only when the file exists. A missing file clears the holder's earlier image.
            File imgFile = new File(data.get(position));
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                holder.image.setImageBitmap(myBitmap);
            } else {
                holder.image.setImageDrawable(null);
            }
        } else {
            // The stored path is turned into a URL by Utils.getImageUrl; DiskCacheStrategy.ALL
            // lets Glide keep both the downloaded and the resized image on disk.
            String url = Utils.getImageUrl(data.get(position));
            Glide.with(holder.itemView.getContext()).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.image);
        }
    }



    @Override
    public int getItemCount() {
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onBindViewHolder has run before the row can be tapped, so the tag is set and
                    // unboxes to the current position.
                    int pos = (int) v.getTag(R.string.position);
                    // One dialog is created on the first tap and reused for every later tap.
                    if (agreementDialog == null) {
                        agreementDialog = new Dialog(v.getContext(),
                                android.R.style.Theme_Translucent_NoTitleBar);
                        agreementDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        agreementDialog.setContentView(R.layout.imagezoomviewer);

                    }
                    // The same cancel view is found on every tap, and each new listener replaces
                    // the previous one.
                    ImageView cancel = (ImageView) agreementDialog
                            .findViewById(R.id.cancel);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            agreementDialog.dismiss();

                        }
                    });


                    mwebview = (WebView) agreementDialog
                            .findViewById(R.id.webview);

                    // Pinch zoom without on-screen buttons; overview mode with a wide viewport
                    // first shows the whole page at screen width.
                    mwebview.getSettings().setJavaScriptEnabled(false);
                    mwebview.getSettings().setBuiltInZoomControls(true);
                    mwebview.getSettings().setDisplayZoomControls(false);
                    mwebview.getSettings().setLoadWithOverviewMode(true);
                    mwebview.getSettings().setUseWideViewPort(true);
                    // On API 23 and up the newer error callback forwards to the older one, whose
                    // body is empty, so load errors go unhandled on both paths.
                    mwebview.setWebViewClient(new WebViewClient(){
                        @TargetApi(android.os.Build.VERSION_CODES.M)
                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                            // Redirect to deprecated method
                            onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                        }

                        @SuppressWarnings("deprecation")
                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                        }
                    });


                    String imageSrc = null;
                    if (isOffline) {
                        // If the file is missing, the WebView is cleared of the page it showed last.
                        File imgFile = new File(data.get(pos));
                        if (imgFile.exists()) {
                            imageSrc = "file://" + imgFile.getAbsolutePath();
                        }
                    } else {
                        imageSrc = Utils.getImageUrl(data.get(pos));
                    }
                    if (imageSrc != null) {
                        // The image is wrapped in a minimal page so the WebView's zoom settings
                        // apply to it.
                        String yourData = "<html><head></head><body> <img src=\""
                                + imageSrc + "\"> </body></html>";
                        // A local file is shown from a page based on file:///, which may read it.
                        mwebview.getSettings().setAllowFileAccess(isOffline);
                        // A server image gets an empty base URL and an empty history URL.
                        mwebview.loadDataWithBaseURL(isOffline ? "file:///" : "", yourData, "text/html", "utf-8", "");
                    } else {
                        mwebview.loadUrl("about:blank");
                    }


                    // The back key does not close the dialog; only the cancel icon does.
                    agreementDialog.setCancelable(false);
                    // Removes the window background, so behind the layout the translucent theme
                    // shows the screen below.
                    agreementDialog.getWindow().setBackgroundDrawable(null);
                    agreementDialog.show();
                }
            });
        }
    }
    /**
     * Reassigned on every tap, though it is the same view inside the shared dialog each time.
     */
    WebView mwebview;
}
