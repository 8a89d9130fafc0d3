/*
 * Gson maps the "$id", "ApiVersion", "IosVersion" and "AndroidVersion" keys into this model. All
 * values are strings, so any version comparison has to parse them first.
 */
package com.po.nimtTeamSpace.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateDataModel {
    @SerializedName("$id")
    @Expose
    private String $id;

    /**
     * The key is "ApiVersion" but the field is Apiversion. The mapping comes from the annotation,
     * so the field's casing does not affect it.
     */
    @SerializedName("ApiVersion")
    @Expose
    private String Apiversion;

    @SerializedName("IosVersion")
    @Expose
    private String Iosversion;

    @SerializedName("AndroidVersion")
    @Expose
    private String Androidversion;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getApiversion() {
        return Apiversion;
    }

    public void setApiversion(String apiversion) {
        Apiversion = apiversion;
    }

    public String getIosversion() {
        return Iosversion;
    }

    public void setIosversion(String iosversion) {
        Iosversion = iosversion;
    }

    /**
     * This returns the raw string. A plain string compare would order "10" before "9", so versions
     * have to be split and compared as numbers.
     */
    public String getAndroidversion() {
        return Androidversion;
    }

    public void setAndroidversion(String androidversion) {
        Androidversion = androidversion;
    }
}
