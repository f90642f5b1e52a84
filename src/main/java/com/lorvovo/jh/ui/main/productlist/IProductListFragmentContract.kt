/*
 * Pairs a view that receives category lists with a presenter that starts loading them through
 * init.
 */
package com.lorvovo.jh.ui.main.productlist

import com.lorvovo.jh.model.Category
import com.lorvovo.jh.ui.base.BaseView
import com.lorvovo.jh.ui.base.IBasePresenter

interface IProductListFragmentContract {
    interface View : BaseView {
        fun updateCategories(data: ArrayList<Category>)
    }

    interface Presenter : IBasePresenter<View> {
        fun init()
    }

}
