/*
 * Wraps an injected Realm for cached records: each save and delete runs in its own transaction,
 * and every read returns unmanaged copies made with copyFromRealm rather than live Realm objects.
 */
package com.lorvovo.jh.realm

import com.lorvovo.jh.model.CountryModel
import com.lorvovo.jh.model.StateModel
import com.lorvovo.jh.model.User
import com.lorvovo.jh.response.HomePageResponse
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject
import javax.inject.Inject

class RealmManager @Inject constructor(private val realm: Realm) {

    /**
     * A null argument is ignored; otherwise the object is inserted, or overwritten when its
     * primary key already exists.
     */
    fun save(data: RealmObject?) {
        if (data == null) return
        realm.beginTransaction()
        realm.copyToRealmOrUpdate(data)
        realm.commitTransaction()
    }

    fun save(objects: Iterable<RealmModel>?) {
        if (objects == null) return
        realm.beginTransaction()
        realm.copyToRealmOrUpdate(objects)
        realm.commitTransaction()
    }

    fun delete(clazz: Class<out RealmModel>) {
        realm.beginTransaction()
        realm.delete(clazz)
        realm.commitTransaction()
    }

    fun getUser(id: Int?): User? {
        // Gives null when no User matches this idUser.
        val results = realm.where(User::class.java).equalTo("idUser", id).findFirst()
        return results?.let { realm.copyFromRealm(it) }
    }

    fun getStates(): List<StateModel>? {
        val results = realm.where(StateModel::class.java).findAll()
        // An empty table gives null rather than an empty list.
        return if (results.size != 0) {  realm.copyFromRealm(results) } else { null }
    }

    fun getCountries(): List<CountryModel>? {
        val results = realm.where(CountryModel::class.java).findAll()
        return if (results.size != 0) { realm.copyFromRealm(results) } else { null }
    }

    fun getHomeData() : HomePageResponse? {
        // Only the first stored HomePageResponse is read, the row whose id defaults to 1.
        val results = realm.where(HomePageResponse::class.java).findFirst()
        return results?.let { realm.copyFromRealm(results) }
    }
}
