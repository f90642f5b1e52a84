/*
 * Keeps a list of items for a RecyclerView, creates holders through the subclass's onCreateHolder,
 * gives each holder the click listeners and binds models by position. Paging is driven from
 * binding. When the row at the threshold position is bound and no load is running, the adapter
 * sets isDownloading and asks NeedMoreItemsListener for more items. addNewItems clears
 * isDownloading again. Callers must call noMoreItems once the source runs out, or each new page
 * will trigger another request.
 */
package com.lorvovo.jh.adapters.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(
    private val listener: BaseHolder.OnItemClickListener<T>? = null,
    private val longListener: BaseHolder.OnItemLongClickListener<T>? = null,
    private val needMoreItemsListener: NeedMoreItemsListener? = null)
    : RecyclerView.Adapter<BaseHolder<T>>() {

    val items: List<T>
        get() = mutableItems

    /**
     * Never below 1, so the threshold in isNeedMoreItem stays a valid position: with 20 items and
     * a limit of 1 it is 19, the last row.
     */
    private val coercedLoadMoreLimit: Int
        get() = loadMoreLimit.coerceIn(1..Int.MAX_VALUE)

    private val mutableItems = arrayListOf<T>()
    private var isDownloading = false
    private var hasMoreItems = true
    private var loadMoreLimit = 1

    // Requests the next page; further requests are blocked until new items are added
    private val actionLoadMore = Runnable {
        needMoreItemsListener?.let {
            isDownloading = true
            it.needMoreItems()
        }
    }

    abstract fun onCreateHolder(recyclerView: ViewGroup, viewType: Int): BaseHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<T>
            = onCreateHolder(parent, viewType).also {
        it.setOnItemClickListener(listener)
        it.setOnLongClickListener(longListener)
    }

    override fun onBindViewHolder(holder: BaseHolder<T>, position: Int) {
        if (isNeedMoreItem(position)) {
            // Posted to the view's message queue so the listener runs after this bind call returns
            // rather than inside it.
            holder.itemView.post(actionLoadMore)
        }
        holder.bindModel(mutableItems[position], position)
    }

    override fun getItemCount(): Int {
        return mutableItems.size
    }

    fun isEmpty(): Boolean {
        return mutableItems.isEmpty()
    }

    open fun addNewItems(newItems: List<T>) {
        // Cleared even when newItems is empty, so an empty page lets the threshold row request
        // again unless noMoreItems was called.
        isDownloading = false
        newItems.filter { it != null }
            .let {
                // addAll returns false for an empty list, so nothing is redrawn in that case.
                if (mutableItems.addAll(it)) {
                    notifyDataSetChanged()
                }
            }
    }

    fun addItem(item: T) {
        if (mutableItems.add(item)) {
            notifyDataSetChanged()
        }
    }

    fun removeItem(item: T) {
        // Only the first item equal to item is removed; an item that is not in the list is
        // ignored.
        mutableItems.indexOf(item)
            .takeIf { it >= 0 }
            ?.let {
                mutableItems.removeAt(it)
                notifyItemRemoved(it)
            }
    }

    fun clearItems() {
        mutableItems.clear()
        notifyDataSetChanged()
    }

    fun notifyItemChanged(model: T) {
        mutableItems.indexOf(model)
            .takeIf { it >= 0 }
            ?.let {
                notifyItemChanged(it)
            }
    }

    private fun isNeedMoreItem(position: Int): Boolean {
        return needMoreItemsListener != null
            && !isDownloading
            && hasMoreItems
            && position == (itemCount - coercedLoadMoreLimit)
    }

    fun moreItemsAvailable() {
        hasMoreItems = true
    }

    fun noMoreItems() {
        hasMoreItems = false
    }

    interface NeedMoreItemsListener {
        fun needMoreItems()
    }
}
