/*
 * Order screen contract that receives the spooling details of a product combination and shows the
 * line-spooling or go-to-cart dialogs.
 */
package com.lorvovo.jh.di.view

import java.util.ArrayList

interface OrderActivityView {
    fun setSpoolingInfo(productCombinationId: String, countOfLines: Int, reelNumber: Int, productName: String, productImage: String, positionNoLine: ArrayList<Int>, positionFilledLine: ArrayList<Int>)
    fun showLineSpoolingDialog(combinationId: String?)
    fun showGoToCartDialog()
}
