/*
 * Gson binding for a JSON object with a "$id" string held as id, a multiple-customer flag, a
 * customerList array of LoginCustomerList, and a userInfo object bound to LoginUserInfo. It holds
 * no logic, only getters and setters.
 */
package com.po.nimtTeamSpace.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginData {

    @SerializedName("$id")
    @Expose
    private String id;
    /**
     * Boxed Boolean, so it is null when the key is absent. The accessors drop the "is" prefix and
     * are named getMultipleCustomerPresent and setMultipleCustomerPresent.
     */
    @SerializedName("isMultipleCustomerPresent")
    @Expose
    private Boolean isMultipleCustomerPresent;
    @SerializedName("customerList")
    @Expose
    private List<LoginCustomerList> customerList = null;
    @SerializedName("userInfo")
    @Expose
    private LoginUserInfo userInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getMultipleCustomerPresent() {
        return isMultipleCustomerPresent;
    }

    public void setMultipleCustomerPresent(Boolean isMultipleCustomerPresent) {
        this.isMultipleCustomerPresent = isMultipleCustomerPresent;
    }

    public List<LoginCustomerList> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<LoginCustomerList> customerList) {
        this.customerList = customerList;
    }

    public LoginUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LoginUserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
