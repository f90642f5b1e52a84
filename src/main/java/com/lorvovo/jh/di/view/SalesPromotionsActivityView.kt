/*
 * Sales promotions screen contract that receives the product list to display.
 */
package com.lorvovo.jh.di.view

import com.lorvovo.jh.model.Product

interface SalesPromotionsActivityView {
    fun showList(list: List<Product>)
}
