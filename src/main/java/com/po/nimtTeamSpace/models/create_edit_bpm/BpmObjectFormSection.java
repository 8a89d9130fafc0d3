/*
 * Describes one form section by its label, order, ids and read-only flag, and owns the list of
 * BpmFormControl entries shown in it, so a parsed section carries its controls nested beneath it.
 */
package com.po.nimtTeamSpace.models.create_edit_bpm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BpmObjectFormSection {
    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("SectLblDsc")
    @Expose
    private String sectLblDsc;
    @SerializedName("SectSeq")
    @Expose
    private Double sectSeq;
    @SerializedName("SectId")
    @Expose
    private Double sectId;
    @SerializedName("SectVcaId")
    @Expose
    private Double sectVcaId;
    @SerializedName("IsReadOnly")
    @Expose
    private Boolean isReadOnlySec;

    public Boolean getReadOnlySec() {
        return isReadOnlySec;
    }

    public void setReadOnlySec(Boolean readOnlySec) {
        isReadOnlySec = readOnlySec;
    }

    @SerializedName("bpmFormControls")
    @Expose
    private List<BpmFormControl> bpmFormControls = null;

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

    public Double getSectSeq() {
        return sectSeq;
    }

    public void setSectSeq(Double sectSeq) {
        this.sectSeq = sectSeq;
    }

    public Double getSectId() {
        return sectId;
    }

    public void setSectId(Double sectId) {
        this.sectId = sectId;
    }

    public Double getSectVcaId() {
        return sectVcaId;
    }

    public void setSectVcaId(Double sectVcaId) {
        this.sectVcaId = sectVcaId;
    }

    public List<BpmFormControl> getBpmFormControls() {
        return bpmFormControls;
    }

    public void setBpmFormControls(List<BpmFormControl> bpmFormControls) {
        this.bpmFormControls = bpmFormControls;
    }

}
