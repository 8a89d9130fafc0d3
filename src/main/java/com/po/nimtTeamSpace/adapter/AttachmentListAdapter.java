/*
 * Feeds a list view with attachment rows that show a file name, a size, a thumbnail, an open icon
 * and a delete icon. Both constructors configure and start the process-wide Universal Image Loader
 * singleton, but the rows load remote thumbnails through Glide and local ones through
 * BitmapFactory. getView shows a blank row for entries whose deletion flag is 2 and a full row for
 * the rest. The open icon checks connectivity, then starts either the image share screen or a
 * generic view intent. Deletion is only reported to the AttachmentDeleted listener, so the owner
 * must change the list and then call onDataChange or onDataChange1.
 */
package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.po.nimtTeamSpace.Activity_ShareImage;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmDocAttachment;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.utils.Utils;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.io.File;
import java.util.List;

public class AttachmentListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BpmDocAttachment> mData;
    AttachmentDeleted attachmentDeletedListener;
    boolean isReadOnlySec;
    /**
     * Bytes in one mebibyte (1,048,576), used as the divisor in bytesToMeg.
     */
    private static final long MEGABYTE = 1024L * 1024L;
    DisplayImageOptions options;
    ImageLoader imageLoader;

    /**
     * When isReadOnlySec is true, every row hides its delete icon; the listener receives the
     * delete taps from all rows.
     */
    public AttachmentListAdapter(Context mContext, List<BpmDocAttachment> mData, AttachmentDeleted attachmentDeletedListener, boolean isReadOnlySec) {
        this.mContext = mContext;
        this.mData = mData;
        this.attachmentDeletedListener = attachmentDeletedListener;
        this.isReadOnlySec =isReadOnlySec;
        // RGB_565 stores 2 bytes per pixel instead of 4, EXACTLY scales decoded images to the
        // target view size, and resetViewBeforeLoading clears the view before a new load starts.
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(true)
                .build();
        // Five loader threads share a weakly referenced memory cache, and
        // denyCacheImageMultipleSizesInMemory keeps only one decoded size per image URI in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.MAX_PRIORITY)
                .threadPoolSize(5)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory().build();
        // The loader is a singleton, so each adapter instance runs init against the same shared
        // object.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    /**
     * Leaves mData unset, so onDataChange must supply a list before the adapter is attached,
     * because getCount, getItem and getView read mData directly.
     */
    public AttachmentListAdapter(Context context) {
        this.mContext = context;
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.MAX_PRIORITY)
                .threadPoolSize(5)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory().build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    /**
     * Swaps in the new list, then sends both the changed and the invalidated notifications to the
     * attached view.
     */
    public void onDataChange(List<BpmDocAttachment> newData) {
        mData = newData;
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    /**
     * Refreshes after the caller has edited the current list in place, without replacing the
     * reference.
     */
    public void onDataChange1() {
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so ids shift when items earlier in the list are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Both branches below inflate a fresh layout into v, so the recycled convertView and this
        // inflation never reach the caller.
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.row_attachment_item, null);
        }

        // Binding blank data if data is unavailable or deleted.
        if (mData.get(position).getIsdeleted()==2) {
            LayoutInflater vi = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Entries flagged 2 get an empty placeholder row and skip every binding below.
            v = vi.inflate(R.layout.row_bpm_form_blank, null);
        } else {
            LayoutInflater vi = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.row_attachment_item, null);
            LinearLayout file_attachment_Layout = (LinearLayout) v.findViewById(R.id.attachmentlayout);

            // Content is bound only when both the thumbnail URL and the document URL are non-null;
            // otherwise the attachment layout is hidden further down.
            if (mData.get(position).getThumbnailUrl() != null
                    && mData.get(position).getDocUrl() != null) {
                file_attachment_Layout.setVisibility(View.VISIBLE);
                ImageView image = (ImageView) v.findViewById(R.id.image);

                CalibriTextviewLight name = (CalibriTextviewLight) v.findViewById(R.id.name);
                name.setText(mData.get(position).getFilename());
                CalibriTextviewLight size = (CalibriTextviewLight) v.findViewById(R.id.imagesize);
                ImageView progressicon = (ImageView) v.findViewById(R.id.progressicon);
                ImageView deleteicon = (ImageView) v.findViewById(R.id.deleteicon);
                // The listener keeps position and reads mData at tap time, so it sees whatever
                // item sits at that index when the icon is tapped.
                progressicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When there is no connection, the tap does nothing.
                        if (isNetworkAvailable()) {
                            // A content type such as "image/png" contains "image" and opens the
                            // in-app share screen with the raw document URL; every other type goes
                            // to an external viewer.
                            if (mData.get(position).getContentType().contains("image")) {
                                Intent intent = new Intent(mContext, Activity_ShareImage.class);
                                intent.putExtra("urlStr", mData.get(position).getDocUrl());
                                intent.putExtra("imagename", mData.get(position).getFilename());
                                mContext.startActivity(intent);
                            } else {
                                // The session token is added as a query parameter so that an
                                // outside app can fetch the file without the app's own request
                                // headers.
                                String url = Utils.getFileUrl(mData.get(position).getDocUrl())
                                        + "?token=" + POPreferences.getToken(mContext);
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                i.putExtra("imagename", mData.get(position).getFilename());
                                mContext.startActivity(i);
                            }
                        }
                    }
                });

                // A hidden icon gets no taps, so attaching the listener below has no effect in
                // read-only mode.
                if (isReadOnlySec == true) {
                    deleteicon.setVisibility(View.GONE);
                }
                deleteicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the file id, the local-data flag and the row index; the adapter
                        // itself removes nothing from mData.
                        attachmentDeletedListener.onAttachmentDeleted(mData.get(position).getFmsid(),
                                mData.get(position).isLocalData(),position);
                    }
                });

                // An empty thumbnail URL marks a local file: the file name is used as a path and
                // decoded at full size. The size label stays unset in this branch.
                if (mData.get(position).getThumbnailUrl().equalsIgnoreCase("")) {
                    String thumbPath = mData.get(position).getFilename();
                    File thumbFile = new File(thumbPath);

                    if (thumbFile.exists()) {
                        image.setImageBitmap(BitmapFactory.decodeFile(thumbFile.getAbsolutePath()));
                    }
                } else {
                    // For example, a size of 2,621,440 bytes becomes 2.5 and is shown as "2.50
                    // mb". String.format uses the default locale, so the decimal separator can be
                    // a comma.
                    double s = bytesToMeg((double) mData.get(position).getSize());
                    String ssize = String.format("%.2f", (s));
                    size.setText(ssize + " mb");

                    String imageUrl = Utils.getImageUrl(mData.get(position).getThumbnailUrl());
                    // thumbnail(0.5f) first shows a half-size version of the same request, and
                    // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
                    Glide.with(mContext).load(imageUrl).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
                }
            } else {
                file_attachment_Layout.setVisibility(View.GONE);
            }
        }
        return v;
    }

    /**
     * Divides by 1,048,576, so 1,572,864 bytes gives 1.5.
     */
    public static double bytesToMeg(double bytes) {
        return bytes / MEGABYTE;
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline
     * here; the call needs the network-state permission.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Implemented by the owner of the list, which must do the actual removal and then refresh the
     * adapter.
     */
    public interface AttachmentDeleted {
        void onAttachmentDeleted(int fmsid, boolean islocalData, int position);
    }
}
