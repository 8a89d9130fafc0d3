/*
 * Holds the payload that AdminModel's deserializer parses from the "data" object: an id, untyped
 * user info, a multiple-customer flag and a list of CustomerList entries. Gson fills every field
 * by its @SerializedName key, and the accessors only read and write them.
 */
package com.po.nimtTeamSpace.models.NewLoginModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewLoginData {

    @SerializedName("$id")
    @Expose
    private String $id;
    /**
     * Typed Object, so Gson keeps whatever JSON arrives here as generic values: an object becomes
     * a map and an array a list, and callers must cast.
     */
    @SerializedName("userInfo")
    @Expose
    private Object userInfo;
    /**
     * Boolean, so the flag is null when the key is absent rather than false.
     */
    @SerializedName("isMultipleCustomerPresent")
    @Expose
    private Boolean isMultipleCustomerPresent;
    /**
     * Stays null when "customerList" is missing; when present, Gson builds the list and parses
     * each element as a CustomerList.
     */
    @SerializedName("customerList")
    @Expose
    private List<CustomerList> customerList = null;

    /**
     * @return The $id
     */
    public String get$id() {
        return $id;
    }

    /**
     * @param $id The $id
     */
    public void set$id(String $id) {
        this.$id = $id;
    }

    /**
     * @return The isMultipleCustomerPresent
     */
    public Boolean getIsMultipleCustomerPresent() {
        return isMultipleCustomerPresent;
    }

    /**
     * @param isMultipleCustomerPresent The isMultipleCustomerPresent
     */
    public void setIsMultipleCustomerPresent(Boolean isMultipleCustomerPresent) {
        this.isMultipleCustomerPresent = isMultipleCustomerPresent;
    }

    /**
     * @return The customerList
     */
    public List<CustomerList> getCustomerList() {
        return customerList;
    }

    /**
     * @param customerList The customerList
     */
    public void setCustomerList(List<CustomerList> customerList) {
        this.customerList = customerList;
    }

    public Object getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Object userInfo) {
        this.userInfo = userInfo;
    }
}
