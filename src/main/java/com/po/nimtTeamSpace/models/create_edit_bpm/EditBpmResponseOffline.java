/*
 * Stores one JSON string as a Realm object. The public getter and setter go through
 * realmGet$jsonstring and realmSet$jsonstring, which a managed proxy subclass overrides to reach
 * the database. The constructor injects the proxy's context only when the instance is such a
 * proxy.
 */
package com.po.nimtTeamSpace.models.create_edit_bpm;

import io.realm.RealmObject;
import io.realm.com_po_nimtTeamSpace_models_create_edit_bpm_EditBpmResponseOfflineRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class EditBpmResponseOffline extends RealmObject
        implements com_po_nimtTeamSpace_models_create_edit_bpm_EditBpmResponseOfflineRealmProxyInterface {

    private String jsonstring;

    public EditBpmResponseOffline() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getJsonstring() {
        return realmGet$jsonstring();
    }

    public void setJsonstring(String jsonstring) {
        realmSet$jsonstring(jsonstring);
    }

    @Override
    public String realmGet$jsonstring() {
        return jsonstring;
    }

    @Override
    public void realmSet$jsonstring(String jsonstring) {
        this.jsonstring = jsonstring;
    }
}
