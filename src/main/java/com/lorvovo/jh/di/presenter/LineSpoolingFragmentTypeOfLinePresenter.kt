/*
 * Shows the kinds of line spooling in an expandable list and opens the product fragment for the
 * entry the user picks. On the first bind the list is fetched through ApiManager and then cached
 * on the view, so later binds build the adapter straight from that cache. The callback then fills
 * the list and stops the progress bar. setProdName must run before a sub-item is clicked, because
 * the click passes the stored name and image to the next fragment.
 */
package com.lorvovo.jh.di.presenter

import android.content.Context
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.adapters.LineSpoolingTypeOfLineAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.LineSpoolingMenuActivityView
import com.lorvovo.jh.fragment.LineSpoolingFragmentProducts
import com.lorvovo.jh.model.LineSpooling
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.widget.HeightMeasuredExpandListView
import javax.inject.Inject

class LineSpoolingFragmentTypeOfLinePresenter @Inject constructor(
    private val view: LineSpoolingMenuActivityView ,
    private val apiManager: ApiManager) : ILineSpoolingFragmentTypeOfLinePresenter
,LineSpoolingTypeOfLineAdapter.OnClickSubComponent{
    private var activity:BaseActivity
    lateinit var prodName: String
    var prodImg:String?=null
    private lateinit var expLV: HeightMeasuredExpandListView

    private var progressBar:IProgressBar



    // The view must also be a BaseActivity and an IProgressBar, or these casts throw while the
    // presenter is being built.
    init {
        activity = (view as BaseActivity)
        progressBar=view as IProgressBar
        }

    override fun bind(expLV: HeightMeasuredExpandListView) {
        // The list is saved before any request starts, because the API callback writes its adapter
        // into it.
        this.expLV=expLV
        if(view.lineSpoolings==null) {
            apiManager.getLineSpooling(view as Context, this::getLineSpoolingCallBack)
            // Progress is started here and ended only in getLineSpoolingCallBack.
            progressBar.beginProgress()
        } else {

            val adapter =
                LineSpoolingTypeOfLineAdapter(activity,view.lineSpoolings!!,
                    this
                )
            expLV.setAdapter(adapter)
        }
    }


    override fun setProdName(prodName: String,prodImg:String?) {
        this.prodName=prodName
        this.prodImg=prodImg
    }





    private fun getLineSpoolingCallBack(data: ArrayList<LineSpooling>?) {

        // On null data nothing is cached, so the next bind requests the list again, and the
        // progress bar is still closed below.
        if (data!=null) {

            val adapter = LineSpoolingTypeOfLineAdapter(activity,data,this)
            expLV.setAdapter(adapter)

            view.lineSpoolings = data //кэшируем данные
        }
        progressBar.endProgress()


    }

    override fun onClickSubComponent(lineSpooling: LineSpooling) {
       view.lineSpooling=null
        // prodName is lateinit, so a click before setProdName throws
        // UninitializedPropertyAccessException.
        activity.changeFragment(LineSpoolingFragmentProducts.newInstance(lineSpooling,prodName,prodImg),"LineSpoolingFragmentTypeOfLine")
    }


}
