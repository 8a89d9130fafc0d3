/*
 * Carries a token, an account number, permission flags and the identifiers of one object (object,
 * form id and type, C_PROG, workflow id and step, delete flag) as a set of getter and setter
 * pairs. Every field is a boxed type with no initializer, so each one reads null until it is set,
 * and unboxing it unset throws NullPointerException.
 */
package com.po.nimtTeamSpace.models.ContextMenuModel;

public class CheckContextMenuModel {

    private String token;

    /**
     * Account is the only Long here, while the other numeric fields are Integer, so it can hold
     * ids beyond the int range.
     */
    private Long Account;

    private Integer groupPermission;

    private Boolean Grants405;

    private Boolean isWidget;

    private Boolean Grants1;

    private Boolean Grants12;

    private Integer AZD;



    private Integer OBJ_ID;

    private Integer F_ID;

    private String F_TYPE;

    private Integer C_PROG;

    private Integer WF_ID;
    private Integer WF_STEP;

    private Boolean Is_Delete;

    public Integer getOBJ_ID() {
        return OBJ_ID;
    }

    public void setOBJ_ID(Integer OBJ_ID) {
        this.OBJ_ID = OBJ_ID;
    }

    public Integer getF_ID() {
        return F_ID;
    }

    /**
     * The parameter is spelled f_ID, so writing F_ID without "this." still assigns the field,
     * because the case differs.
     */
    public void setF_ID(Integer f_ID) {
        F_ID = f_ID;
    }

    public String getF_TYPE() {
        return F_TYPE;
    }

    public void setF_TYPE(String f_TYPE) {
        F_TYPE = f_TYPE;
    }

    public Integer getC_PROG() {
        return C_PROG;
    }

    public void setC_PROG(Integer c_PROG) {
        C_PROG = c_PROG;
    }

    public Integer getWF_ID() {
        return WF_ID;
    }

    public void setWF_ID(Integer WF_ID) {
        this.WF_ID = WF_ID;
    }

    public Integer getWF_STEP() {
        return WF_STEP;
    }

    public void setWF_STEP(Integer WF_STEP) {
        this.WF_STEP = WF_STEP;
    }

    public Boolean getIs_Delete() {
        return Is_Delete;
    }

    public void setIs_Delete(Boolean is_Delete) {
        Is_Delete = is_Delete;
    }

    /**
     * The accessors drop the "is" prefix, so the bean-style property name is "widget" even though
     * the field is isWidget.
     */
    public Boolean getWidget() {
        return isWidget;
    }

    public void setWidget(Boolean widget) {
        isWidget = widget;
    }

    public Long getAccount() {
        return Account;
    }

    public void setAccount(Long account) {
        Account = account;
    }

    public Integer getGroupPermission() {
        return groupPermission;
    }
    public void setGroupPermission(Integer groupPermission) {
        this.groupPermission = groupPermission;
    }

    public Boolean getGrants405() {
        return Grants405;
    }

    public void setGrants405(Boolean grants405) {
        Grants405 = grants405;
    }

    public Boolean getGrants1() {
        return Grants1;
    }

    public void setGrants1(Boolean grants1) {
        Grants1 = grants1;
    }

    public Boolean getGrants12() {
        return Grants12;
    }

    public void setGrants12(Boolean grants12) {
        Grants12 = grants12;
    }

    public Integer getAZD() {
        return AZD;
    }

    public void setAZD(Integer AZD) {
        this.AZD = AZD;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
