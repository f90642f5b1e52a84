/*
 * Paged list adapter for push notifications that builds a PushNotificationHolder for every view
 * type and passes on the click and more-items listeners; no long-click listener is given, so long
 * presses do nothing.
 */
package com.lorvovo.jh.adapters.push_notifications

import android.view.ViewGroup
import com.lorvovo.jh.adapters.base.BaseAdapter
import com.lorvovo.jh.adapters.base.BaseHolder
import com.lorvovo.jh.model.PushNotification

class PushNotificationsAdapter(
    listener: BaseHolder.OnItemClickListener<PushNotification>,
    moreItemsListener: BaseAdapter.NeedMoreItemsListener)
    : BaseAdapter<PushNotification>(listener = listener, needMoreItemsListener = moreItemsListener) {

    override fun onCreateHolder(recyclerView: ViewGroup, viewType: Int): BaseHolder<PushNotification>
            = PushNotificationHolder(recyclerView)
}
