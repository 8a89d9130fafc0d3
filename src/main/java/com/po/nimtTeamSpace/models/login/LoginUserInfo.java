/*
 * Gson binding for a user record holding identity values, admin flags, visibility lists, session
 * strings and display settings, with each field tied to its JSON key by @SerializedName. Several
 * keys are typed as Object, so their runtime type depends on the JSON value received. Keys that
 * have both a list and a "Str" form, such as VisibleCompanies and VisibleCompaniesStr, are
 * separate fields, and setting one never updates the other. Getters and setters only store and
 * return references, with no checks or conversions.
 */
package com.po.nimtTeamSpace.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginUserInfo {

    /**
     * The JSON key "$id" lands in the field id, which is exposed as getId and setId.
     */
    @SerializedName("$id")
    @Expose
    private String id;
    /**
     * Integer, so a CustomerID above 2147483647 makes Gson throw during parsing. Account and
     * AccountDec below are Long and accept values such as 3000000000.
     */
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("Account")
    @Expose
    private Long account;
    @SerializedName("AccountDec")
    @Expose
    private Long accountDec;
    @SerializedName("AccountName")
    @Expose
    private String accountName;
    /**
     * The key c_user maps to cUser, whose accessors are getcUser and setcUser with a lowercase c.
     */
    @SerializedName("c_user")
    @Expose
    private String cUser;
    /**
     * The four admin flags are boxed Boolean, so a missing key leaves null. Their getters drop the
     * "is" prefix, for example getSysAdmin and getTTAdmin.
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
     * The lists start as null and stay null if the key is absent. A JSON array that is present
     * replaces them with a list built by Gson.
     */
    @SerializedName("Grants")
    @Expose
    private List<Integer> grants = null;
    /**
     * The key LIC maps to lIC, with accessors getlIC and setlIC, and its elements are read as
     * strings.
     */
    @SerializedName("LIC")
    @Expose
    private List<String> lIC = null;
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
     * Typed List<Long>, while the company and group lists are List<Integer>. A user id above
     * 2147483647 still parses here, but the same value in VisibleCompanies or VisibleGroups would
     * make Gson throw.
     */
    @SerializedName("VisibleUsers")
    @Expose
    private List<Long> visibleUsers = null;
    @SerializedName("VisibleUsersStr")
    @Expose
    private String visibleUsersStr;
    /**
     * Object-typed keys take whatever JSON shape arrives. A JSON number becomes a Double, so 7
     * reads back as 7.0; a string stays a String, an object becomes a map, an array becomes a
     * list, and null stays null. Callers must check the type before casting, and the same holds
     * for every other Object field in this class.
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
     * The JSON key CompanyId is stored in cAZD, so code looking for it must use getcAZD and
     * setcAZD.
     */
    @SerializedName("CompanyId")
    @Expose
    private Integer cAZD;
    @SerializedName("EditOwner")
    @Expose
    private Object editOwner;
    @SerializedName("RefPeriod")
    @Expose
    private Object refPeriod;
    @SerializedName("ReadOnlyTS")
    @Expose
    private Object readOnlyTS;
    /**
     * tTMode, tSMode and pMMode keep their lowercase-first Java names, so their accessors are
     * gettTMode, gettSMode and getpMMode.
     */
    @SerializedName("TTMode")
    @Expose
    private Object tTMode;
    @SerializedName("TSMode")
    @Expose
    private Object tSMode;
    @SerializedName("PMMode")
    @Expose
    private Object pMMode;
    @SerializedName("EditFreq")
    @Expose
    private Object editFreq;
    /**
     * Kept as the raw JSON string with no date parsing here, so any format check falls to the
     * caller.
     */
    @SerializedName("EditDate")
    @Expose
    private String editDate;
    /**
     * A string, not a number, so the caller must parse any page size. A JSON number under this key
     * is still accepted and stored as its text.
     */
    @SerializedName("ForPageSize")
    @Expose
    private String forPageSize;
    @SerializedName("UserImage")
    @Expose
    private String userImage;
    /**
     * Raw string copied from the "Token" key; this class neither validates nor refreshes it.
     */
    @SerializedName("Token")
    @Expose
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getlIC() {
        return lIC;
    }

    public void setlIC(List<String> lIC) {
        this.lIC = lIC;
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

    public void setSysAdmin(Boolean isSysAdmin) {
        this.isSysAdmin = isSysAdmin;
    }

    public Boolean getTTAdmin() {
        return isTTAdmin;
    }

    public void setTTAdmin(Boolean isTTAdmin) {
        this.isTTAdmin = isTTAdmin;
    }

    public Boolean getETAdmin() {
        return isETAdmin;
    }

    public void setETAdmin(Boolean isETAdmin) {
        this.isETAdmin = isETAdmin;
    }

    public Boolean getLMAdmin() {
        return isLMAdmin;
    }

    public void setLMAdmin(Boolean isLMAdmin) {
        this.isLMAdmin = isLMAdmin;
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
        return cAZD;
    }

    public void setcAZD(Integer cAZD) {
        this.cAZD = cAZD;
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
