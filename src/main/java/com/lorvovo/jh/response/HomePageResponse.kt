/*
 * Home page content stored as one Realm row, id 1 by default, holding block sliders and top
 * sliders read from top-slider.
 */
package com.lorvovo.jh.response

import com.lorvovo.jh.model.HomePageBlock
import com.lorvovo.jh.model.TopSliderModel
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class HomePageResponse(@PrimaryKey var id: Int = 1,
                            var sliders: RealmList<HomePageBlock>? = null,
                            @SerializedName("top-slider")
                            var topSliders: RealmList<TopSliderModel>? = null): RealmObject() {

    /**
     * True only while all three fields still hold their defaults.
     */
    fun isEmptyResponse() = id == 1 && sliders == null && topSliders == null

}
