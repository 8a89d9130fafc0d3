/*
 * Holds the user profile returned at login as a data object bound by Gson, with no logic of its
 * own. Each field's @SerializedName gives the exact JSON key it is read from and written to.
 * @Expose keeps the field included when Gson is built to skip fields without that annotation.
 * Every getter and setter reads or writes one field directly, so values get no validation,
 * defaults or cross-field consistency beyond what the JSON supplies.
 */
package com.po.nimtTeamSpace.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginUserInfoModel {

    /**
     * Read from the "$id" key and kept as a String, so no numeric meaning is assumed for it.
     */
    @SerializedName("$id")
    @Expose
    private String id;
    /**
     * Read from the key "LIC". The explicit null initialiser is the same as the default, so the
     * list stays null when the key is absent, and callers of getlIC() must check for null before
     * iterating.
     */
    @SerializedName("LIC")
    @Expose
    private List<String> licenses = null;
    /**
     * Long wrappers rather than long, so a missing or null Account or AccountDec stays null.
     * Unboxing either into a long throws NullPointerException in that case.
     */
    @SerializedName("Account")
    @Expose
    private Long account;
    @SerializedName("AccountDec")
    @Expose
    private Long accountDec;
    @SerializedName("AccountName")
    @Expose
    private String accountName;

    @SerializedName("c_user")
    @Expose
    private String cUser;
    /**
     * The four admin flags are Boolean wrappers, so an absent key leaves null. A test such as if
     * (model.getSysAdmin()) then throws NullPointerException; Boolean.TRUE.equals(...) treats null
     * as false.
     */
    @SerializedName("IsSysAdmin")
    @Expose
    private Boolean isSysAdmin;
    @SerializedName("IsTTAdmin")
    @Expose
    private Boolean isTTAdmin;
    @SerializedName("IsETAdmin")
    @Expose
    private Boolean isETAdmin;
    @SerializedName("IsLMAdmin")
    @Expose
    private Boolean isLMAdmin;


    /**
     * Each visible-entity list is paired with a separate ...Str field read from its own JSON key.
     * Nothing here derives one from the other, so after a setter changes one, the other keeps its
     * old value.
     */
    @SerializedName("VisibleCompanies")
    @Expose
    private List<Integer> visibleCompanies = null;
    @SerializedName("VisibleCompaniesStr")
    @Expose
    private String visibleCompaniesStr;

    @SerializedName("VisibleGroups")
    @Expose
    private List<Integer> visibleGroups = null;
    @SerializedName("VisibleGroupsStr")
    @Expose
    private String visibleGroupsStr;

    /**
     * Gson converts each element here to Long, so an id above Integer.MAX_VALUE (2147483647) still
     * fits. In the Integer lists such a value fails to parse.
     */
    @SerializedName("VisibleUsers")
    @Expose
    private List<Long> visibleUsers = null;
    @SerializedName("VisibleUsersStr")
    @Expose
    private String visibleUsersStr;

    @SerializedName("Grants")
    @Expose
    private List<Integer> grants = null;

    /**
     * Fields typed Object take whatever JSON type arrives. Gson's default handling gives null, a
     * String, a Boolean, a Double for any number (7 becomes 7.0), a List or a Map, so callers must
     * check the runtime type before casting.
     */
    @SerializedName("EditID")
    @Expose
    private Object editID;
    @SerializedName("EditName")
    @Expose
    private Object editName;
    @SerializedName("LoginU")
    @Expose
    private String loginU;
    @SerializedName("LoginP")
    @Expose
    private String loginP;
    @SerializedName("AccountID")
    @Expose
    private Object accountID;
    @SerializedName("EditDip")
    @Expose
    private Object editDip;
    /**
     * Read from "CompanyId" but reached through getcAZD()/setcAZD() rather than a getCompanyId()
     * pair.
     */
    @SerializedName("CompanyId")
    @Expose
    private Integer companyId;
    @SerializedName("EditOwner")
    @Expose
    private Object editOwner;
    @SerializedName("RefPeriod")
    @Expose
    private Object refPeriod;
    @SerializedName("ReadOnlyTS")
    @Expose
    private Object readOnlyTS;
    @SerializedName("TTMode")
    @Expose
    private Object tTMode;
    @SerializedName("TSMode")
    @Expose
    private Object tSMode;
    @SerializedName("PMMode")
    @Expose
    private Object pMMode;

    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("EditFreq")
    @Expose
    private Object editFreq;
    @SerializedName("EditDate")
    @Expose
    private String editDate;

    /**
     * A primitive boolean, unlike the admin flags, so an absent key leaves false. The accessors
     * are isObsEnabled()/setObsEnabled(), not names built from the capitalised field name.
     */
    @SerializedName("IsObsEnabled")
    @Expose
    private boolean IsObsEnabled;

    /**
     * The JSON key "C_STRU" maps onto a field named obsStru, and only this annotation links the
     * two.
     */
    @SerializedName("C_STRU")
    @Expose
    private String obsStru;
    /**
     * Kept as a String, so any numeric use must parse it and handle null or non-numeric text.
     */
    @SerializedName("ForPageSize")
    @Expose
    private String forPageSize;
    /**
     * Date and time values arrive as raw strings and are not parsed here, so their format is
     * whatever the JSON carries.
     */
    @SerializedName("PinChangeDateStr")
    @Expose
    private String PinChangeDateStr;

    @SerializedName("IdealTime")
    @Expose
    private String IdealTime;

    @SerializedName("LoginPN")
    @Expose
    private String loginPN;


    @SerializedName("UserImage")
    @Expose
    private String userImage;

    /**
     * Stored and returned exactly as given; the model neither checks nor changes it.
     */
    @SerializedName("Token")
    @Expose
    private String token;

    public boolean isObsEnabled() {
        return IsObsEnabled;
    }

    public void setObsEnabled(boolean obsEnabled) {
        IsObsEnabled = obsEnabled;
    }

    public String getObsStru() {
        return obsStru;
    }

    public void setObsStru(String obsStru) {
        this.obsStru = obsStru;
    }

    public String getPinChangeDateStr() {
        return PinChangeDateStr;
    }

    public void setPinChangeDateStr(String pinChangeDateStr) {
        PinChangeDateStr = pinChangeDateStr;
    }

    public String getLoginPN() {
        return loginPN;
    }

    public void setLoginPN(String loginPN) {
        this.loginPN = loginPN;
    }

    public String getIdealTime() {
        return IdealTime;
    }

    public void setIdealTime(String idealTime) {
        IdealTime = idealTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this model. The
     * same holds for every List getter below.
     */
    public List<String> getlIC() {
        return licenses;
    }

    public void setlIC(List<String> licenses) {
        this.licenses = licenses;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public Long getAccount() {
        return account;
    }

    public void setAccount(Long account) {
        this.account = account;
    }

    public Long getAccountDec() {
        return accountDec;
    }

    public void setAccountDec(Long accountDec) {
        this.accountDec = accountDec;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getcUser() {
        return cUser;
    }

    public void setcUser(String cUser) {
        this.cUser = cUser;
    }

    public Boolean getSysAdmin() {
        return isSysAdmin;
    }

    public void setSysAdmin(Boolean sysAdmin) {
        isSysAdmin = sysAdmin;
    }

    public Boolean getTTAdmin() {
        return isTTAdmin;
    }

    public void setTTAdmin(Boolean TTAdmin) {
        isTTAdmin = TTAdmin;
    }

    public Boolean getETAdmin() {
        return isETAdmin;
    }

    public void setETAdmin(Boolean ETAdmin) {
        isETAdmin = ETAdmin;
    }

    public Boolean getLMAdmin() {
        return isLMAdmin;
    }

    public void setLMAdmin(Boolean LMAdmin) {
        isLMAdmin = LMAdmin;
    }

    public List<Integer> getVisibleCompanies() {
        return visibleCompanies;
    }

    public void setVisibleCompanies(List<Integer> visibleCompanies) {
        this.visibleCompanies = visibleCompanies;
    }

    public String getVisibleCompaniesStr() {
        return visibleCompaniesStr;
    }

    public void setVisibleCompaniesStr(String visibleCompaniesStr) {
        this.visibleCompaniesStr = visibleCompaniesStr;
    }

    public List<Integer> getVisibleGroups() {
        return visibleGroups;
    }

    public void setVisibleGroups(List<Integer> visibleGroups) {
        this.visibleGroups = visibleGroups;
    }

    public String getVisibleGroupsStr() {
        return visibleGroupsStr;
    }

    public void setVisibleGroupsStr(String visibleGroupsStr) {
        this.visibleGroupsStr = visibleGroupsStr;
    }

    public List<Long> getVisibleUsers() {
        return visibleUsers;
    }

    public void setVisibleUsers(List<Long> visibleUsers) {
        this.visibleUsers = visibleUsers;
    }

    public String getVisibleUsersStr() {
        return visibleUsersStr;
    }

    public void setVisibleUsersStr(String visibleUsersStr) {
        this.visibleUsersStr = visibleUsersStr;
    }

    public List<Integer> getGrants() {
        return grants;
    }

    public void setGrants(List<Integer> grants) {
        this.grants = grants;
    }

    public Object getEditID() {
        return editID;
    }

    public void setEditID(Object editID) {
        this.editID = editID;
    }

    public Object getEditName() {
        return editName;
    }

    public void setEditName(Object editName) {
        this.editName = editName;
    }

    public String getLoginU() {
        return loginU;
    }

    public void setLoginU(String loginU) {
        this.loginU = loginU;
    }

    public String getLoginP() {
        return loginP;
    }

    public void setLoginP(String loginP) {
        this.loginP = loginP;
    }

    public Object getAccountID() {
        return accountID;
    }

    public void setAccountID(Object accountID) {
        this.accountID = accountID;
    }

    public Object getEditDip() {
        return editDip;
    }

    public void setEditDip(Object editDip) {
        this.editDip = editDip;
    }

    public Integer getcAZD() {
        return companyId;
    }

    public void setcAZD(Integer companyId) {
        this.companyId = companyId;
    }

    public Object getEditOwner() {
        return editOwner;
    }

    public void setEditOwner(Object editOwner) {
        this.editOwner = editOwner;
    }

    public Object getRefPeriod() {
        return refPeriod;
    }

    public void setRefPeriod(Object refPeriod) {
        this.refPeriod = refPeriod;
    }

    public Object getReadOnlyTS() {
        return readOnlyTS;
    }

    public void setReadOnlyTS(Object readOnlyTS) {
        this.readOnlyTS = readOnlyTS;
    }

    public Object gettTMode() {
        return tTMode;
    }

    public void settTMode(Object tTMode) {
        this.tTMode = tTMode;
    }

    public Object gettSMode() {
        return tSMode;
    }

    public void settSMode(Object tSMode) {
        this.tSMode = tSMode;
    }

    public Object getpMMode() {
        return pMMode;
    }

    public void setpMMode(Object pMMode) {
        this.pMMode = pMMode;
    }

    public Object getEditFreq() {
        return editFreq;
    }

    public void setEditFreq(Object editFreq) {
        this.editFreq = editFreq;
    }

    public String getEditDate() {
        return editDate;
    }

    public void setEditDate(String editDate) {
        this.editDate = editDate;
    }


    public String getForPageSize() {
        return forPageSize;
    }

    public void setForPageSize(String forPageSize) {
        this.forPageSize = forPageSize;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
