/*
 * Handles a product-page click: logged-in users get a cart-size check via
 * ProductPageActivityCartSizeCallback, others see the sign-in dialog; a null presenter counts as
 * logged out.
 */
package com.lorvovo.jh.activity

import android.view.View

class ProductPageActivityClickListener(val activity: ProductPageActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.presenter?.isUserLogged() == true) {
            activity.presenter?.getCartSize(ProductPageActivityCartSizeCallback(this))
        } else {
            activity.showSignInDialog()
        }
    }

}
