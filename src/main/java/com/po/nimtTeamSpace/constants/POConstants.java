/*
 * Names the team space service endpoints and the query parameter and key strings that the rest of
 * the app shares. They live in an interface, so every field is implicitly public, static and
 * final, and any class can read them without an instance. The URLs differ only in their trailing
 * path: BASE_URL_API ends with a slash and FILE_BASE_URL does not, so the right base depends on
 * how the caller joins the path. The groups after the URLs are plain literal strings, and the
 * string value is what counts, not the constant's name.
 */
package com.po.nimtTeamSpace.constants;

public interface POConstants {
    // Team Space URL
    String BASE_URL = "https://teamspace.example/POBusinessLayerAPI_TS_PROD";
    String IMAGE_BASE_URL = "https://teamspace.example/POBusinessLayerAPI_TS_PROD";
    String BASE_URL_API = "https://teamspace.example/POBusinessLayerAPI_TS_PROD/api/";
    String FILE_BASE_URL = "https://teamspace.example/POBusinessLayerAPI_TS_PROD/api";
    /**
     * This suffix already starts with "/api", so it belongs after BASE_URL: BASE_URL plus suffix
     * gives one "/api", while FILE_BASE_URL plus suffix would give "/api/api".
     */
    String FILE_UPLOAD_URL_SUFFIX = "/api/BpmObject/PostSaveDocAttachment";

    String PAGE_SIZE_QUERY_PARAM = "iPageSize";
    String CURRENT_PAGE_INDEX_QUERY_PARAM = "iCurrentPageIndex";
    String IFORM_ID_QUERY_PARAM = "iFormID";
    String IFORM_TYPE_QUERY_PARAM = "iFType";
    String IFORM_VERSION_QUERY_PARAM = "iFormVersion";
    String CUSTOMER_ID_QUERY_PARAM = "customerId";
    String C_PROG_QUERY_PARAM = "cProg";
    /**
     * The "1" variants hold different strings from the unsuffixed pair below ("obsNodeId" versus
     * "companyObsNodeId", "obsStru" versus "obsStur"), so pick by value, not by name.
     */
    String OBSNODEID_QUERY_PARAM1 = "obsNodeId";
    String OBSSTUR_QUERY_PARAM1 = "obsStru";
    String IOBJ_ID_QUERY_PARAM = "iObjId";
    String OBJ_ID_QUERY_PARAM = "objId";
    String OBSNODEID_QUERY_PARAM = "companyObsNodeId";
    String OBSSTUR_QUERY_PARAM = "obsStur";
    String TOKEN_QUERY_PARAM = "token";
    String FORM_TYPE_QUERY_PARAM = "FormType";
    String FORM_ID_QUERY_PARAM = "FormId";
    String FORM_VERSION_QUERY_PARAM = "FormVersion";
    String OBJECT_ID_QUERY_PARAM = "ObjectID";
    String PROJECT_ID_QUERY_PARAM = "ProjectID";
    String PROJECT_TYPE_PROCESS_QUERY_PARAM = "projectTypeProcess";
    String PROJECT_FILTER_QUERY_PARAM = "projectFilter";
    String COMMENT_QUERY_PARAM = "comment";
    String APPROVE_QUERY_PARAM = "approve";
    String VIEW_QUERY_PARAM = "view";
    String VIEWTYPE_QUERY_PARAM = "viewType";
    String USERNAME_QUERY_PARAM = "username";
    String PASSWORD_QUERY_PARAM = "password";
    String COMPANYID_QUERY_PARAM = "companyId";
    String WF_ID_QUERY_PARAM = "wfId";
    String STEP_ID_QUERY_PARAM = "stepId";

    /**
     * Several of these keys repeat a query parameter string: VIEW_TYPE and VIEWTYPE_QUERY_PARAM
     * are both "viewType", and COMPANY_ID and COMPANYID_QUERY_PARAM are both "companyId".
     */
    String VIEW_TYPE = "viewType";
    String FORM_ID = "formId";
    String FORM_TYPE = "formType";
    String FORM_VERSION = "formVersion";
    String COMPANY_ID = "companyId";
    String PIN = "pin";
    String PIN_PASS = "pinPass";
    String COMPANYObsNodeId = "companyObsNodeId";
    String Obs0NodeId = "obsNodeId0thLevel";
    String COMPANYChildObsNodeId = "companyObsNodeIdChild";
    /**
     * The spelling "Lavel" is part of the value, so it must stay exactly as written wherever this
     * key is matched.
     */
    String Obs0NodeIdLavel = "obsNodeId0thLavel";
    String ObsNodeId = "obsNodeIdChild";
    String ObsNodeIdLavel = "obsNodeIdChildLavel";
    String COMPANYObs0NodeId = "companyObsNodeId0thLavel";
    String CompanyObsChildNodeId = "companyObsChildNodeId";
    String ITEM_LIST_VIEW_TYPE = "itemListViewType";

    /**
     * These keys are written as lower-case camel names, unlike the upper-case constants above, but
     * they work the same way.
     */
    String pageSize="pageSize";
    String pageNumber="pageNumber";
    String shortingKey="shortingKey";

}
