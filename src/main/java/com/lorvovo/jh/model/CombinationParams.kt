/*
 * Holds the descriptive parameters of a combination, parsed by Gson and kept inside
 * CombinationMain.combinationParams.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every value, including the numeric-looking ones, is kept as a String that defaults to empty.
 */
data class CombinationParams(

    @field:SerializedName("approximate_mono_equivalent")
    val approximateMonoEquivalent: String="",

    @field:SerializedName("diameter")
    val diameter: String="",

    @field:SerializedName("color")
    val color: String="",

    @field:SerializedName("combination_id")
    val combinationId: String="",

    @field:SerializedName("lb_test")
    val lbTest: String="",

    @field:SerializedName("yardage")
    val yardage: String="",

    @field:SerializedName("length")
    val length: String=""
):Serializable
