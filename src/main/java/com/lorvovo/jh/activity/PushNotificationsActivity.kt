/*
 * Lists push notification history ten at a time. The presenter arrives by setter injection in
 * setupComponent, asks for the first page in onCreate, and is attached to the view and lifecycle
 * in onStart. Each page comes back through showPushHistoryList, which appends it to the adapter
 * and uses the page size to decide whether paging goes on. The adapter calls needMoreItems to
 * fetch the next page from its current item count. Tapping a row opens PushNotificationActivity
 * with that notification.
 */
package com.lorvovo.jh.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.base.BaseAdapter
import com.lorvovo.jh.adapters.base.BaseHolder
import com.lorvovo.jh.adapters.push_notifications.PushNotificationsAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerPushNotificationsActivityComponent
import com.lorvovo.jh.di.component.PushNotificationsActivityComponent
import com.lorvovo.jh.di.module.PushNotificationsModule
import com.lorvovo.jh.di.presenter.PushNotificationsPresenter
import com.lorvovo.jh.di.view.PushNotificationsView
import com.lorvovo.jh.model.PushNotification
import com.lorvovo.jh.utils.Utils
import javax.inject.Inject

class PushNotificationsActivity : BaseActivity(), PushNotificationsView,
    IHasComponent<PushNotificationsActivityComponent>,
    BaseAdapter.NeedMoreItemsListener {

    /**
     * Stays null until component.inject runs; while null, the presenter?.let blocks do nothing, so
     * no pages are loaded.
     */
    @set:Inject
    var presenter: PushNotificationsPresenter? = null

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_notifications)
        title = getString(R.string.push_notification)
        showHome(true)

        // The first page uses offset 0. If it arrived before setRecycler below, getAdapter would
        // return null and the page would be dropped.
        presenter?.let {
            showProgressBar(true)
            it.getNotificationsHistory(Utils.getQueryingPage(
                10, 0), 10)
        }

        setRecycler()
    }

    private fun setRecycler() {
        val recyclerView = findViewById<RecyclerView>(R.id.rvNotifications)
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(
            DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = PushNotificationsAdapter(
            BaseHolder.OnItemClickListener { view, item ->
                val intent = Intent(recyclerView.context,
                    PushNotificationActivity::class.java).also {
                    // The key matches the one PushNotificationActivity reads with
                    // getSerializableExtra.
                    it.putExtra("push_notification", item)
                }
                startActivity(intent)
            }, moreItemsListener = this)
    }

    override fun onStart() {
        super.onStart()
        presenter?.let {
            // Runs on every onStart. Lifecycle ignores adding an observer that is already
            // registered.
            it.attachView(this, lifecycle)
            lifecycle.addObserver(it)
        }
    }

    private fun checkMoreItems(products: List<PushNotification>, adapter: PushNotificationsAdapter) {
        // Exactly ten items means another page may exist. With 23 items in total, the pages hold
        // 10, 10 and 3, and the third stops paging. With exactly 20, a third request returns an
        // empty list, which then stops it.
        if (products.size == 10) {
            adapter.moreItemsAvailable()
        } else {
            adapter.noMoreItems()
        }
    }

    override fun showPushHistoryList(history: List<PushNotification>) {
        showProgressBar(false)
        getAdapter()?.let { adapter ->
            adapter.addNewItems(history.toMutableList())
            checkMoreItems(history, adapter)
        }
    }

    private fun getAdapter(): PushNotificationsAdapter? {
        return findViewById<RecyclerView>(R.id.rvNotifications).adapter as? PushNotificationsAdapter
    }

    override fun needMoreItems() {
        presenter?.let {
            showProgressBar(true)
            // The offset is the adapter's current item count, for example 20 after two full pages.
            // It is null if the adapter is missing.
            it.getNotificationsHistory(
                Utils.getQueryingPage(10,
                    getAdapter()?.itemCount), 10)
        }
    }

    override lateinit var component: PushNotificationsActivityComponent

    override fun setupComponent(appComponent: AppComponent) {
        // Builds the component from the app component and a new module, then injects the presenter
        // into this activity.
        component = DaggerPushNotificationsActivityComponent.builder().appComponent(
            appComponent).pushNotificationsModule(PushNotificationsModule()).build()
        component.inject(this)
    }
}
