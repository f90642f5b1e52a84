/*
 * Gift card amount screen contract that receives one product to list.
 */
package com.lorvovo.jh.di.view

import com.lorvovo.jh.model.ProductsItem

interface GiftCardAmountView {
   fun showList(product: ProductsItem)
}
