// Stand-in for Realm Java's io.realm.RealmList: the list type of model fields, here a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
