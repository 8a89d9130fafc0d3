/*
 * Gson binding whose customerList entries deserialize into CustomerList from the NewLoginModel
 * package, and whose userInfo object deserializes into LoginUserInfoModel. Beyond those, it holds
 * only a "$id" string and a boxed multiple-customer flag, with plain getters and setters.
 */
package com.po.nimtTeamSpace.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.po.nimtTeamSpace.models.NewLoginModel.CustomerList;

import java.util.List;

/**
 * Same JSON keys as LoginData, but bound to CustomerList and LoginUserInfoModel.
 * Changing a key in one class does not change it in the other.
 */
public class LoginModel {

    @SerializedName("$id")
    @Expose
    private String id;
    /**
     * Boolean wrapper, so reading it in a condition while it is null throws NullPointerException
     * on unboxing.
     */
    @SerializedName("isMultipleCustomerPresent")
    @Expose
    private Boolean isMultipleCustomerPresent;
    /**
     * Left null when customerList is missing from the JSON. Only an explicit array, even an empty
     * one, produces a list object.
     */
    @SerializedName("customerList")
    @Expose
    private List<CustomerList> customerList = null;
    @SerializedName("userInfo")
    @Expose
    private LoginUserInfoModel userInfo;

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

    public List<CustomerList> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<CustomerList> customerList) {
        this.customerList = customerList;
    }

    public LoginUserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LoginUserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

}
