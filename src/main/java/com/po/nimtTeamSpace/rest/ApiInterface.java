/*
 * Declares the HTTP endpoints that Retrofit turns into calls; each method returns an unexecuted
 * Call for the caller to run with execute or enqueue. Paths are relative, so they resolve under
 * the "/api/" base set up by the clients in this package, and replies are converted by that
 * client's Gson. @Query arguments become URL query parameters in declaration order. @Body methods
 * send a prebuilt okhttp3 RequestBody whose JSON the caller assembles.
 */
package com.po.nimtTeamSpace.rest;

import com.po.nimtTeamSpace.models.ContextMenuModel.ContextMenuResponseModel;
import com.po.nimtTeamSpace.models.DynamicFilterNew.DynamicFilterDataResponse;
import com.po.nimtTeamSpace.models.IsObejctCreatorModel.ObjectCreatorResponseModel;
import com.po.nimtTeamSpace.models.NewLoginModel.AdminModel;
import com.po.nimtTeamSpace.models.ValidateUrlModel;
import com.po.nimtTeamSpace.models.bpm_approve_reject.BpmApproveRejectResponseModel;
import com.po.nimtTeamSpace.models.bpm_delete.BpmDeleteResponseModel;
import com.po.nimtTeamSpace.models.bpm_list.BpmListResponseModel;
import com.po.nimtTeamSpace.models.bpm_list.BpmStatusListModel;
import com.po.nimtTeamSpace.models.bpm_newlist.NEWBpmListResponseModel;
import com.po.nimtTeamSpace.models.bpm_save.BpmSaveResponseModel;
import com.po.nimtTeamSpace.models.create_edit_bpm.CreateEditBpmResponse;
import com.po.nimtTeamSpace.models.defaultprojectlist.DefaultProjectResponseModel;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadBpmListResponseModel;
import com.po.nimtTeamSpace.models.generatedpinmodel.PinGeneratedModel;
import com.po.nimtTeamSpace.models.login.LoginResponseModel;
import com.po.nimtTeamSpace.models.newobjectlisting.NewObjectListingResponse;
import com.po.nimtTeamSpace.models.obsstructureModel.OBSResponseModel;
import com.po.nimtTeamSpace.models.project_list.ProjectListResponse;
import com.po.nimtTeamSpace.models.team_space_menu_list.TSMenuListResponseModel;
import com.po.nimtTeamSpace.models.url_list.UrlResponseModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Login with username and password and get accesstoken, to use access token on other api.
     */

    @GET("Authentication/GetToken")
    Call<LoginResponseModel> getLoginResponse(
            @Query("username") String username,
            @Query("password") String password,
            @Query("customerId") int customerId);


    /**
     * Uses the same token endpoint as getLoginResponse but sends pinPass instead of password, so
     * the query reads username, customerId, then pinPass.
     */
    @GET("Authentication/GetToken")
    Call<LoginResponseModel> getLoginResponse1(
            @Query("username") String username,
            @Query("customerId") int customerId,
            @Query("pinPass") String pinPass);

    /**
     * The Java name companyObsNodeChildId is sent under the key companyObsNodeIdChild. The
     * annotation string decides the key, not the parameter name.
     */
    @GET("TeamSpace/GetAllTeamSpaceMenu")
    Call<TSMenuListResponseModel> getTSMenuListResponse(
            @Query("token") String token,
            @Query("companyObsNodeId") String companyObsNodeId,
            @Query("companyObsNodeIdChild") String companyObsNodeChildId);

    @GET("Authentication/GetObsNode")
    Call<OBSResponseModel> getOBSStructure(
            @Query("token") String token,
            @Query("companyId") int companyId);

    /**
     * The form identifiers travel as FormId, FormType and FormVersion, not under the i-prefixed
     * keys that getBpmListResponse uses.
     */
    @GET("BpmObject/GetProjectList")
    Call<ProjectListResponse> getProjectListResponse(
            @Query("token") String token,
            @Query("FormId") String iFormID,
            @Query("FormType") String iForm_Type,
            @Query("FormVersion") String iFormVersion,
            @Query("obsStur") String obsStur,
            @Query("companyObsNodeId") String companyObsNodeId,
            @Query("companyObsNodeIdChild") String companyObsNodeChildId);

    /**
     * iCurrentPageIndex and iPageSize are boxed Integers, so passing null leaves them out of the
     * request entirely.
     */
    @GET("BpmObject/GetBpmObjects")
    Call<BpmListResponseModel> getBpmListResponse(
            @Query("token") String token,
            @Query("view") String view,
            @Query("iFormID") String iFormID,
            @Query("iFType") String iForm_Type,
            @Query("iFormVersion") String iFormVersion,
            @Query("iCurrentPageIndex") Integer iCurrentPageIndex,
            @Query("iPageSize") Integer iPageSize,
            @Query("projectFilter") String projectFilter);


    /**
     * Takes the same token, view and form keys as getBpmListResponse, but no paging values or
     * projectFilter.
     */
    @GET("BpmObject/GetBpmObjectsStatusBar")
    Call<BpmStatusListModel> getBpmStatusBarListResponse(
            @Query("token") String token,
            @Query("view") String view,
            @Query("iFormID") String iFormID,
            @Query("iFType") String iForm_Type,
            @Query("iFormVersion") String iFormVersion);


    @GET("BpmObject/IsobjectCreator")
    Call<ObjectCreatorResponseModel> getIsobjectCreator(
            @Query("token") String token,
            @Query("projectID") String projectID,
            @Query("fId") String FID,
            @Query("fType") String Ftype,
            @Query("fVersion") String Fversion,
            @Query("companyObsNodeId") String companyObsNodeId,
            @Query("companyObsNodeIdChild") String companyObsChildNodeId);

    /**
     * The child node goes out as companyObsChildNodeId here, while getCreateBpmResponse uses
     * companyObsNodeIdChild; these are different query names.
     */
    @GET("BpmObject/GetBpmEditObject")
    Call<CreateEditBpmResponse> getEditBpmResponse(
            @Query("token") String tOken,
            @Query("ObjectID") String objID,
            @Query("obsStur") String obs,
            @Query("companyObsNodeId") String cmpNodId,
            @Query("companyObsChildNodeId") String CmpNodChildId);

    /**
     * The parameter objID is sent as ProjectID and the parent node as companyObsNodeId0thLavel.
     * companyId is an int, so it is always included.
     */
    @GET("BpmObject/GetBpmCreateObject")
    Call<CreateEditBpmResponse> getCreateBpmResponse(
            @Query("token") String tOken,
            @Query("obsStur") String obs,
            @Query("companyObsNodeId0thLavel") String cmpNodId,
            @Query("companyObsNodeIdChild") String CmpNodChildId,
            @Query("FormId") String iFormID,
            @Query("FormType") String iForm_Type,
            @Query("FormVersion") String iFormVersion,
            @Query("ProjectID") String objID,
            @Query("companyId") int companyId);

    /**
     * No query parameters are added, so everything this request carries must be inside the
     * RequestBody the caller builds.
     */
    @POST("BpmObject/CheckBpmObjectContextMenu")
    Call<ContextMenuResponseModel> getContextMenuResponse(
            @Body RequestBody body);


    /**
     * The token and ObjectID go in the query string, while the object data is the POST body.
     */
    @POST("BpmObject/PostBpmCreateObject")
    Call<BpmSaveResponseModel> getPostBpmResponse(
            @Query("token") String token,
            @Query("ObjectID") String objID,
            @Body RequestBody body);


    /**
     * iObjId is a boxed Integer, so passing null leaves it out of the query.
     */
    @GET("BpmObject/GetDelBpmObjects")
    Call<BpmDeleteResponseModel> getDeleteBpmResponse(
            @Query("token") String token,
            @Query("iFormID") String iFormID,
            @Query("iObjId") Integer iObjId);


    /**
     * The approve flag is a boolean query value that Retrofit renders as "true" or "false", sent
     * next to wfId, stepId and cProg. Every value, including comment and commentDateTime, is
     * URL-encoded into the query string.
     */
    @GET("BpmObject/GetApproveRejectBpmObject")
    Call<BpmApproveRejectResponseModel> getApproveRejectBpmResponse(
            @Query("token") String token,
            @Query("iFormID") String iFormID,
            @Query("iFType") String iForm_Type,
            @Query("iFormVersion") Integer iFormVersion,
            @Query("objId") Integer objId,
            @Query("wfId") Integer wfId,
            @Query("stepId") Integer stepId,
            @Query("cProg") Integer cProg,
            @Query("approve") boolean approve,
            @Query("comment") String comment,
            @Query("companyObsNodeId0thLavel") String companyObsNodeId0thLavel,
            @Query("commentDateTime") String commentDateTime);


    @GET("Authentication/GetVersion")
    Call<ValidateUrlModel> getApiVersion();

    /**
     * Uses the same endpoint as getApiVersion, but asks the converter for a String instead of
     * ValidateUrlModel, so the response body must convert to a String.
     */
    @GET("Authentication/GetVersion")
    Call<String> getApiVersion1();

    /**
     * Sends no token or any other parameter.
     */
    @GET("Authentication/GetBaseUrlFromConfig")
    Call<UrlResponseModel> getURLList();


    /**
     * The Java parameter email is sent as username. RedirectionInfoDeserializer shapes the
     * AdminModel result only when the call comes from a client that registers it, as Api,
     * ApiClientAdmin and ApiClientBaseUrl do; ApiClient's default Gson does not register it.
     */
    @GET("Authentication/GetValidateUserId")
    Call<AdminModel> getUSerValidate(
            @Query("username") String email,
            @Query("customerId") int customerId);


    /**
     * formId and formVersion are primitive ints, so they are always sent. OBSStructureId goes out
     * under the key obsStur.
     */
    @GET("Filters/GetDynamicFilter")
    Call<DynamicFilterDataResponse> getDynamicFilerListResponse(
            @Query("token") String token,
            @Query("companyId") int companyId,
            @Query("formType") String formType,
            @Query("formId") int formId,
            @Query("formVersion") int formVersion,
            @Query("obsStur") String OBSStructureId,
            @Query("obsNodeId0thLevel") String obsNodeId0thLevel,
            @Query("obsNodeIdChild") String obsNodeIdChild
    );

    /**
     * A GET version of LoadBpmObjects with query keys. Here companyId is a String, and viewType is
     * sent separately from view.
     */
    @GET("BpmObject/LoadBpmObjects")
    Call<NEWBpmListResponseModel> getNewBpmListResponse(
            @Query("token") String token,
            @Query("companyId") String companyId,
            @Query("view") String view,
            @Query("viewType") String viewType,

            @Query("iFormID") String iFormID,
            @Query("iFType") String iForm_Type,
            @Query("iFormVersion") String iFormVersion);


    /**
     * Uses the same path as getNewBpmListResponse, but as a POST with a JSON body. Its reply is
     * parsed into NewObjectListingResponse instead of NEWBpmListResponseModel.
     */
    @POST("BpmObject/LoadBpmObjects")
    Call<NewObjectListingResponse> getNewBpmListResponse1(
            @Body RequestBody body);

    @POST("BpmObject/LoadProjectListForDefaultProject")
    Call<DefaultProjectResponseModel> getLoadProjectListForDefaultProject(
            @Body RequestBody body);


    /**
     * Every argument is a String, page values included, and is sent as written. suppliedBy and
     * company go out under obsNodeId0thLavel and obsNodeIdChildLavel, and shortingKey is the
     * literal key name.
     */
    @GET("BpmObject/GetBpmObjectsTemplets")
    Call<DownloadBpmListResponseModel> getBpmObjectDownload(
            @Query("token") String token,
            @Query("itemListViewType") String itemListViewType,
            @Query("viewType") String viewType,
            @Query("companyId") String companyId,
            @Query("formType") String iForm_Type,
            @Query("formId") String iFormID,
            @Query("formVersion") String iFormVersion,
            @Query("shortingKey") String shortingKey,
            @Query("pageNumber") String pageNumber,
            @Query("pageSize") String pageSize,
            @Query("obsStru") String obsStru,
            @Query("obsNodeId0thLavel") String suppliedBy,
            @Query("obsNodeIdChildLavel") String company);


    /**
     * A POST with only a body, whose reply is parsed into BpmStatusListModel, the same model
     * getBpmStatusBarListResponse uses.
     */
    @POST("BpmObject/LoadBpmObjectsStatusBar")
    Call<BpmStatusListModel> getNewstatusResponse1(
            @Body RequestBody body);

    @POST("BpmObject/PostApproveRejectSaveBpmObject")
    Call<BpmSaveResponseModel> getPostBpmReleaseRejectResponse(
            @Query("token") String token,
            @Query("ObjectID") String objID,
            @Query("comment") String comment,
            @Query("approve") boolean approve,
            @Body RequestBody body,
            @Query("commentDateTime") String commentDateTime);

    /**
     * Sends username, pin and customerId as query parameters on a POST that has an empty request
     * body.
     */
    @POST("Authentication/PostGenratePin")
    Call<PinGeneratedModel> generateUserPin(
            @Query("username") String username,
            @Query("pin") String pin,
            @Query("customerId") int customerId);

}
