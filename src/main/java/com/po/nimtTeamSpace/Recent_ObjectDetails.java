/*
 * Shows the details of one record picked from a recent-items list and lets the user open it for
 * editing. onCreate reads the column entries in the static RecentViewAdapter.ProjectDetails list
 * and sorts them into a title, a date, a description, a progress string, attachment URLs and the
 * rows shown in the grid. It then wraps a GridViewWithHeaderAndFooter with a header (title, date,
 * attachment carousel, progress icons) and a footer (description). The edit icon calls
 * editBpmObject, which posts the record's ids to the context-menu endpoint and, if editing is
 * allowed, starts EditBpmActivity for request code 2000. ProjectDetails and RecentActivity's
 * static fId, fType and version must be filled before this screen starts.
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.po.nimtTeamSpace.adapter.GridViewAdapterDetails;
import com.po.nimtTeamSpace.adapter.ImageAdapter;
import com.po.nimtTeamSpace.adapter.NewAttachmentAdapter;
import com.po.nimtTeamSpace.adapter.Object_GridViewAdapter;
import com.po.nimtTeamSpace.adapter.RecentViewAdapter;
import com.po.nimtTeamSpace.models.ContextMenuModel.CheckContextMenuModel;
import com.po.nimtTeamSpace.models.ContextMenuModel.ContextMenuResponseModel;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmSubColumnDataModel;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.rest.ApiClient;
import com.po.nimtTeamSpace.rest.ApiInterface;
import com.po.nimtTeamSpace.utils.Utils;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;
import com.po.nimtTeamSpace.widgets.GridViewWithHeaderAndFooter;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as the carousel's item-changed listener, but the callback below does nothing.
 */
public class Recent_ObjectDetails extends BaseActivity implements DiscreteScrollView.OnItemChangedListener{
    LinearLayout ProgressData;
    private LayoutInflater mInflater;
    /**
     * Read from the "isWF_Available" extra and false when there are no extras; when true the
     * progress icons are hidden and the WF_STATUS and WF_OWNER rows are left out of the grid.
     */
    boolean isWF_Available;

    DiscreteScrollView discreteScrollView;
    ImageAdapter adapterView;
    private InfiniteScrollAdapter infiniteAdapter;
    private int[] mImgIds;
    LinearLayout Obj_Attachment;

    /**
     * Only Progress_Data starts as ""; OBJDATE, OBJTITLE and Description stay null when no
     * matching column exists, and an empty Progress_Data makes the tokenizer in onCreate yield no
     * icons.
     */
    String OBJDATE,OBJTITLE,Description,Progress_Data = "";
    /**
     * Rows handed to GridViewAdapterDetails, kept in the order they appear in ProjectDetails.
     */
    List<BpmSubColumnDataModel> mItemList = new ArrayList<>();

    GridView gridView;
    GridViewAdapterDetails gridViewAdapterDetails;
    CalibriTextviewLight Obj_Date,HeaderTitle,Obj_Description;
    CalibriTextviewLightBold Obj_Title;
    ImageView BackArrow,EditObejct;

    GridViewWithHeaderAndFooter listView;
    Object_GridViewAdapter projectSubListAdapter;
    /**
     * Replaced by the Thumbnail_Url column's list; while it stays empty the attachment carousel is
     * hidden.
     */
    List<String> Attachment = new ArrayList<>();

    ViewPager viewPager;
    HorizontalScrollView horizontalScrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_object_details);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        HeaderTitle=findViewById(R.id.textView2);
        mInflater = LayoutInflater.from(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            HeaderTitle.setText(extras.getString("MenuName"));
            isWF_Available = extras.getBoolean("isWF_Available");
        }

        BackArrow = findViewById(R.id.backarrow);
        BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        EditObejct = findViewById(R.id.editobject);
        EditObejct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editBpmObject();
            }
        });

        listView = (GridViewWithHeaderAndFooter) findViewById(R.id.grid);

            // An if/else-if chain, so each entry lands in at most one branch and the first match
            // wins. Keys that match none of the named branches and are not S_NOM reach the last
            // branch, which adds only WF_STATUS and WF_OWNER, so any other column is not shown.
            for (int i=0; i< RecentViewAdapter.ProjectDetails.size();i++)
            {

                if(RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_TITLE"))
                {
                    OBJTITLE = RecentViewAdapter.ProjectDetails.get(i).getColumnValue();
                }
               else if(RecentViewAdapter.ProjectDetails.get(i).getColumnKey().contains("s_prog"))
               {
                    mItemList.add(RecentViewAdapter.ProjectDetails.get(i));
               }
               else if(RecentViewAdapter.ProjectDetails.get(i).getColumnKey().contains("OBJ_CODE"))
               {

                   mItemList.add(RecentViewAdapter.ProjectDetails.get(i));
               }
               else if(RecentViewAdapter.ProjectDetails.get(i).getObj_Title().contains("Description"))
               {
                   Description = RecentViewAdapter.ProjectDetails.get(i).getColumnValue();
               }
               else if(RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("PROGRESS_DATA"))
               {
                   Progress_Data = RecentViewAdapter.ProjectDetails.get(i).getColumnValue();
               }
               else if(RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("Thumbnail_Url"))
               {
                    Attachment = RecentViewAdapter.ProjectDetails.get(i).getThumbnil_url();
               }
               else if(RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("FORM_VERSION") || RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_ID") || RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_ID")|| RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_STEP") || RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("C_PROG")|| RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("isDeleteAvilable"))
               {
                   // internal columns are not listed
               }else if(RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_DATE") || RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("Forecast Finish Date") || RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("Actual Finish Date"))
               {
                   // All three date keys write the same OBJDATE, so the last one in list order
                   // wins. The text loses any "datedate" substring, is parsed as yyyy-MM-dd from
                   // its start (DateFormat.parse may leave trailing text unread) and is
                   // re-rendered as full month name, day and year. A parse failure keeps the
                   // previous OBJDATE and only prints the trace.
                   SimpleDateFormat spf=new SimpleDateFormat("yyyy-MM-dd");
                   SimpleDateFormat spft=new SimpleDateFormat("MMMM dd yyyy");

                   try {
                       OBJDATE = spft.format(spf.parse(RecentViewAdapter.ProjectDetails.get(i).getColumnValue().replaceAll("datedate","")));
                   } catch (ParseException e) {
                       e.printStackTrace();
                   }
               }else if(!RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("S_NOM")){
                   if(RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_STATUS"))
                   {
                       if(!isWF_Available)
                       {
                           mItemList.add(RecentViewAdapter.ProjectDetails.get(i));
                       }
                   }else if(RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_OWNER"))
                   {
                       if(!isWF_Available)
                       {
                           mItemList.add(RecentViewAdapter.ProjectDetails.get(i));
                       }
                   }

               }


            }

        // The footer hides both the label and the text when there is no description or when it is
        // the literal string "null"; the "NA" text is set while the view is gone, so it is not
        // seen.
        LayoutInflater lay = LayoutInflater.from(this);
        View footerview = lay.inflate(R.layout.description_footer, null);
        Obj_Description=(CalibriTextviewLight) footerview.findViewById(R.id.Obj_desc);
        CalibriTextviewLightBold desctext = footerview.findViewById(R.id.desctext);
        if(Description != null) {
            if (Description.equalsIgnoreCase("null")) {
                Obj_Description.setVisibility(View.GONE);
                Obj_Description.setText("NA");
                desctext.setVisibility(View.GONE);
            } else {
                Obj_Description.setVisibility(View.VISIBLE);
                Obj_Description.setText(Description);
                desctext.setVisibility(View.VISIBLE);
            }
        }
        else{
            Obj_Description.setVisibility(View.GONE);
            desctext.setVisibility(View.GONE);
        }
        // Header and footer are both attached before the adapter is set at the end of onCreate.
        listView.addFooterView(footerview);

        LayoutInflater lay1 = LayoutInflater.from(this);
        View headerview = lay1.inflate(R.layout.details_header, null);
        Obj_Title = headerview.findViewById(R.id.obj_title);
        // OBJTITLE and OBJDATE may still be null here, which TextView shows as empty text.
        Obj_Title.setText(OBJTITLE);
        Obj_Date = headerview.findViewById(R.id.obj_date);
        Obj_Date.setText(OBJDATE);

        discreteScrollView=headerview.findViewById(R.id.item_picker);

        // Horizontal paging with 150 ms transitions; items away from the centre are scaled down to
        // 80% of their size.
        discreteScrollView.setOrientation(DSVOrientation.HORIZONTAL);
        discreteScrollView.addOnItemChangedListener(this);
        discreteScrollView.setItemTransitionTimeMillis(150);
        discreteScrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        // The carousel is shown only when at least one thumbnail URL was found.
        if(Attachment.size() > 0) {
            discreteScrollView.setVisibility(View.VISIBLE);
            discreteScrollView.setAdapter(new NewAttachmentAdapter(Attachment, false));
        }else{
            discreteScrollView.setVisibility(View.GONE);
        }

        ProgressData=(LinearLayout) headerview.findViewById(R.id.progressLayout_title);
        // Progress icons are built only when no workflow is flagged; removeAllViews clears
        // whatever the inflated layout already holds.
        if(isWF_Available==true) {
            ProgressData.setVisibility(View.GONE);
        }else
        {
            ProgressData.setVisibility(View.VISIBLE);
            ProgressData.removeAllViews();
            // StringTokenizer treats '/' and '>' each as a delimiter character, not as the
            // two-character pair, and skips empty tokens: "a/>b" gives "a" and "b". A token whose
            // drawable lookup returns 0 adds no icon.
            StringTokenizer stringTokenizer = new StringTokenizer(Progress_Data, "/>");
            while (stringTokenizer.hasMoreTokens()) {
                String stringlist = stringTokenizer.nextToken();
                    ImageView iconImage = new ImageView(this);
                    int ImageChange = Utils.getProgressDrawable(stringlist);
                    if (ImageChange != 0) {
                        iconImage.setImageResource(ImageChange);
                        ProgressData.addView(iconImage);
                    }
            }
        }

        // The header goes in before the adapter, which shows only the rows collected in mItemList.
        listView.addHeaderView(headerview);
        gridViewAdapterDetails = new GridViewAdapterDetails(this,mItemList);
        listView.setAdapter(gridViewAdapterDetails);

    }
    /**
     * 2000 is the request code editBpmObject uses for EditBpmActivity; on RESULT_OK this sets the
     * static RecentActivity.IsEditDetails flag and closes the screen rather than reloading its
     * contents. Other results leave the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2000) {

            if(resultCode == RESULT_OK){
                    RecentActivity.IsEditDetails = true;
                    this.finish();
            }
        }
    }
    /**
     * Required by OnItemChangedListener (registered in onCreate); carousel position changes have
     * no effect.
     */
    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {

    }

    /**
     * Builds a CheckContextMenuModel from the login token, preference values, the grant list and
     * the record's ids, posts it as JSON, and on a response that allows editing starts
     * EditBpmActivity. Without a network only a toast is shown.
     */
    public void editBpmObject() {
        try {
            if (isNetworkAvailable()) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // serializeNulls makes unset fields appear as null in the JSON instead of being
                // left out.
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();

                CheckContextMenuModel userDetailsModel = new CheckContextMenuModel();

                userDetailsModel.setToken(POPreferences.getToken(this));
                // parseInt on fId and parseLong on the stored value throw on non-numeric text; the
                // outer catch only prints, and since showProgress has not run yet no spinner is
                // left behind and nothing is shown to the user.
                userDetailsModel.setF_ID(Integer.parseInt(RecentActivity.fId));
                userDetailsModel.setF_TYPE(RecentActivity.fType);
                userDetailsModel.setWidget(true);

                userDetailsModel.setAccount(Long.parseLong(POPreferences.getUten(this)));
                userDetailsModel.setGroupPermission(POPreferences.getParentSelectedNodePLElement(this));
                userDetailsModel.setAZD(POPreferences.getCompanyId(this));

                List<Integer> grants = new ArrayList<>();
                int grantsSize = POPreferences.getGrantList(this).size();

                // With an empty grant list the three grant flags are never set and keep the
                // model's defaults; otherwise each is true only when its number is in the list.
                if (grantsSize > 0) {
                    grants = POPreferences.getGrantList(this);
                    if (grants.contains(405)) {
                        userDetailsModel.setGrants405(true);
                    } else {
                        userDetailsModel.setGrants405(false);
                    }

                    if (grants.contains(1)) {
                        userDetailsModel.setGrants1(true);
                    } else {
                        userDetailsModel.setGrants1(false);
                    }

                    if (grants.contains(12)) {
                        userDetailsModel.setGrants12(true);
                    } else {
                        userDetailsModel.setGrants12(false);
                    }
                }

                int OBJECTID=0,cprog=0;
                // Copies the record's ids from the same shared list; a missing key means its
                // setter is never called, and a non-numeric value ends the method in the outer
                // catch.
                for(int i=0;i<RecentViewAdapter.ProjectDetails.size();i++)
                {
                    if (RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                        OBJECTID = Integer.parseInt(RecentViewAdapter.ProjectDetails.get(i).getColumnValue());
                        userDetailsModel.setOBJ_ID(OBJECTID);
                    }
                    if (RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {
                        cprog = Integer.parseInt(RecentViewAdapter.ProjectDetails.get(i).getColumnValue());
                        userDetailsModel.setC_PROG(cprog);
                    }

                    if (RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_ID")) {
                        userDetailsModel.setWF_ID(Integer.parseInt(RecentViewAdapter.ProjectDetails.get(i).getColumnValue()));
                    }
                    if (RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_STEP")) {
                        userDetailsModel.setWF_STEP(Integer.parseInt(RecentViewAdapter.ProjectDetails.get(i).getColumnValue()));
                    }
                    if (RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("isDeleteAvilable")) {
                    userDetailsModel.setIs_Delete(Boolean.parseBoolean(RecentViewAdapter.ProjectDetails.get(i).getColumnValue()));
                }
                }

                // The Gson string is passed through JSONObject and sent as an application/json
                // UTF-8 body.
                String Json = gson.toJson(userDetailsModel);
                JSONObject jsonObject = new JSONObject(Json);
                final String requestData = jsonObject.toString();

                ApiInterface apinetwork = ApiClient.getClient(this).create(ApiInterface.class);
                Call<ContextMenuResponseModel> call = apinetwork.getContextMenuResponse(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData));
                // Shown just before enqueue; both callbacks hide it first, so it is cleared on
                // every outcome.
                showProgress();
                call.enqueue(new retrofit2.Callback<ContextMenuResponseModel>() {
                    @Override
                    public void onResponse(Call<ContextMenuResponseModel> call, Response<ContextMenuResponseModel> response) {

                        hideProgress();
                        List<ContextMenuResponseModel> contextMenuResponseModels = new ArrayList<>();
                        contextMenuResponseModels.clear();
                        ContextMenuResponseModel body = response.body();

                        if (body != null) {

                            // Editing goes ahead only when the call succeeded and data.edit is
                            // true; a successful call without edit rights gets the permission
                            // toast, any other outcome the generic fetch error.
                            if (body.getSuccess()) {
                                if (body.getData().getEdit()) {

                                    boolean isReleavailable = body.getData().getRelease();
                                    boolean isRejectavailable = body.getData().getReject();
                                    String menuName="",OBJCODE="";
                                    int cprog=0,OBJECTID=0;

                                    // Reads the ids again from ProjectDetails, plus OBJ_CODE and
                                    // the title; a missing key leaves 0 or "".
                                    for(int i=0;i<RecentViewAdapter.ProjectDetails.size();i++)
                                    {
                                        if (RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                                            OBJECTID = Integer.parseInt(RecentViewAdapter.ProjectDetails.get(i).getColumnValue());
                                        }
                                        if (RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {
                                            cprog = Integer.parseInt(RecentViewAdapter.ProjectDetails.get(i).getColumnValue());
                                        }
                                        if (RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_CODE")) {
                                            OBJCODE = RecentViewAdapter.ProjectDetails.get(i).getColumnValue();
                                        }
                                        if (RecentViewAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_TITLE")) {
                                            menuName = RecentViewAdapter.ProjectDetails.get(i).getColumnValue();
                                        }
                                    }


                                    Intent startfilterContent = new Intent(Recent_ObjectDetails.this, EditBpmActivity.class);

                                    startfilterContent.putExtra("fId", RecentActivity.fId);
                                    startfilterContent.putExtra("fType", RecentActivity.fType);
                                    startfilterContent.putExtra("projectId", cprog);
                                    startfilterContent.putExtra("version", RecentActivity.version);
                                    startfilterContent.putExtra("menuName", menuName);
                                    // The isWF_Available extra is put only when neither release
                                    // nor reject is allowed; otherwise it is absent from the
                                    // intent.
                                    if (isReleavailable == false && isRejectavailable == false) {
                                        startfilterContent.putExtra("isWF_Available", true);
                                    }
                                    startfilterContent.putExtra("objectcode",OBJCODE);
                                    startfilterContent.putExtra("objId", OBJECTID);
                                    startfilterContent.putExtra("mode", 1);
                                    startfilterContent.putExtra("isReleaseavailable", isReleavailable);
                                    startfilterContent.putExtra("isRejectavailable", isRejectavailable);


                                    // Uses request code 2000 so onActivityResult can recognise the
                                    // edit screen's result.
                                    Recent_ObjectDetails.this.startActivityForResult(startfilterContent, 2000);

                                } else {
                                    showToast("You don't have permission to edit this object.",Recent_ObjectDetails.this);
                                }

                            } else {
                                showToast(R.string.error_fetching_result,Recent_ObjectDetails.this);
                            }
                        } else {
                            showToast(R.string.error_fetching_result,Recent_ObjectDetails.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ContextMenuResponseModel> call, Throwable t) {
                        hideProgress();
                        showToast(R.string.error_fetching_result,Recent_ObjectDetails.this);
                    }
                });

            } else {
                showToast(R.string.network_error,this);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
