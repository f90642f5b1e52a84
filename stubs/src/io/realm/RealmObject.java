// Stand-in for Realm's io.realm.RealmObject (Realm's native core runs only on Android): base of stored classes.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
