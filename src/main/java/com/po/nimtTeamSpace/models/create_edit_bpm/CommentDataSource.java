/*
 * Holds one comment on an object: its id, text, the commenting user and the date, plus the object
 * id, form type and mode it belongs to, each mapped to a JSON key. Each accessor only reads or
 * writes its own field. cUten is the one type mismatch: it is stored as a boxed Long but exposed
 * through a long getter and setter.
 */
package com.po.nimtTeamSpace.models.create_edit_bpm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentDataSource {

    @SerializedName("$id")
    @Expose
    private String $id;

    @SerializedName("CommentId")
    @Expose
    private Integer commentId;
    @SerializedName("Comment")
    @Expose
    private String comment;
    /**
     * A boxed Long, so a missing CUten key leaves null. getcUten unboxes this field into a
     * primitive, so the field must hold a value before that getter is called, or a
     * NullPointerException follows.
     */
    @SerializedName("CUten")
    @Expose
    private Long cUten;
    @SerializedName("CProg")
    @Expose
    private Integer cProg;
    /**
     * Read from the CUser key but stored and exposed as UserName, so the JSON key appears only in
     * this annotation.
     */
    @SerializedName("CUser")
    @Expose
    private String UserName;
    @SerializedName("CommentDate")
    @Expose
    private String commentDate;

    @SerializedName("Mode")
    @Expose
    private String mode;
    @SerializedName("ObjId")
    @Expose
    private Integer objId;
    @SerializedName("FormType")
    @Expose
    private String formType;

    @SerializedName("ObjectBehaviour")
    @Expose
    private Integer ObjectBehaviour;

    public Integer getObjectBehaviour() {
        return ObjectBehaviour;
    }

    public void setObjectBehaviour(Integer objectBehaviour) {
        ObjectBehaviour = objectBehaviour;
    }


    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }


    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public Integer getObjId() {
        return objId;
    }

    public void setObjId(Integer objId) {
        this.objId = objId;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }


    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getcUten() {
        return cUten;
    }

    /**
     * Takes a primitive long that is boxed on assignment, so this setter can never store null into
     * the field.
     */
    public void setcUten(long cUten) {
        this.cUten = cUten;
    }

    public Integer getcProg() {
        return cProg;
    }

    public void setcProg(Integer cProg) {
        this.cProg = cProg;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
