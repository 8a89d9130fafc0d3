/*
 * Stores one form section in the local Realm database: a label, a sequence number, numeric ids and
 * the list of form controls it holds. Each field has a plain getter and setter. DataOffline keeps
 * these sections in its own list, so a section is reached from that record.
 */
package com.po.nimtTeamSpace.models.OfflineModel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class BpmObjectFormSectionOffline extends RealmObject {

    private String $id;

    private Double sectId;
    private String sectLblDsc;
    private Double sectSeq;
    private Double sectVcaId;
    private RealmList<BpmFormControlOffline> bpmFormControls = null;

    /**
     * Realm needs a public no-argument constructor. The control list starts as null here, so
     * callers must check for null or call setBpmFormControls before adding controls to a new
     * object.
     */
    public BpmObjectFormSectionOffline() {
        bpmFormControls = null;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String id) {
        this.$id = id;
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

    public RealmList<BpmFormControlOffline> getBpmFormControls() {
        return bpmFormControls;
    }

    public void setBpmFormControls(RealmList<BpmFormControlOffline> bpmFormControls) {
        this.bpmFormControls = bpmFormControls;
    }
}
