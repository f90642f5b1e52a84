/*
 * Holds one package record deserialized by Gson, which maps the JSON keys onto Kotlin properties.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

/**
 * packageCombinations is nullable and has no default, so every constructor call must pass it. Its
 * JSON key is camelCase, unlike the others.
 */
data class PackagesItem(@SerializedName("package_status")
                        val packageStatus: String = "",
                        @SerializedName("packageCombinations")
                        val packageCombinations: List<PackageCombinationsItem>?,
                        @SerializedName("can_return_package")
                        val canReturnPackage: Boolean = false,
                        @SerializedName("id")
                        val id: Int = 0)
