// Stand-in for the field-access interface that Realm generates for the model EditBpmResponseOffline.
package io.realm;

public interface com_po_nimtTeamSpace_models_create_edit_bpm_EditBpmResponseOfflineRealmProxyInterface {

    String realmGet$jsonstring();

    void realmSet$jsonstring(String value);
}
