/*
 * Bundles a product detail payload decoded by Gson: the main product plus related lists such as
 * reviews, images, videos, tech specs and comparisons, all serializable as one object.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Most lists are nullable, so callers must null-check them before iterating, while product and
 * reviews are declared non-null. Java serialization also requires every nested item type to be
 * Serializable.
 */
data class SingleProduct(

	@field:SerializedName("also_bought")
	val alsoBought: List<AlsoBoughtItem>?,

	@field:SerializedName("product")
	val product: ProductsItem,

	@field:SerializedName("count_reviews")
	val countReviews: Int = 0,

	@field:SerializedName("tech_specs")
	val techSpecs: List<TechSpecsItem>?,

	@field:SerializedName("compare")
	val compareItems: List<CompareItem>?,

	@field:SerializedName("is_variant_page")
	val isVariantPage: Boolean = false,

	@field:SerializedName("what_you_need")
	val whatYouNeed: List<WhatYouNeedItem>?,

	@field:SerializedName("product_images")
	val productImages: List<ProductImagesItem>?,

	@field:SerializedName("product_videos")
	val productVideos: List<ProductVideosItem>?,

	@field:SerializedName("also_bought_title")
	val alsoBoughtTitle: String = "",

	@field:SerializedName("incentive_product")
	val incentiveProduct: String = "",

	@field:SerializedName("reviews")
	val reviews: List<ReviewItem>
) : Serializable
