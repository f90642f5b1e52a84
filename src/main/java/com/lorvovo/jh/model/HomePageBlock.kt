/*
 * Realm-stored home page block; the class is open and every parameter has a default because Realm
 * subclasses models and needs a no-argument constructor.
 */
package com.lorvovo.jh.model

import io.realm.RealmList
import io.realm.RealmObject

open class HomePageBlock (
        var variants: RealmList<HomeVariant>? = null,
        var id: Int = 0,
        var name: String = "",
        var url: String = "",
        var type: Int = 0,
        var sort: Int = 0,
        var image: String = ""


) : RealmObject()
