/*
 * Holds one section of a downloaded form as Gson binds it from JSON: its label, sequence number,
 * two ids and the DownloadBpmFormControl items it contains. DownloadBpmObjectFormData keeps these
 * in bpmObjectFormSections. Nothing here sorts by sectSeq, so sections and their controls stay in
 * JSON array order.
 */
package com.po.nimtTeamSpace.models.downloadofflinetemplate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadBpmObjectFormSection {

    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("SectLblDsc")
    @Expose
    private String sectLblDsc;
    @SerializedName("SectSeq")
    @Expose
    private Integer sectSeq;
    @SerializedName("SectId")
    @Expose
    private Integer sectId;
    @SerializedName("SectVcaId")
    @Expose
    private Integer sectVcaId;
    /**
     * Null when the key is absent and empty for an empty array, so a section with no controls can
     * arrive in either form and readers must handle both.
     */
    @SerializedName("bpmFormControls")
    @Expose
    private List<DownloadBpmFormControl> bpmFormControls = null;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getSectLblDsc() {
        return sectLblDsc;
    }

    public void setSectLblDsc(String sectLblDsc) {
        this.sectLblDsc = sectLblDsc;
    }

    public Integer getSectSeq() {
        return sectSeq;
    }

    public void setSectSeq(Integer sectSeq) {
        this.sectSeq = sectSeq;
    }

    public Integer getSectId() {
        return sectId;
    }

    public void setSectId(Integer sectId) {
        this.sectId = sectId;
    }

    public Integer getSectVcaId() {
        return sectVcaId;
    }

    public void setSectVcaId(Integer sectVcaId) {
        this.sectVcaId = sectVcaId;
    }

    public List<DownloadBpmFormControl> getBpmFormControls() {
        return bpmFormControls;
    }

    public void setBpmFormControls(List<DownloadBpmFormControl> bpmFormControls) {
        this.bpmFormControls = bpmFormControls;
    }

}
