/*
 * Passes only the product's images to the callback and leaves out the rest of the product.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.SingleProduct

import io.reactivex.functions.Consumer

internal class ImagesConsumer(private var imagesCallBack: (Any?) -> Unit) : Consumer<SingleProduct> {
    override fun accept(data: SingleProduct) {
        imagesCallBack(data.productImages)
    }

}
