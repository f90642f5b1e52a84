package com.lorvovo.jh.adapters.sale_promotions

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.base.BaseHolder
import com.lorvovo.jh.model.Product
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_promotions.*

class SalesPromoHolder(recyclerView: ViewGroup) : BaseHolder<Product>(recyclerView, R.layout.item_promotions) {
    override fun bindItem(model: Product) {
        Glide.with(ctx).load(model.imgPath).into(ivImage)

        tvName.text = model.product
        // The price is shown with a "$ " prefix.
        val priceText = "$ " + model.price
        tvPriceValue.text = priceText
        tvSaleText.text = model.saleText

        // The expiry line is only set when saleExpires is non-null. Otherwise tvOfferExpires is
        // left empty.
        tvOfferExpires.text = ""
        model.saleExpires?.let {
            val t0 = getString(R.string.offer_expires)
            // Drop the last 9 characters and show the date with slashes
            val t1 = it.substring(0, it.length - 9).replace("-", "/")
            val text = "$t0 $t1"
            tvOfferExpires.text = text
        }
    }
}
