/*
 * Shows the details of one record saved for offline use and opens it for editing. onCreate makes a
 * single pass over the static column list OfflineNewBpmListAdapter.ProjectDetails. The title, date
 * and attachments go into a header, the description into a footer, selected system keys are
 * skipped, and the rest are collected in mItemList for the grid adapter. editBpmObject reads the
 * saved JSON from Realm, using NewBpmListActivity.fId and fType. It stores that JSON in
 * TeamSpace_MenuActivity.EDITJSON and starts EditBpmActivity with request code 2000. On RESULT_OK
 * it sets NewBpmListActivity.IsEditDetails and closes. The Realm instance is opened in onCreate
 * and closed in onDestroy.
 */
package com.po.nimtTeamSpace;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.po.nimtTeamSpace.adapter.GridViewAdapterofflineDetails;
import com.po.nimtTeamSpace.adapter.ImageAdapter;
import com.po.nimtTeamSpace.adapter.NewAttachmentAdapter;
import com.po.nimtTeamSpace.adapter.OfflineNewBpmListAdapter;
import com.po.nimtTeamSpace.adapter.OfflineObject_GridViewAdapter;
import com.po.nimtTeamSpace.models.OfflineModel.SavedOfflineData;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadSubColumnDatum;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;
import com.po.nimtTeamSpace.widgets.GridViewWithHeaderAndFooter;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Activity_offlineDetails extends BaseActivity implements DiscreteScrollView.OnItemChangedListener {
    ImageView BackArrow, EditObejct;
    LinearLayout Obj_Attachment, ProgressData;
    OfflineObject_GridViewAdapter projectSubListAdapter;
    ImageAdapter adapterView;
    CalibriTextviewLight Obj_Description, HeaderTitle, Obj_Date;
    CalibriTextviewLightBold Obj_Title;
    GridViewWithHeaderAndFooter listView;
    GridViewAdapterofflineDetails gridViewAdapterDetails;
    ViewPager viewPager;
    GridView gridView;
    HorizontalScrollView horizontalScrollView;
    /**
     * Comes from the "Position" extra and is 0 when there are no extras. It selects which Realm
     * result supplies the JSON to edit.
     */
    int Pos;
    String OBJTITLE, OBJDATE, Description, Progress_Data;
    /**
     * Columns shown as grid cells; filled only in onCreate.
     */
    List<DownloadSubColumnDatum> mItemList = new ArrayList<>();
    /**
     * Replaced by the thumbnail list of the Thumbnail_Url column. If that column is absent the
     * list stays empty and the attachment carousel is hidden.
     */
    List<String> Attachment = new ArrayList<>();
    DiscreteScrollView discreteScrollView;
    private int[] mImgIds;
    private InfiniteScrollAdapter infiniteAdapter;
    private LayoutInflater mInflater;
    private Realm myRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_object_details);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        HeaderTitle = (CalibriTextviewLight) findViewById(R.id.textView2);
        mInflater = LayoutInflater.from(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            HeaderTitle.setText(extras.getString("MenuName"));
            Pos = extras.getInt("Position");
        }
        // Realm must be initialised before getDefaultInstance can return an instance.
        Realm.init(Activity_offlineDetails.this);
        myRealm = Realm.getDefaultInstance();


        BackArrow = (ImageView) findViewById(R.id.backarrow);
        BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        EditObejct = (ImageView) findViewById(R.id.editobject);
        EditObejct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editBpmObject();
            }
        });


        listView = (GridViewWithHeaderAndFooter) findViewById(R.id.grid);
        // Each column takes the first branch whose key matches, case-insensitively. A key handled
        // by an earlier branch never reaches the grid, and a repeated key overwrites the earlier
        // value.
        for (int i = 0; i < OfflineNewBpmListAdapter.ProjectDetails.size(); i++) {
            if (OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_TITLE")) {
                OBJTITLE = OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnValue();
            } else if (OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("CAx34x4")) {
                Description = OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnValue();
            } else if (OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("PROGRESS_DATA")) {
                Progress_Data = OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnValue();
            } else if (OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("Thumbnail_Url")) {
                Attachment = OfflineNewBpmListAdapter.ProjectDetails.get(i).getThumbnil_url();
            } else if (!OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("FORM_VERSION") && !OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_ID") &&
                    !OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_ID") && !OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_STEP") && !OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("C_PROG") && !OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("isDeleteAvilable")) {
                // All three date keys write OBJDATE, so whichever comes last in list order is the
                // date shown in the header.
                if (OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_DATE") || OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("Forecast Finish Date") ||
                        OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("Actual Finish Date")) {
                    SimpleDateFormat mDefDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat formatter1 = new SimpleDateFormat("MMMM dd yyyy");
                    Date date;
                    try {
                        // The "datedate" token is stripped before parsing. If parsing still fails,
                        // the raw value, token included, is shown as is.
                        String date1 = OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnValue().replaceAll("datedate", "");
                        date = mDefDateFormat.parse(date1);
                        OBJDATE = formatter1.format(date);
                    } catch (ParseException e) {
                        OBJDATE = OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnValue();
                        e.printStackTrace();
                    }
                } else if (!OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("S_NOM")) {
                    if (OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_STATUS")) {
                        if (!NewBpmListActivity.isWF_Available) {
                            mItemList.add(OfflineNewBpmListAdapter.ProjectDetails.get(i));
                        }
                    } else if (OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("Project")) {
                        if (!NewBpmListActivity.isWF_Available) {
                            mItemList.add(OfflineNewBpmListAdapter.ProjectDetails.get(i));
                        }
                    } else {
                        mItemList.add(OfflineNewBpmListAdapter.ProjectDetails.get(i));
                    }
                }
            }
        }

        LayoutInflater inflater = LayoutInflater.from(Activity_offlineDetails.this);
        View footer = inflater.inflate(R.layout.description_footer, null);
        CalibriTextviewLight Obj_Description = (CalibriTextviewLight) footer.findViewById(R.id.Obj_desc);
        CalibriTextviewLightBold descrip_text = (CalibriTextviewLightBold) footer.findViewById(R.id.desctext);

        // The literal text "null" counts as no description: the label and the text are both
        // hidden, just as when Description is null.
        if (Description != null) {
            if (Description.equalsIgnoreCase("null")) {
                Obj_Description.setText("NA");
                descrip_text.setVisibility(View.GONE);
                Obj_Description.setVisibility(View.GONE);
            } else {
                Obj_Description.setVisibility(View.VISIBLE);
                Obj_Description.setText(Description);
                descrip_text.setVisibility(View.VISIBLE);
            }
        } else {
            Obj_Description.setVisibility(View.GONE);
            descrip_text.setVisibility(View.GONE);
        }

        listView.addFooterView(footer);

        LayoutInflater inflater1 = LayoutInflater.from(Activity_offlineDetails.this);
        View headerView = inflater1.inflate(R.layout.details_header, null);
        Obj_Title = (CalibriTextviewLightBold) headerView.findViewById(R.id.obj_title);
        Obj_Title.setText(OBJTITLE);
        Obj_Date = (CalibriTextviewLight) headerView.findViewById(R.id.obj_date);
        Obj_Date.setText(OBJDATE);
        discreteScrollView = (DiscreteScrollView) headerView.findViewById(R.id.item_picker);
        discreteScrollView.setOrientation(DSVOrientation.HORIZONTAL);
        discreteScrollView.addOnItemChangedListener(this);
        // Items change over 150 ms, and items away from the centre are scaled down to 80%.
        discreteScrollView.setItemTransitionTimeMillis(150);
        discreteScrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        // The carousel shows only when at least one thumbnail URL exists.
        if (Attachment.size() > 0) {
            discreteScrollView.setVisibility(View.VISIBLE);
            discreteScrollView.setAdapter(new NewAttachmentAdapter(Attachment, true));
        } else {
            discreteScrollView.setVisibility(View.GONE);
        }

        ProgressData = (LinearLayout) headerView.findViewById(R.id.progressLayout_title);
        // The progress row in the header is always hidden on this screen.
        ProgressData.setVisibility(View.GONE);
        listView.addHeaderView(headerView);

        gridViewAdapterDetails = new GridViewAdapterofflineDetails(this, mItemList);
        listView.setAdapter(gridViewAdapterDetails);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate.
        myRealm.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code used by editBpmObject. Only RESULT_OK sets the flag read by
        // NewBpmListActivity and closes this screen; other results leave it open.
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                NewBpmListActivity.IsEditDetails = true;
                finish();
            }
        }
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {

    }

    public void editBpmObject() {
        // Editing goes ahead only while isNetworkAvailable() is false; otherwise the toast is
        // shown and nothing is launched.
        if (!isNetworkAvailable()) {

            // Both stay 0 when their key is missing. A value that is not numeric makes parseInt
            // throw NumberFormatException.
            int id = 0, proId = 0;
            for (int i = 0; i < OfflineNewBpmListAdapter.ProjectDetails.size(); i++) {
                if (OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                    id = Integer.parseInt(OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnValue());
                }
                if (OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {
                    proId = Integer.parseInt(OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnValue());
                }
            }

            Intent intent = new Intent(this, EditBpmActivity.class);
            // A transaction is opened only if none is active, and it is committed just before
            // EditBpmActivity starts.
            if (!myRealm.isInTransaction()) {
                myRealm.beginTransaction();
            }

            RealmResults<SavedOfflineData> save;
            // Selects the saved records whose SaveFID and SaveFtype equal the form id and type
            // held in NewBpmListActivity.
            save = myRealm.where(SavedOfflineData.class).equalTo("SaveFID", NewBpmListActivity.fId)
                    .and().equalTo("SaveFtype", NewBpmListActivity.fType).findAll();

            for (int i = 0; i < OfflineNewBpmListAdapter.ProjectDetails.size(); i++) {
                if (OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {
                    // This string extra is later replaced by putExtra("projectId", proId), which
                    // uses the same key. EditBpmActivity therefore receives the int parsed from
                    // C_PROG.
                    intent.putExtra("projectId", OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnValue());
                } else if (OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("isRejectAvilable")) {
                    intent.putExtra("isRejectAvailable", OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnValue());
                }
                if (OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_CODE")) {
                    intent.putExtra("objectcode", OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnValue());
                }

                if (OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_TITLE")) {
                    intent.putExtra("menuName", OfflineNewBpmListAdapter.ProjectDetails.get(i).getColumnValue());
                }
            }

            int count = 0;

            // Advances count until the first result whose id and type match case-insensitively.
            while (save.size() > 0) {
                if (save.get(count).getSaveFID().equalsIgnoreCase(NewBpmListActivity.fId) && save.get(count).getSaveFtype().equalsIgnoreCase(NewBpmListActivity.fType)) {
                    save.get(count).getJsonstring();
                    break;
                } else {
                    count++;
                }
            }
            intent.putExtra("fId", NewBpmListActivity.fId);
            intent.putExtra("fType", NewBpmListActivity.fType);
            intent.putExtra("projectId", proId);
            intent.putExtra("version", NewBpmListActivity.version);
            intent.putExtra("objId", id);
            intent.putExtra("mode", 1);
            // The JSON handed over comes from the result at index Pos, and it travels through a
            // static field rather than the intent.
            TeamSpace_MenuActivity.EDITJSON = save.get(Pos).getJsonstring();
            myRealm.commitTransaction();

            // The result comes back to onActivityResult under request code 2000.
            startActivityForResult(intent, 2000);
        } else {
            showToast("You don't have permission to edit this object.", this);
        }

    }
}
