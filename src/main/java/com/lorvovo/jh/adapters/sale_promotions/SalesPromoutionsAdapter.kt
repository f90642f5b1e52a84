/*
 * Builds the promotions list adapter by handing the click and more-items listeners to BaseAdapter
 * and creating a SalesPromoHolder for each row.
 */
package com.lorvovo.jh.adapters.sale_promotions

import android.view.ViewGroup
import com.lorvovo.jh.adapters.base.BaseAdapter
import com.lorvovo.jh.adapters.base.BaseHolder
import com.lorvovo.jh.model.Product

class SalesPromoutionsAdapter(listener: BaseHolder.OnItemClickListener<Product>, moreItemsListener: BaseAdapter.NeedMoreItemsListener) : BaseAdapter<Product>(listener, needMoreItemsListener = moreItemsListener) {

    /**
     * viewType is ignored, so every row gets the same promotion holder and layout.
     */
    override fun onCreateHolder(recyclerView: ViewGroup, viewType: Int): BaseHolder<Product> = SalesPromoHolder(recyclerView)
}
