/*
 * Top-level Gson mapping of a response that pairs a list of tree nodes under TreeNodeData, read as
 * OBSDataModel, with a list under TreeNodelImgMapData.
 */
package com.po.nimtTeamSpace.models.obsstructureModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObsDataModelMain {

    @SerializedName("$id")
    @Expose
    private String $id;
    /**
     * Both lists start null, and Gson replaces them only when their key is present, so callers
     * must handle a null list and not only an empty one.
     */
    @SerializedName("TreeNodeData")
    @Expose
    private List<OBSDataModel> treeNodeData = null;
    @SerializedName("TreeNodelImgMapData")
    @Expose
    private List<TreeNodelImgMapData> treeNodelImgMapData = null;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public List<OBSDataModel> getTreeNodeData() {
        return treeNodeData;
    }

    public void setTreeNodeData(List<OBSDataModel> treeNodeData) {
        this.treeNodeData = treeNodeData;
    }

    public List<TreeNodelImgMapData> getTreeNodelImgMapData() {
        return treeNodelImgMapData;
    }

    public void setTreeNodelImgMapData(List<TreeNodelImgMapData> treeNodelImgMapData) {
        this.treeNodelImgMapData = treeNodelImgMapData;
    }

}
