/*
 * Shows a list of cart items as RecyclerView rows, choosing for each item which prices, buttons,
 * quantity spinner range and sublists to display. addButch fills itemList, and onBindViewHolder
 * reads it by position. The holder's click handlers are set once and look up the item at click
 * time, so they still point to the right item after rows are recycled. User actions go out through
 * the constructor callbacks: delete and wish-list clicks pass the item id, spinner changes pass
 * the chosen count and price, and the gift and line-spool sublists get their own listeners.
 */
package com.lorvovo.jh.adapters

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.ProductPageActivity
import com.lorvovo.jh.model.CartItem
import com.lorvovo.jh.model.GiftCard
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.OnItemClickListener
import com.lorvovo.jh.utils.Utils.getCurrency

class CartItemsAdapter( var ICartCallBack: ICartItemCallBack,var countSelectCallBack: CountSelectCallBack, var toWishList: OnItemClickListener<String>,private val giftCardItemListener: GiftMessageAdapter.GiftCardItemListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Changing this list directly does not refresh the rows; addButch replaces its contents and
     * also notifies the view.
     */
    var itemList = mutableListOf<CartItem>()

    /**
     * Only removeItem is called in this file; the whole callback object is passed on to
     * LineSpoolingAdapter.
     */
    interface ICartItemCallBack{
        fun removeItem(id: String)
        fun editItem(mainItem: CartItem, adapterPosition: Int)
        fun addLineSpooling(mainItem:CartItem, adapterPosition: Int)
        fun removeLineSpooling(mainItem:CartItem, adapterPosition: Int)
    }

    interface CountSelectCallBack{
        /**
         * Receives the bound item, the value picked from availableCount and the item's unit price.
         */
        fun select(item: CartItem, count: Int, price: Float)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses one layout and one holder type and ignores viewType, so the cast in
        // onBindViewHolder always holds.
        return CartItemViewHolder(LayoutInflater.from(parent.context). inflate(R.layout.cart_item,parent,false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val item:CartItem = itemList[position]

        val cartHolder = holder as CartItemViewHolder

        // Unescape HTML entities in the product name
        val name = if (item.name.indexOf("&amp;")!=-1)
            item.name.replace("&amp;","&")
        else item.name
        // The two replacements run in order, so "&amp;quot;" becomes "&quot;" and then a double
        // quote; no other entities are handled.
        cartHolder.cartItemName.text = if (name.indexOf("&quot;")!=-1)
            name.replace("&quot;","\"")
        else name
        GlideApp.with(context)
            .load(item.image)
            .error(R.drawable.error_placeholder)
            .into(cartHolder.cartItemPic)


        // Line-spool items offer 1 up to the larger of 10 and the map size: 14 entries give 1..14,
        // while 6 entries or a null map give 1..10. Every other item offers 1..1100.
        val availableCount = if (item.attributes.isNeedLineSpool) (1..if ((item.attributes.lineSpoolsMap?.size ?: 0)>10) item.attributes.lineSpoolsMap?.size ?: 10 else 10).toList() else (1..1100).toList()
        val numberAdapter = ArrayAdapter(context,
            R.layout.card_spinner_item,
            availableCount)

        cartHolder.lineSpoolingList.visibility = if (item.attributes.isNeedLineSpool) View.VISIBLE else View.GONE
        cartHolder.linesList.visibility = if (item.attributes.isNeedLineSpool) View.VISIBLE else View.GONE

        // The isGiftCard block below can show these same views again for a gift card that is not
        // on sale.
        if (item.attributes.isSale) {
            cartHolder.quantity.text = context.getString(R.string.quantity_select, "${item.quantity}")
            cartHolder.quantity.visibility = View.VISIBLE
            cartHolder.giftContainer.visibility = View.VISIBLE
        } else {
            cartHolder.quantity.visibility = View.GONE
            cartHolder.giftContainer.visibility = View.GONE
        }

        // Holders are recycled, so all three views are made visible again here and the price
        // branches below hide them as needed.
        cartHolder.deleteBtn.visibility = View.VISIBLE
        cartHolder.addToWishList.visibility = View.VISIBLE
        cartHolder.numberOfItems.visibility = View.VISIBLE
        // Only one branch applies, checked in this order: sale flag, amount sale, a higher regular
        // price, then the plain price.
        if ( item.attributes.isSale) {
            cartHolder.regPrice.visibility = View.VISIBLE
            cartHolder.regPrice.text = "Reg:$" + item.price

            if (item.attributes.bxFxSale != null) {
                cartHolder.cartItemPrice.text = item.attributes.bxFxSale?.salePrice?.let { getCurrency(it) }.toString()
                cartHolder.addToWishList.visibility = View.GONE
                // A sale price of exactly 0.0 marks a free promotional item, so it gets no delete
                // button.
                cartHolder.deleteBtn.visibility = if (item.attributes.bxFxSale?.salePrice == 0.0f) View.GONE else View.VISIBLE
            } else if (item.attributes.bxGxSale != null) {
                cartHolder.cartItemPrice.text = item.attributes.bxGxSale?.salePrice?.let { getCurrency(it) }.toString()
                cartHolder.deleteBtn.visibility = if (item.attributes.bxGxSale?.salePrice == 0.0f) View.GONE else View.VISIBLE
                cartHolder.numberOfItems.visibility = View.GONE
                cartHolder.addToWishList.visibility = View.GONE
            }



        } else if (item.attributes.amountSale != null) {
            cartHolder.regPrice.visibility = View.VISIBLE
            cartHolder.regPrice.text = "Reg:$" + item.price
            cartHolder.numberOfItems.visibility = View.GONE
            cartHolder.addToWishList.visibility = View.GONE
            cartHolder.cartItemPrice.text = getCurrency(item.attributes.priceFinal)
        } else if (item.regularPrice != 0F && item.regularPrice > item.price) {
            cartHolder.regPrice.visibility = View.VISIBLE
            cartHolder.regPrice.text = "Reg:$" + item.regularPrice
            cartHolder.cartItemPrice.text = getCurrency(item.price).toString()
        } else {
            cartHolder.regPrice.visibility = View.GONE
            cartHolder.numberOfItems.visibility = View.VISIBLE
            cartHolder.cartItemPrice.text = "Price: ${getCurrency(item.price)}"
        }

        // The adapter must be set before setSelection below so that the index refers to
        // availableCount.
        cartHolder.numberOfItems.adapter = numberAdapter

        if (item.attributes.isGiftCard){
            cartHolder.quantity.text = context.getString(R.string.quantity_select, "${item.quantity}")
            cartHolder.quantity.visibility = View.VISIBLE
            cartHolder.giftContainer.visibility = View.VISIBLE

            // Gift card items must carry a giftCard list, and their id must be numeric, or binding
            // throws.
            val giftCardList  = item.attributes.giftCard!!
            val giftCard = GiftCard(item.id.toInt(),item.quantity,item.price)
            val adapter = GiftMessageAdapter(giftCardList,giftCard,giftCardItemListener)
            cartHolder.giftMessageRecycle.setHasFixedSize(true)
            cartHolder.giftMessageRecycle.adapter = adapter
            cartHolder.giftMessageRecycle.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        // Index = quantity - 1 because the lists start at 1, so a quantity of 3 selects index 2,
        // whose value is 3.
        cartHolder.numberOfItems.setSelection(item.quantity - 1)
        cartHolder.numberOfItems.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Skips the callback fired by the initial selection
            var firstUpdate = true
            override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
            ) {
                // Only later selections made by the user reach countSelectCallBack, with the value
                // taken from availableCount rather than the index.
                if (firstUpdate) {
                    firstUpdate = false
                } else {
                    countSelectCallBack.select(item,availableCount[position],item.price)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

     // A line-spool item must have a non-null lineSpoolsMap. Other items clear the adapter so a
     // recycled row does not show another item's spools.
     if (item.attributes.isNeedLineSpool) {
            cartHolder.lineSpoolingList.adapter = LineSpoolingAdapter(context,ICartCallBack,item,item.attributes.lineSpoolsMap!!)
    } else {
            cartHolder.lineSpoolingList.adapter = null
    }

        cartHolder.productContainer.setOnClickListener{
            // Opens the product page and passes the item's variant URL under the "url" key.
            context.startActivity(Intent(context, ProductPageActivity::class.java).putExtra("url", item.attributes.urlVariant))
        }
    }

    override fun getItemCount(): Int = itemList.size

    @SuppressLint("NotifyDataSetChanged")
    fun addButch(list: List<CartItem>){
        itemList.clear()
        itemList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Declared inner so the click handlers can reach itemList and the adapter's callbacks.
     */
    inner class CartItemViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        var cartItemPic: ImageView = itemView.findViewById(R.id.wishlistItemPic)
        var cartItemName: TextView = itemView.findViewById(R.id.cartItemName)
        var cartItemPrice: TextView = itemView.findViewById(R.id.cartItemPrice)
        var numberOfItems: Spinner = itemView.findViewById(R.id.numberOfItems)
        var deleteBtn: Button = itemView.findViewById(R.id.btnDelete)
        var addToWishList: Button = itemView.findViewById(R.id.btnSaveForLater)
        var giftContainer: View = itemView.findViewById(R.id.giftContainer)
        var cartItemOldPrice: TextView = itemView.findViewById(R.id.cartItemOldPrice)
        var productContainer: View = itemView.findViewById(R.id.productContainer)
        var giftMessageRecycle: RecyclerView = itemView.findViewById(R.id.recycleMessageLL)
        var regPrice: TextView = itemView.findViewById(R.id.regPrice)
        var quantity: TextView = itemView.findViewById(R.id.quantity)
        var lineSpoolingList: RecyclerView = itemView.findViewById(R.id.lineSpoolingList)
        var linesList: RecyclerView = itemView.findViewById(R.id.linesList)


        init {
            deleteBtn.setOnClickListener {
                // The position is read at click time. NO_POSITION, which occurs while a row is
                // being removed or laid out, is ignored so the list is never indexed with -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) ICartCallBack.removeItem(itemList[position].id)
            }
            addToWishList.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) toWishList.onItemClick(itemList[position].id)
            }

            // The strike-through is set once per holder; this assignment also replaces any other
            // paint flags the view had.
            cartItemOldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            regPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
