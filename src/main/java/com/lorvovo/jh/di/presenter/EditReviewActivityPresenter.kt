/*
 * Submits a review form, either as a new review or as an edit of an existing one, showing progress
 * on the hosting screen and closing it with RESULT_OK when the request reports success. The
 * injected view is used in three ways: as Context, as progress bar and as BaseActivity. Callers
 * invoke changeReview once per submit, and a lock on the progress bar drops repeat calls while one
 * request is in flight.
 */
package com.lorvovo.jh.di.presenter

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.view.EditReviewActivityView
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.utils.IProgressBar
import javax.inject.Inject

class EditReviewActivityPresenter @Inject constructor(view: EditReviewActivityView, prefs: PrefsManager, apiManager: ApiManager, realmManager: RealmManager) : IEditReviewActivityPresenter{


    /**
     * Each cast of the view throws ClassCastException at construction if the view does not
     * implement that type.
     */
    private val context: Context = view as Context
    private val apiManager: ApiManager = apiManager
    private val progressBar: IProgressBar = view as IProgressBar
    private val realmManager: RealmManager = realmManager
    private val activity: BaseActivity = view as BaseActivity
    private val prefs: PrefsManager = prefs


    override fun changeReview(text: String, title: String, rating: Int, variantId: Int, reviewId: Int?, isNew: Boolean) {

        // A request is already running, so this call is ignored rather than sending a second one.
        if (progressBar.isLock()) return
        // Every value is sent as a string. Only the edit request uses this map; a new review
        // passes its fields to postReview separately.
        val map = hashMapOf( "reviews" to title
                , "rating_review" to rating.toString()
                , "user_id" to prefs.getUserId().toString()
                , "variant_id" to variantId.toString()
                , "review_text" to text
        )
        progressBar.beginProgress()

        if (isNew) {
            apiManager.postReview(context, title, text, rating, variantId, object : OnRequestListener<Boolean?> {
                // Only true is success: the result is OK and the screen closes; on false the form
                // stays open with the server's message.
                override fun onCallBack(data: Boolean?) {
                    progressBar.endProgress()
                    if (data != true) return
                    Toast.makeText(context, "Review posted", Toast.LENGTH_SHORT).show()
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            })
        }else {
            // reviewId must be non-null whenever isNew is false, or the !! throws before any
            // request is sent.
            apiManager.changeReview(context, reviewId!!, map, object : OnRequestListener<Boolean?>{
                override fun onCallBack(data: Boolean?) {
                    progressBar.endProgress()
                    if (data != true) return
                    Toast.makeText(context, "Review changed", Toast.LENGTH_SHORT).show()
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            })
        }


    }
}
