/*
 * Shows thumbnails of attachments stored as local file paths and opens a tapped one full screen in
 * a dialog. onBindViewHolder decodes each file into its row and tags the row with its position.
 * The click listener, attached once per holder, reads that tag to find the path. One dialog and
 * its WebView are created on the first tap and reused for later taps, with the image loaded as a
 * small HTML page that points at the file.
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

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.utils.Utils;

import java.io.File;
import java.util.List;

public class OfflineNewAttachmentAdapter extends RecyclerView.Adapter<OfflineNewAttachmentAdapter.ViewHolder> {

    /**
     * Created on the first tap and reused afterwards; the adapter keeps it as long as the adapter
     * lives.
     */
    private Dialog agreementDialog = null;
    /**
     * Local file paths, one per row.
     */
    private List<String> data;


    public OfflineNewAttachmentAdapter(List<String> data){
        this.data = data;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attachment_item_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The derived URL is stored as a tag, but the click handler computes it again rather than
        // reading this tag.
        String url = Utils.getImageUrl(data.get(position));
        holder.itemView.setTag(R.string.MODEL, url);
        // The holder's listener is attached once in the constructor, so it reads the position from
        // this tag at click time and stays correct after recycling.
        holder.itemView.setTag(R.string.position, position);

        // Decodes only when the file exists, at full size on each bind. A missing file clears the
        // holder's image.
        File imgFile = new  File(data.get(position));
        if(imgFile.exists()){
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            holder.image.setImageBitmap(myBitmap);
        } else {
            holder.image.setImageDrawable(null);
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
                    int pos = (int) v.getTag(R.string.position);
                    String url = Utils.getImageUrl(data.get(pos));
                    // Content is set only when the dialog is created; later taps reuse the same
                    // views and just reload the page.
                    if (agreementDialog == null) {
                        agreementDialog = new Dialog(v.getContext(),
                                android.R.style.Theme_Translucent_NoTitleBar);
                        agreementDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        agreementDialog.setContentView(R.layout.imagezoomviewer);

                    }
                    ImageView cancel = (ImageView) agreementDialog
                            .findViewById(R.id.cancel);
                    // Each tap replaces the previous listener. This button is the only way to
                    // close the dialog, since the dialog is made non-cancelable below.
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            agreementDialog.dismiss();

                        }
                    });


                    mwebview = (WebView) agreementDialog
                            .findViewById(R.id.webview);

                    // Scripts are off, built-in zoom works without on-screen buttons, and overview
                    // mode with a wide viewport fits the image to the screen width.
                    mwebview.getSettings().setJavaScriptEnabled(false);
                    mwebview.getSettings().setBuiltInZoomControls(true);
                    mwebview.getSettings().setDisplayZoomControls(false);
                    mwebview.getSettings().setLoadWithOverviewMode(true);
                    mwebview.getSettings().setUseWideViewPort(true);
                    mwebview.setWebViewClient(new WebViewClient(){
                        @TargetApi(android.os.Build.VERSION_CODES.M)
                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                            // Redirect to deprecated method
                            onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                        }

                        // Errors from newer WebView versions are routed here and ignored, so a
                        // failed load leaves a blank page with no message.
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                        }
                    });


                    File imgFile = new  File(data.get(pos));
                    // If the file is missing, the WebView is cleared of the page it showed last.
                    if(imgFile.exists()){
                        String Val_to_put = "file://"+imgFile.getAbsolutePath();
                        String yourData = "<html><head></head><body> <img src=\""
                                + Val_to_put + "\"> </body></html>";
                        mwebview.loadDataWithBaseURL("", yourData, "text/html", "utf-8", "");

                    } else {
                        mwebview.loadUrl("about:blank");
                    }


                    // Back presses and taps outside do not close the dialog; only the cancel icon
                    // does.
                    agreementDialog.setCancelable(false);
                    // Clearing the window background lets the translucent theme show what lies
                    // behind the dialog.
                    agreementDialog.getWindow().setBackgroundDrawable(null);
                    agreementDialog.show();
                }
            });
        }
    }
    /**
     * WebView taken from the reused dialog; each tap finds the same view again and assigns it
     * here.
     */
    WebView mwebview;
}
