/*
 * Base RecyclerView holder that inflates its own layout and records the model and position last
 * given to bindModel. It reports clicks on the row, or on chosen child views, to listeners set by
 * the adapter. Subclasses draw the model in bindItem, and clicks that arrive before the first bind
 * do nothing.
 */
package com.lorvovo.jh.adapters.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

abstract class BaseHolder<T>(recyclerView: ViewGroup,
                                         holderLayoutId: Int,
                                         clickableViewIds: IntArray? = null)
    : RecyclerView.ViewHolder(createView(recyclerView, holderLayoutId)),
        View.OnClickListener, View.OnLongClickListener, LayoutContainer {

    override val containerView: View = itemView

    protected val ctx: Context = itemView.context
    private var listener: OnItemClickListener<T>? = null
    private var longListener: OnItemLongClickListener<T>? = null

    private var item: T? = null
    private var position: Int? = null

    init {
        initListeners(clickableViewIds)
    }

    companion object {
        /**
         * Lives in the companion because it must run in the superclass constructor call, before
         * the instance exists; attachToRoot is false because RecyclerView adds the view itself.
         */
        private fun createView(recyclerView: ViewGroup, id: Int): View
            = LayoutInflater.from(recyclerView.context).inflate(id, recyclerView, false)
    }

    private fun initListeners(viewIds: IntArray?) {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)

        // Child ids missing from the layout are skipped; the views that are found share onClick
        // with the row, so the listener receives the child view that was clicked.
        viewIds?.forEach {
            itemView.findViewById<View?>(it)?.setOnClickListener(this)
        }
    }

    internal fun bindModel(model: T, position: Int) {
        this.item = model
        this.position = position
        bindItem(model)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        this.listener = listener
    }

    fun setOnLongClickListener(listener: OnItemLongClickListener<T>?) {
        longListener = listener
    }

    protected fun getColor(colorId: Int): Int = ContextCompat.getColor(ctx, colorId)

    protected fun getString(stringId: Int): String = ctx.getString(stringId)

    abstract fun bindItem(model: T)

    fun interface OnItemClickListener<T> {
        fun onItemViewClick(view: View, model: T)
    }

    interface OnItemLongClickListener<T> {
        fun onItemViewLongClick(view: View, model: T, position: Int)
    }

    override fun onClick(v: View) {
        item?.let { listener?.onItemViewClick(v, it) }
    }

    /**
     * Returns true even when no listener is set, which consumes the long press so no ordinary
     * click follows it.
     */
    override fun onLongClick(v: View): Boolean {
        if (item != null && position != null) {
            longListener?.let { it.onItemViewLongClick(v, item!!, position!!) }
        }

        return true
    }


}
