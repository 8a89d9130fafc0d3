/*
 * Renders a comment thread. Each row shows a reformatted date, the author's name, the comment text
 * in a scrollable edit field, and edit and delete links that appear only on the signed-in user's
 * own comments. Entries whose objectBehaviour is 3 get a blank row. Edit and delete first ask for
 * confirmation in an iOS-style dialog, then report through CommentDeleted. The adapter never
 * changes its own list, so the owner refreshes it through onDataChange or onDataChange1.
 */
package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.create_edit_bpm.CommentDataSource;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.widgets.CalibriEditTextLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommentDataSource> mData;
    CommentDeleted commentDeletedListener;


    public CommentListAdapter
            (Context mContext,
             List<CommentDataSource> mData,
             CommentDeleted commentDeletedListener) {
        this.mContext = mContext;
        this.mData = mData;
        this.commentDeletedListener = commentDeletedListener;
    }

    /**
     * Replaces the list reference and sends both the changed and the invalidated notifications.
     */
    public void onDataChange(List<CommentDataSource> newData) {
        mData = newData;
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    /**
     * Refreshes after the caller has changed the current list in place.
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
        // The row index doubles as the id, so ids are not stable across removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused; every call inflates a new row.
        View v;

        // Binding blank data if data is unavailable or deleted.
        if (mData.get(position).getObjectBehaviour() == 3) {
            LayoutInflater vi = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // An objectBehaviour of 3 shows an empty placeholder and skips all binding.
            v = vi.inflate(R.layout.row_bpm_form_blank, null);
        } else {
                LayoutInflater vi = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.row_comment, null);
                CalibriTextviewLight date = (CalibriTextviewLight) v
                        .findViewById(R.id.date_text_content);
                // parse date from server format
                SimpleDateFormat inputFormat = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss");
                // Both formats use the device's default locale and time zone, and parse(String)
                // needs only a matching prefix, so trailing text after the seconds does not cause
                // a failure.
                SimpleDateFormat outputFormat = new SimpleDateFormat(
                        "MM/dd/yyyy HH:mm:ss");
                try {
                    Date reformatedDate = inputFormat.parse(mData.get(position)
                            .getCommentDate());
                    date.setText(outputFormat.format(reformatedDate));
                } catch (Exception e) {
                    date.setText(mData.get(position).getCommentDate());
                    e.printStackTrace();
                }
                CalibriTextviewLight userCode = (CalibriTextviewLight) v
                        .findViewById(R.id.userCode_content);
                userCode.setText(mData.get(position).getUserName());
                CalibriEditTextLight comment = (CalibriEditTextLight) v
                        .findViewById(R.id.etcomment);

            comment.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    // let the comment field scroll inside the list
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // The mask strips the pointer index bits, so multi-touch action codes still
                    // compare equal to ACTION_UP.
                    switch (e.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // On finger lift, the parent list may intercept touches again.
                            // Returning true consumes the up event, and for all other actions
                            // false lets the edit field scroll itself.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                    return false;
                }
            });
                comment.setText(mData.get(position).getComment());
                CalibriTextviewLight edit_text = (CalibriTextviewLight) v
                        .findViewById(R.id.edit_text_content);
                CalibriTextviewLight delete_text = (CalibriTextviewLight) v
                        .findViewById(R.id.delete_text_content);

                // Ownership is decided by a case-insensitive match between the stored login name
                // and the comment's user name.
                if (POPreferences.getUsername(mContext).equalsIgnoreCase(mData.get(position).getUserName())) {
                    edit_text.setVisibility(View.VISIBLE);
                    delete_text.setVisibility(View.VISIBLE);

                    delete_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog cannot be cancelled, so the user must choose OK or
                            // Cancel.
                            new iOSDialogBuilder(mContext)
                                    .setTitle("Alert")
                                    .setSubtitle("Are you sure want to delete your comment? ")
                                    .setCancelable(false)
                                    .setPositiveListener(mContext.getString(R.string.ok),new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            // The comment id is read from mData when OK is
                                            // pressed, using the position captured when the row
                                            // was built.
                                            commentDeletedListener.onCommentDeleted(mData.get(position).getCommentId());
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeListener(mContext.getString(R.string.cancel),new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .build().show();
                        }
                    });

                    edit_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new iOSDialogBuilder(mContext)
                                    .setTitle("Alert")
                                    .setSubtitle("Are you sure want to edit your comment?")
                                    .setCancelable(false)
                                    .setPositiveListener(mContext.getString(R.string.ok),new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            // Passes the current text along with the id so that
                                            // the owner can prefill an editor.
                                            commentDeletedListener.onCommentEdit(mData.get(position).getCommentId(), mData.get(position).getComment());
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeListener(mContext.getString(R.string.cancel),new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .build().show();
                        }
                    });
                } else {
                    // Rows for other users get no edit or delete listeners at all.
                    edit_text.setVisibility(View.GONE);
                    delete_text.setVisibility(View.GONE);
                }
        }
            return v;
        }

    /**
     * The owner implements both callbacks; this adapter only forwards the comment id, plus the
     * text for an edit.
     */
    public interface CommentDeleted {
        void onCommentDeleted(int commentId);
        void onCommentEdit(int commentId, String comment);
    }
}
