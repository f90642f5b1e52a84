// Stand-in for Realm's io.realm.RealmModel (Realm's native core runs only on Android): a marker for stored classes.
package io.realm;

public interface RealmModel {
}
