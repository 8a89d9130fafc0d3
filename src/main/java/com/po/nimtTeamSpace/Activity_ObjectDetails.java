/*
 * Shows the details of one object selected in a list: the title, date, attachment carousel and
 * progress icons sit in a grid header, the description sits in a footer, and the remaining fields
 * fill the grid itself. All data is read from the static list NewBpmListAdapter.ProjectDetails,
 * and workflow flags and form ids come from static fields of NewBpmListActivity, so both must be
 * filled before this screen starts. The edit button first asks the server whether editing is
 * allowed and only then opens EditBpmActivity for a result. A successful edit marks
 * NewBpmListActivity.IsEditDetails and closes this screen.
 */
package com.po.nimtTeamSpace;

import android.app.Activity;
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
import com.po.nimtTeamSpace.adapter.NewBpmListAdapter;
import com.po.nimtTeamSpace.adapter.Object_GridViewAdapter;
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
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_ObjectDetails extends BaseActivity  implements DiscreteScrollView.OnItemChangedListener
 {
	/**
	 * Not assigned in this class; the grid is driven by gridViewAdapterDetails instead.
	 */
	Object_GridViewAdapter projectSubListAdapter;
	GridView gridView;
	ViewPager viewPager;
	ImageView BackArrow,EditObejct;
	private LayoutInflater mInflater;
	private int[] mImgIds;
	GridViewWithHeaderAndFooter listView;
	CalibriTextviewLightBold Obj_Title;
	String OBJTITLE,OBJDATE;
	CalibriTextviewLight Obj_Date,HeaderTitle;
	private InfiniteScrollAdapter infiniteAdapter;
	DiscreteScrollView discreteScrollView;
	ImageAdapter adapterView;
	/**
	 * Columns shown as grid cells; filled in onCreate in the order they appear in ProjectDetails,
	 * then handed to GridViewAdapterDetails.
	 */
	List<BpmSubColumnDataModel> mItemList=new ArrayList<>();
	GridViewAdapterDetails gridViewAdapterDetails;
	/**
	 * Description starts null, which hides the footer text; Progress_Data starts empty, which
	 * yields no progress icons.
	 */
	String Description,Progress_Data = "";
	HorizontalScrollView horizontalScrollView;
	LinearLayout Obj_Attachment,ProgressData;
	CalibriTextviewLight Obj_Description;
	/**
	 * Starts as an empty list, so the carousel stays hidden when no Thumbnail_Url column is
	 * present.
	 */
	List<String> Attachment=new ArrayList<>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_object_details);
		// Clears full-screen mode so the status bar is shown on this screen.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		HeaderTitle=(CalibriTextviewLight)findViewById(R.id.textView2);
		mInflater = LayoutInflater.from(Activity_ObjectDetails.this);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// The header title comes from the "MenuName" extra; without extras the layout's own
			// text stays.
			HeaderTitle.setText(bundle.getString("MenuName"));
		}
		BackArrow=(ImageView) findViewById(R.id.backarrow);
		BackArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		EditObejct=(ImageView) findViewById(R.id.editobject);
		EditObejct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				editBpmObject();
			}
		});
		listView=(GridViewWithHeaderAndFooter)findViewById(R.id.grid);
		// Sort the object's columns into header fields and grid items; internal keys are skipped
		for(int i=0;i<NewBpmListAdapter.ProjectDetails.size();i++){
		if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_TITLE")){
			OBJTITLE=NewBpmListAdapter.ProjectDetails.get(i).getColumnValue();
		  } else if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().contains("s_prog")) {
			mItemList.add(NewBpmListAdapter.ProjectDetails.get(i));
		  } else if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().contains("OBJ_CODE")) {
			  mItemList.add(NewBpmListAdapter.ProjectDetails.get(i));
		  } else if(NewBpmListAdapter.ProjectDetails.get(i).getObj_Title().contains("Description")){
			  Description=NewBpmListAdapter.ProjectDetails.get(i).getColumnValue();
		  } else if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("PROGRESS_DATA")) {
			  Progress_Data=NewBpmListAdapter.ProjectDetails.get(i).getColumnValue();
		  } else if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("Thumbnail_Url")) {
			  // Replaces the initial empty list with the column's thumbnail list.
			  Attachment=NewBpmListAdapter.ProjectDetails.get(i).getThumbnil_url();
		  } else if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("FORM_VERSION")) {

		  } else if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_ID")) {

		  } else if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_ID")) {

		  } else if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_STEP")) {

		  } else if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {

		  } else if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("isDeleteAvilable")) {

		  }else if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_DATE") ||
				  NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("Forecast Finish Date")||NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("Actual Finish Date")) {
			  // Dates arrive as year-month-day, possibly with a "datedate" marker that is removed
			  // first. They are shown as the full month name, a two-digit day and the year.
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			  SimpleDateFormat sdfs = new SimpleDateFormat("MMMM dd yyyy");
			  try {
				  // When several date columns are present, the last one parsed sets OBJDATE. A
				  // parse failure keeps the earlier value, or null.
				  OBJDATE=sdfs.format(sdf.parse(NewBpmListAdapter.ProjectDetails.get(i).getColumnValue().replaceAll("datedate","")));
			  } catch (ParseException e) {
				  e.printStackTrace();
			  }
		  } else if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("S_NOM")) {

		  } else if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_STATUS")) {
			 // Workflow status and owner appear as grid cells only when the form has no workflow.
			 // With a workflow they are dropped.
			 if(!NewBpmListActivity.isWF_Available){
				 mItemList.add(NewBpmListAdapter.ProjectDetails.get(i));
			 }
		  }else if(NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_OWNER")) {
			 if(!NewBpmListActivity.isWF_Available) {
				 mItemList.add(NewBpmListAdapter.ProjectDetails.get(i));
			 }
		  }
		}

		LayoutInflater inflaters = LayoutInflater.from(this);
		View header = inflaters.inflate(R.layout.description_footer, null);
		CalibriTextviewLight desc  = (CalibriTextviewLight)header.findViewById(R.id.Obj_desc);
		CalibriTextviewLightBold cc  = (CalibriTextviewLightBold)header.findViewById(R.id.desctext);
		// Only the literal text "null" or a missing description hides the footer label and value.
		if(Description!=null){
			if(Description.equalsIgnoreCase("null")){
				desc.setVisibility(View.GONE);
				desc.setText("NA");
				cc.setVisibility(View.GONE);
			} else {
				desc.setVisibility(View.VISIBLE);
				desc.setText(Description);
				cc.setVisibility(View.VISIBLE);
			}
		} else {
			desc.setVisibility(View.GONE);
			cc.setVisibility(View.GONE);
		}

		// The footer and header views are both added before setAdapter is called at the end of
		// onCreate.
		listView.addFooterView(header);
	
		View view = inflaters.inflate(R.layout.details_header, null);
		Obj_Title=(CalibriTextviewLightBold) view.findViewById(R.id.obj_title);
		Obj_Title.setText(OBJTITLE);
		Obj_Date=(CalibriTextviewLight)view.findViewById(R.id.obj_date);
		Obj_Date.setText(OBJDATE);
		discreteScrollView = (DiscreteScrollView) view.findViewById(R.id.item_picker);
		discreteScrollView.setOrientation(DSVOrientation.HORIZONTAL);
		// Registers this activity for carousel item changes; the callback below does nothing.
		discreteScrollView.addOnItemChangedListener(this);
		discreteScrollView.setItemTransitionTimeMillis(150);
		// Items away from the centre shrink to 80% of full size.
		discreteScrollView.setItemTransformer(
				new ScaleTransformer.Builder()
						.setMinScale(0.8f)
						.build());

		if(Attachment.size()>0) {
			discreteScrollView.setVisibility(View.VISIBLE);
			discreteScrollView.setAdapter(new NewAttachmentAdapter(Attachment, false));
		}
		else {
			discreteScrollView.setVisibility(View.GONE);
		}
		ProgressData=(LinearLayout)view.findViewById(R.id.progressLayout_title);
		// The progress icon row shows only for forms without a workflow, matching the
		// WF_STATUS/WF_OWNER rule above.
		if(NewBpmListActivity.isWF_Available) {
			ProgressData.setVisibility(View.GONE);
		}
		else {
			ProgressData.setVisibility(View.VISIBLE);
			// removeAllViews prevents icons from stacking if the header is built more than once.
			ProgressData.removeAllViews();
			// Each '/' and '>' character counts as a separator, so "a/>b" yields the tokens "a"
			// and "b". Empty separators are skipped.
			StringTokenizer st = new StringTokenizer(Progress_Data, "/>");
			while (st.hasMoreTokens()) {
				ImageView imageView = new ImageView(this);
				int progressDrawable = Utils.getProgressDrawable(st.nextToken());
				// A drawable id of 0 means the token has no icon, so nothing is added for it.
				if (progressDrawable != 0) {
					imageView.setImageResource(progressDrawable);
					ProgressData.addView(imageView);
				}
			}
		}
		listView.addHeaderView(view);
		gridViewAdapterDetails = new GridViewAdapterDetails(Activity_ObjectDetails.this, mItemList);
		listView.setAdapter(gridViewAdapterDetails);
	}
	 
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);

		 // 2000 matches the request code passed to startActivityForResult in editBpmObject.
		 // Cancelled or other results leave this screen open.
		 if(requestCode==2000) {
			 if (resultCode == Activity.RESULT_OK) {
				 // The static flag records the edit for NewBpmListActivity before this screen
				 // closes.
				 NewBpmListActivity.IsEditDetails=true;
				 finish();
			 }
		 }
	 }
	 /**
	  * Checks the edit permission for the current object and opens the editor when it is granted.
	  */
	 public void editBpmObject() {
		 try {
			 // Without a network, only a toast is shown and no request is made.
			 if (isNetworkAvailable()) {
				 GsonBuilder builder = new GsonBuilder();
				 // serializeNulls writes fields that were never set as JSON nulls instead of
				 // leaving them out.
				 builder.serializeNulls();
				 Gson gson = builder.create();
				 CheckContextMenuModel checkModel = new CheckContextMenuModel();
				 checkModel.setToken(POPreferences.getToken(Activity_ObjectDetails.this));
				 // parseInt throws when fId or the account id is not numeric. The catch at the end
				 // of this method only prints the trace, and no request is sent.
				 checkModel.setF_ID(Integer.parseInt(NewBpmListActivity.fId));
				 checkModel.setF_TYPE(NewBpmListActivity.fType);
				 checkModel.setWidget(true);
				 checkModel.setAccount(Long.parseLong(POPreferences.getUten(Activity_ObjectDetails.this)));
				 checkModel.setGroupPermission(POPreferences.getParentSelectedNodePLElement(Activity_ObjectDetails.this));
				 checkModel.setAZD(POPreferences.getCompanyId(Activity_ObjectDetails.this));
				 // The three grant flags are set only when the stored grant list is non-empty.
				 // Otherwise they keep the model's default values.
				 if (POPreferences.getGrantList(Activity_ObjectDetails.this).size() > 0) {
					 List<Integer> grantUserListItems = POPreferences.getGrantList(Activity_ObjectDetails.this);
					 if (grantUserListItems.contains(405))
						 checkModel.setGrants405(true);
					 else
						 checkModel.setGrants405(false);
					 if (grantUserListItems.contains(1))
						 checkModel.setGrants1(true);
					 else
						 checkModel.setGrants1(false);
					 if (grantUserListItems.contains(12))
						 checkModel.setGrants12(true);
					 else
						 checkModel.setGrants12(false);
				 }


				 // Copies the object's ids and delete permission from ProjectDetails into the
				 // request. A missing key leaves that field unset.
				 for(int i=0;i<NewBpmListAdapter.ProjectDetails.size();i++){
					 if (NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
						 checkModel.setOBJ_ID(Integer.parseInt(NewBpmListAdapter.ProjectDetails.get(i).getColumnValue()));
					 }
					 if (NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {
						 checkModel.setC_PROG(Integer.parseInt(NewBpmListAdapter.ProjectDetails.get(i).getColumnValue()));
					 }
					 if (NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_ID")) {
						 checkModel.setWF_ID(Integer.parseInt(NewBpmListAdapter.ProjectDetails.get(i).getColumnValue()));
					 }
					 if (NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("WF_STEP")) {
						 checkModel.setWF_STEP(Integer.parseInt(NewBpmListAdapter.ProjectDetails.get(i).getColumnValue()));
					 }
					 if (NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("isDeleteAvilable")) {
						 checkModel.setIs_Delete(Boolean.parseBoolean(NewBpmListAdapter.ProjectDetails.get(i).getColumnValue()));
					 }
				 }

				 String json = gson.toJson(checkModel);
				 // Running the output through JSONObject re-serializes the Gson output before it
				 // becomes the request body.
				 String s = new JSONObject(json).toString();
				 RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
				 ApiInterface apiService = ApiClient.getClient(Activity_ObjectDetails.this).create(ApiInterface.class);
				 final Call<ContextMenuResponseModel> call = apiService.getContextMenuResponse(body);
				 // The progress indicator is shown here and hidden in both onResponse and
				 // onFailure.
				 showProgress();
				 call.enqueue(new Callback<ContextMenuResponseModel>() {
					 @Override
					 public void onResponse(Call<ContextMenuResponseModel> call, Response<ContextMenuResponseModel> response) {
						 hideProgress();
						 new ArrayList<>().clear();
						 // body() is null for non-success HTTP codes, which leads to the generic
						 // error toast below.
						 ContextMenuResponseModel mContextMenuResponse = response.body();
						 if (null != mContextMenuResponse) {
							 if (mContextMenuResponse.getSuccess()) {
								 // Only a successful reply with edit permission opens the editor.
								 // The release and reject flags are passed along so the editor can
								 // offer those actions.
								 if(mContextMenuResponse.getData().getEdit()) {
									 boolean isreleaseAvailable = false, isrejectAvailable = false;
									 isreleaseAvailable = mContextMenuResponse.getData().getRelease();
									 isrejectAvailable = mContextMenuResponse.getData().getReject();


									 int projectId = 0;
									 String objectcode="",OBJTITLE="";
									 int OBJID=0;
									 // Runs later, on the callback, so a parseInt failure here is
									 // outside the surrounding try block. Only the last matching
									 // column for each key counts.
									 for(int i=0;i<NewBpmListAdapter.ProjectDetails.size();i++){
											 if (NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
												 OBJID = Integer.parseInt(NewBpmListAdapter.ProjectDetails.get(i).getColumnValue());
											 }
											 if (NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {
												 projectId = Integer.parseInt(NewBpmListAdapter.ProjectDetails.get(i).getColumnValue());
											 }
											 if (NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_CODE")) {
												 objectcode =NewBpmListAdapter.ProjectDetails.get(i).getColumnValue();
											 }
											 if (NewBpmListAdapter.ProjectDetails.get(i).getColumnKey().equalsIgnoreCase("OBJ_TITLE")) {
												 OBJTITLE =NewBpmListAdapter.ProjectDetails.get(i).getColumnValue();
											 }
									 }
									 Intent intent = new Intent(Activity_ObjectDetails.this, EditBpmActivity.class);
									 intent.putExtra("fId", NewBpmListActivity.fId);
									 intent.putExtra("fType", NewBpmListActivity.fType);
									 intent.putExtra("projectId", projectId);
									 intent.putExtra("version", NewBpmListActivity.version);
									 intent.putExtra("menuName", OBJTITLE);
									 intent.putExtra("objectcode", objectcode);
									 intent.putExtra("isWF_Available", NewBpmListActivity.isWF_Available);
									 intent.putExtra("objId", OBJID);
									 intent.putExtra("mode", 1);
									 intent.putExtra("isReleaseavailable", isreleaseAvailable);
									 intent.putExtra("isRejectavailable", isrejectAvailable);
									 // Request code 2000 routes the editor's result to
									 // onActivityResult above.
									 startActivityForResult(intent,2000);
								 } else {
									 showToast("You don't have permission to edit this object.", Activity_ObjectDetails.this);

								 }
							 } else {
								 showToast(R.string.error_fetching_result, Activity_ObjectDetails.this);

							 }
						 } else {
							 showToast(R.string.error_fetching_result, Activity_ObjectDetails.this);

						 }
					 }
					 @Override
					 public void onFailure(Call<ContextMenuResponseModel> call, Throwable t) {
						 hideProgress();
						 showToast(R.string.error_fetching_result, Activity_ObjectDetails.this);

					 }

				 });
			 }else {
				 showToast(R.string.network_error, this);

			 }
		 } catch(Exception e){
			 // Catches exceptions thrown while building or sending the request, not those raised
			 // later inside the callbacks.
			 e.printStackTrace();
		 }
	 }

	 /**
	  * Required by DiscreteScrollView.OnItemChangedListener; carousel position changes need no
	  * handling here.
	  */
	 @Override
	 public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int position) {
	 }
}
