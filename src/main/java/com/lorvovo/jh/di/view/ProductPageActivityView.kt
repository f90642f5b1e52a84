/*
 * Product page contract that receives the product, which may be null, along with its images, badge
 * counts as strings, and compare texts. It also shows the Google Pay, go-to-cart and line-spooling
 * dialogs. The view stores a flag saying whether line spooling came from the frequently-bought
 * section.
 */
package com.lorvovo.jh.di.view

import com.lorvovo.jh.model.IHasBothMedia
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.VariantsItem

interface ProductPageActivityView {
    fun update(product: SingleProduct?)
    
    fun setCartBadge(cartCount: String)
    fun setMessageBadge(unreadCount: String)
    
    fun setCompareItemText(compareItemText: VariantsItem)
    fun setThisItemText(thisCompareItemText: VariantsItem)
    
    fun updateImages(imagesList: List<IHasBothMedia>)
    fun showGooglePayDialog()
    fun isLineSpoolingFromFreqBought(): Boolean
    fun setLineSpoolingFromFreqBought(isFrom: Boolean)
    fun showGoToCartDialog()
    fun showLineSpoolingDialog(combinationId: String?)
    fun cartCleared()
}
