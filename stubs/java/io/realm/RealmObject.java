// Stand-in for Realm Java's io.realm.RealmObject: base class of the stored models.
package io.realm;

public abstract class RealmObject {

    /** The store holding this object; null while unmanaged or after deletion. Not saved itself. */
    transient Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not managed by Realm or was already deleted.");
        }
        realm.delete(this);
    }
}
