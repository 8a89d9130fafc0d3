// Stand-in for Realm Java's io.realm.RealmResults: a live list, so objects deleted, added or changed
// are reflected on the next size() or get().
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions;

    RealmResults(Realm realm, Class<E> clazz, List<Object[]> conditions) {
        this.realm = realm;
        this.clazz = clazz;
        this.conditions = conditions;
    }

    @Override
    public E get(int location) {
        return realm.select(clazz, conditions).get(location);
    }

    @Override
    public int size() {
        return realm.select(clazz, conditions).size();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, new ArrayList<>(conditions));
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> rows = realm.select(clazz, conditions);
        for (E row : rows) {
            row.deleteFromRealm();
        }
        return !rows.isEmpty();
    }
}
