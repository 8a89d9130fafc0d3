/*
 * Holds one node of a tree as Gson reads it from JSON. Each field marked @SerializedName is filled
 * from the JSON key named there, so renaming a Java field is harmless but changing an annotation
 * value breaks the mapping. Nodes link upward through ParentId and also carry HasChild, Level,
 * indent and a LEVEL_ID_PATH string. ObsDataModelMain receives a list of these nodes under
 * TreeNodeData. ImgURl is the one field outside that mapping and is filled by callers.
 */
package com.po.nimtTeamSpace.models.obsstructureModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OBSDataModel {

    @SerializedName("$id")
    @Expose
    private String $id;
    /**
     * id is kept as a String while ParentId is an Integer, so matching a node to its children
     * needs a conversion on one side.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("P_ELMNT")
    @Expose
    private Integer pELMNT;
    @SerializedName("ParentId")
    @Expose
    private Integer parentId;
    @SerializedName("HasChild")
    @Expose
    private Integer haschild;
    @SerializedName("indent")
    @Expose
    private Integer indent;
    @SerializedName("Level")
    @Expose
    private Integer level;
    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Code")
    @Expose
    private String OBSCODE;

    private String ImgURl;


    @SerializedName("LEVEL_ID_PATH")
    @Expose
    private String LEVEL_ID_PATH;


    @SerializedName("TABLE_ID")
    @Expose
    private Integer tabelID;


    public String getImgURl() {
        return ImgURl;
    }

    public void setImgURl(String imgURl) {
        ImgURl = imgURl;
    }

    /**
     * No args constructor for use in serialization
     *
     */

    public OBSDataModel() {

    }


    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getpELMNT() {
        return pELMNT;
    }

    public void setpELMNT(Integer pELMNT) {
        this.pELMNT = pELMNT;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getHaschild() {
        return haschild;
    }

    public void setHaschild(Integer haschild) {
        this.haschild = haschild;
    }

    public Integer getIndent() {
        return indent;
    }

    public void setIndent(Integer indent) {
        this.indent = indent;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOBSCODE() {
        return OBSCODE;
    }

    public void setOBSCODE(String OBSCODE) {
        this.OBSCODE = OBSCODE;
    }

    /**
     * Unboxes the Integer field. If TABLE_ID was absent from the JSON and setTabelID was never
     * called, this throws NullPointerException.
     */
    public int getTabelID() {
        return tabelID;
    }

    public void setTabelID(int tabelID) {
        this.tabelID = tabelID;
    }

    public String getLEVEL_ID_PATH() {
        return LEVEL_ID_PATH;
    }

    public void setLEVEL_ID_PATH(String LEVEL_ID_PATH) {
        this.LEVEL_ID_PATH = LEVEL_ID_PATH;
    }

}
