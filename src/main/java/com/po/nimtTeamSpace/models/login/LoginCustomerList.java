package com.po.nimtTeamSpace.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of LoginData.customerList, with the keys of NewLoginModel.CustomerList.
 */
public class LoginCustomerList {

    @SerializedName("CUSTOMER_DESCRIPTION")
    @Expose
    private String customerDescription;

    public String getCustomerDescription() {
        return customerDescription;
    }
}
