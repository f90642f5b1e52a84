/*
 * Describes one item inside a package combination, as Gson decodes it from JSON. It carries
 * product and variant ids, SKU, size and color, quantity, image paths, a nested Combination and an
 * optional parameter list. Price, cost and total arrive as strings, while the ids and qty are
 * integers.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

data class PackageCombinationsItem(

        @field:SerializedName("gender")
        val gender: String = "",

        @field:SerializedName("color_order")
        val colorOrder: String = "",

        @field:SerializedName("color_state")
        val colorState: String = "",

        @field:SerializedName("total")
        val total: String = "",

        @field:SerializedName("price")
        val price: String = "",

        @field:SerializedName("sub_category_id")
        val subCategoryId: Int = 0,

        @field:SerializedName("variant")
        val variant: String = "",

        @field:SerializedName("id")
        val id: Int = 0,

        @field:SerializedName("sku")
        val sku: String = "",

        @field:SerializedName("combination")
        val combination: Combination,

        @field:SerializedName("assortment_id")
        val assortmentId: Int = 0,

        @field:SerializedName("product")
        val product: String = "",

        @field:SerializedName("cost")
        val cost: String = "",

        @field:SerializedName("id_variant")
        val idVariant: Int = 0,

        @field:SerializedName("url_product")
        val urlProduct: String = "",

        @field:SerializedName("url_variant")
        val urlVariant: String = "",

        @field:SerializedName("size_order")
        val sizeOrder: String = "",

        @field:SerializedName("id_product")
        val idProduct: Int = 0,

        @field:SerializedName("img_path_full")
        val imgPathFull: String = "",

        @field:SerializedName("is_need_line_spool")
        val isNeedLineSpool: Boolean = false,

        @field:SerializedName("img_path")
        val imgPath: String = "",

        @field:SerializedName("img_path2")
        val imgPath2: String = "",

        @field:SerializedName("qty")
        val qty: Int = 0,

        @field:SerializedName("parameters")
        val parameters: List<ParametersItem>?
)
