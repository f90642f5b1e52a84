/*
 * Trims the home page sliders in place before the response moves on. Blocks of types 1, 4 and 2
 * survive under size caps, and every other type is dropped.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.HomePageBlock
import com.lorvovo.jh.response.HomePageResponse

import io.reactivex.functions.Function
import io.realm.RealmList

internal object HomePageSliderFilter : Function<HomePageResponse, HomePageResponse> {
    override fun apply(result: HomePageResponse): HomePageResponse {
        val finalRealmList = RealmList<HomePageBlock>()
        var categorySlidesCount = 0

        for (i: Int in 0 until result.sliders!!.size) {
            // The caps count the whole kept list, not one type. With 10 blocks kept, a type 1
            // block is dropped, but type 4 blocks are still added until the list holds 12.
            if (result.sliders!![i].type == 1 && finalRealmList.size in 0..9) {
                finalRealmList.add(result.sliders!![i])
            }
            if (result.sliders!![i].type == 4 && finalRealmList.size in 0..11) {
                finalRealmList.add(result.sliders!![i])
            }
            if (result.sliders!![i].type == 2 && categorySlidesCount in 0..1) {
                categorySlidesCount += 1
                finalRealmList.add(result.sliders!![i])
            }
        }

        result.sliders = finalRealmList

        return result
    }

}
