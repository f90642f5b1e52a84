/*
 * Lists help pages fetched through ApiManager in a ListView and opens HelpActivity for the page
 * the user taps. bind finds the list view, then starts progress and requests the pages; the
 * staticPages callback stops progress, builds one adapter row for each page with a non-empty
 * pageApi, and wires the click handler. Rows and uris are filled in the same loop, so a row's
 * position is also its index into uris.
 */
package com.lorvovo.jh.di.presenter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.SimpleAdapter

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.HelpActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.model.StaticPage
import com.lorvovo.jh.response.DataResponseList
import com.lorvovo.jh.utils.IProgressBar

import javax.inject.Inject

class HelpFragmentPresenter @Inject constructor(view: BaseActivity,
                                                private val apiManager: ApiManager
) : IHelpFragmentPresenter {

    /**
     * The same key is written into each row map and named in from, which is how SimpleAdapter puts
     * the page name into help_menu_item.
     */
    private var ATTRIBUTE_NAME_TEXT = "text"

    private var activity: BaseActivity = view
    private var progressBar: IProgressBar = view as IProgressBar


    private lateinit var helpListView1: ListView
    private var pages = arrayListOf<StaticPage>()
    private var uris  = arrayListOf<String>()
    private var dataForAdapter = arrayListOf<Map<String, Any?>>()

    override fun bind() {
        initViews()
        initAdapter()
    }

    private fun initViews() {
        helpListView1 = activity.findViewById(R.id.helpListView)
    }

    private fun initAdapter(){
        progressBar.beginProgress()
        apiManager.staticPages(activity as Context, ::staticPages)
    }

    private fun staticPages(data: DataResponseList<StaticPage>?){

        progressBar.endProgress()
        pages.addAll(data?.data!!)
        // The row list is replaced here with an empty one sized to pages, while uris keeps
        // whatever it already held.
        dataForAdapter = ArrayList<Map<String, Any?>>(pages.size)

        for (page in pages){
            // Pages with an empty pageApi get no row. For example, pages A (pageApi empty) and B
            // give a single row showing B's name, with uris[0] set to B's slug.
            if(page.pageApi.isNotEmpty()){
                uris.add(page.slug)
                val m = HashMap<String, Any>()
                m.put(ATTRIBUTE_NAME_TEXT, page.name)
                dataForAdapter.add(m)
            }
        }

        val from = arrayOf(ATTRIBUTE_NAME_TEXT)
        val to = intArrayOf(R.id.help_menu_item)

        val adapter = SimpleAdapter(
                activity as Context,
                dataForAdapter,
                R.layout.help_list_view_element,
                from,
                to
        )

        helpListView1.adapter = adapter
        helpListView1.onItemClickListener = object :AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The tapped position indexes uris, and the slug is sent under "url", the same
                // extra name HelpActivityPresenter uses for its staticPage request.
                activity.startActivity(
                        Intent(activity as Context, HelpActivity::class.java).putExtra("url", uris.get(position))
                )
            }
        }
    }
}
