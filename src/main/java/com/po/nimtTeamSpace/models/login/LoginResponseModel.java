package com.po.nimtTeamSpace.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetToken. The "data" key is bound to LoginModel.
 */
public class LoginResponseModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private LoginModel loginData;

    public Boolean getSuccess() {
        return success;
    }

    public LoginModel getLoginData() {
        return loginData;
    }
}
