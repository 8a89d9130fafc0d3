/*
 * Binds one customer entry from the response, with its id and description, to fields through
 * @SerializedName, so the upper-case JSON keys need not match the Java names; getters and setters
 * only read and write those fields.
 */
package com.po.nimtTeamSpace.models.NewLoginModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerList {

    @SerializedName("$id")
    @Expose
    private String $id;
    /**
     * Integer rather than int, so a missing or null CUSTOMER_ID stays null instead of becoming 0.
     */
    @SerializedName("CUSTOMER_ID")
    @Expose
    private Integer cUSTOMERID;
    @SerializedName("CUSTOMER_DESCRIPTION")
    @Expose
    private String cUSTOMERDESCRIPTION;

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
     * @return The cUSTOMERID
     */
    public Integer getCUSTOMERID() {
        return cUSTOMERID;
    }

    /**
     * @param cUSTOMERID The CUSTOMER_ID
     */
    public void setCUSTOMERID(Integer cUSTOMERID) {
        this.cUSTOMERID = cUSTOMERID;
    }

    /**
     * @return The cUSTOMERDESCRIPTION
     */
    public String getCUSTOMERDESCRIPTION() {
        return cUSTOMERDESCRIPTION;
    }

    /**
     * @param cUSTOMERDESCRIPTION The CUSTOMER_DESCRIPTION
     */
    public void setCUSTOMERDESCRIPTION(String cUSTOMERDESCRIPTION) {
        this.cUSTOMERDESCRIPTION = cUSTOMERDESCRIPTION;
    }

}
