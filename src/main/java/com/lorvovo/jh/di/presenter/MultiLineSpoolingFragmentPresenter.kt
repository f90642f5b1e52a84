package com.lorvovo.jh.di.presenter

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.adapters.MultiLineSpoolingAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.view.LineSpoolingMenuActivityView
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.IProgressBar
import com.google.gson.annotations.SerializedName
import javax.inject.Inject

/**
 * Presenter for the multi-line spooling screen; the reel counters and the no-line positions live
 * on the activity view, not here.
 */
class MultiLineSpoolingFragmentPresenter@Inject constructor(
    var activityView: LineSpoolingMenuActivityView,
    private val apiManager: ApiManager):IMultiLineSpoolingFragmentPresenter {
    private var progressBar: IProgressBar
    private var activity: BaseActivity
    lateinit var  recycleView:RecyclerView
    lateinit var adapter:MultiLineSpoolingAdapter
    /**
     * Request body for addLineSpooling; the SerializedName values are the JSON field names Gson
     * writes.
     */
    data class TempLineSpooling (
        @SerializedName("id_combination")
        var idCombination:String,
        @SerializedName("id_combination_line")
        var idCombinationLine:String,
        @SerializedName("reel_number")
        var reelNumber:Int,
        @SerializedName("id_combination_line_double")
        var lineDouble:String?

    )

    init {
        progressBar=activityView as IProgressBar
        activity = activityView as BaseActivity
        }


    override fun bind(view: View) {

        view.findViewById<Button>(R.id.buttonSpoolSame).setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View?) {
                progressBar.beginProgress()
                val list: ArrayList<TempLineSpooling> = ArrayList()
                // Builds one entry for each reel after the current one. With reelNumber 2 and
                // countOfLines 5, reels 3, 4 and 5 are sent; when reelNumber already equals
                // countOfLines the list is empty.
                for (i in activityView.reelNumber+1..activityView.countOfLines) {
                    list.add(
                        TempLineSpooling(activityView.productCombinationId,activityView.idCombinationLine,i,
                            activityView.idCombinationLineDouble)
                    )
                }
                progressBar.beginProgress()
                // A false or null result only ends progress, so the cart dialog opens only when
                // the server confirms.
                apiManager.addLineSpooling(activity,list, object : OnRequestListener<Boolean>{
                    override fun onCallBack(result: Boolean?) {
                        progressBar.endProgress()
                        if (result==true){
                            activityView.showCartDialog()
                        }
                    }
                })
            }

        })

        view.findViewById<Button>(R.id.buttonDifferentLine).setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View?) {
                activityView.reelNumber++
                activityView.moveToBeginOfLineSpoolingChoosing()
            }

        })
        view.findViewById<Button>(R.id.buttonNoLineOnNext).setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View?) {

                // Advancing the reel also marks it as having no line; the contains check keeps a
                // reel from being added twice.
                activityView.reelNumber++
                adapter.setReelNumber(activityView.reelNumber)
                if (!activityView.positionNoLine.contains(activityView.reelNumber)) {
                    activityView.positionNoLine.add(activityView.reelNumber)
                }
                adapter.notifyDataSetChanged()
                // After the last reel is marked, the cart opens in MainActivity and this activity
                // is closed.
                if (activityView.reelNumber==activityView.countOfLines){
                    activity.startActivity(Intent(activity,MainActivity::class.java).putExtra("openCart",true))
                    activity.finish()
                }

            }

        })

        recycleView=view.findViewById(R.id.include5)

        updateListView()
    }

    private fun updateListView() {

        // The adapter is given the view's position lists, and the no-line handler above relies on
        // that when it calls notifyDataSetChanged without rebuilding the adapter.
        adapter=MultiLineSpoolingAdapter(activityView.countOfLines    ,activityView.reelNumber,
            activityView.productName,activityView.positionNoLine      ,activityView.positionFilledLine)

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycleView.setHasFixedSize(true)
        recycleView.setLayoutManager(layoutManager)
        val dividerItemDecoration =
            DividerItemDecoration(recycleView.getContext(), layoutManager.getOrientation())

        // A divider is added on every bind, so binding the same RecyclerView again adds another
        // divider.
        recycleView.addItemDecoration(dividerItemDecoration)
        recycleView.setAdapter(adapter)
    }


}
