/*
 * Writes the constructor's code into each district info before the listener gets it, tying the
 * result to that code.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.DistrictInfo
import io.reactivex.functions.Consumer

internal class GetDistrictInfoConsumer<out T>(private val code: Int, private val callBack: OnRequestListener<DistrictInfo>) : Consumer<DistrictInfo> {
    override fun accept(info: DistrictInfo) {
        info.code = code
        callBack.onCallBack(info)
    }
}
