package com.lorvovo.jh.api

import com.lorvovo.jh.model.HomePageBlock
import com.lorvovo.jh.response.HomePageResponse

import io.reactivex.functions.Function
import io.realm.RealmList

/**
 * Same filtering as HomePageSliderFilter; sliders must be non-null or this throws.
 */
internal object HomePageSliderFilter4 : Function<HomePageResponse, HomePageResponse> {
    override fun apply(result: HomePageResponse): HomePageResponse {
        val finalRealmList = RealmList<HomePageBlock>()
        var categorySlidesCount = 0

        for (i: Int in 0 until result.sliders!!.size) {
            // The cap counts every block already kept, e.g. 3 earlier type 2 and 4 entries leave
            // room for 7.
            if (result.sliders!![i].type == 1 && finalRealmList.size in 0..9) { //max block categories is 10!
                finalRealmList.add(result.sliders!![i])
            }
            if (result.sliders!![i].type == 4 && finalRealmList.size in 0..11) { //max block lastVisited is 12!
                finalRealmList.add(result.sliders!![i])
            }
            // Only this type has a dedicated counter, so its limit ignores how many other blocks
            // are kept.
            if (result.sliders!![i].type == 2 && categorySlidesCount in 0..1) { //max block categorySlides is 2!
                categorySlidesCount += 1
                finalRealmList.add(result.sliders!![i])
            }
        }

        result.sliders = finalRealmList //the final version of slider content!

        return result
    }

}
