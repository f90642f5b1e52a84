/*
 * Shows the reviews the user has left as a divided vertical list and lets each one be deleted
 * after a confirmation dialog. The API manager and prefs are injected in onCreate. onViewCreated
 * then sets up the recycler and calls getReviews, whose callback fills the reviewsLeft list.
 * Delete taps arrive from the adapter through remove, which asks for confirmation, calls the API
 * and drops the row in the callback. Each change to the list is followed by notifyDataSetChanged,
 * and the empty stub is shown once no rows are left.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.LeftReviewsAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.component.MyReviewsActivityComponent
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.model.ReviewListModel
import com.lorvovo.jh.model.ReviewsLists
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.Utils

import kotlinx.android.synthetic.main.left_reviews_fragment.view.*

import javax.inject.Inject

class LeftReviewsFragment : BaseFragment(), LeftReviewsAdapter.RemoveClickListener {

    private var reviewsLeft = ArrayList<ReviewListModel>()
    private var progressBar: IProgressBar? = null
    /**
     * The adapter is built at construction with reviewsLeft. This class changes that list only in
     * place, with clear, addAll and removeAt, and then tells the adapter.
     */
    private val adapterLeft: LeftReviewsAdapter = LeftReviewsAdapter(reviewsLeft, this)

    @set:Inject var apiManager: ApiManager? = null
    @set:Inject var prefs: PrefsManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(MyReviewsActivityComponent::class.java).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.left_reviews_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must implement IProgressBar, otherwise this cast throws a
        // ClassCastException.
        progressBar = activity as IProgressBar
        requireView().leftReviewsRecycler.adapter = adapterLeft
        requireView().leftReviewsRecycler.layoutManager = LinearLayoutManager(context!!)
        requireView().leftReviewsRecycler.addItemDecoration(
            Utils.getRecyclerDivider(
                context!!,
                R.drawable.divider_list_common,
                RecyclerView.VERTICAL
            )
        )
        getReviews()
    }

    override fun remove(position: Int) {
        // While the progress bar reports a lock, the tap is ignored and no dialog opens.
        if (progressBar!!.isLock()) return
        DialogUtil(
            activity!!,
            R.string.reviews,
            R.string.delete_review_alert,
            android.R.string.ok,
            R.string.cancel
        )
            .show(object : DialogUtil.DialogPositiveCallback {
                override fun onAgree() {
                    progressBar?.beginProgress()
                    apiManager?.deleteMyReview(
                        activity!!,
                        reviewsLeft[position].id,
                        object : OnRequestListener<Boolean> {
                            override fun onCallBack(result: Boolean?) {
                                progressBar?.endProgress()
                                // Uses the position captured when the tap arrived. For example,
                                // with one row left, removing index 0 leaves size 0, so the stub
                                // below is shown.
                                reviewsLeft.removeAt(position)
                                if (reviewsLeft.size == 0) {
                                    requireView().emptyStub.isVisible = true
                                }
                                adapterLeft.notifyDataSetChanged()
                            }
                        })
                }
            })
    }

    fun getReviews() {
        progressBar?.beginProgress()
        // Passes getReviewsCallBack as a function reference, so the response comes back to that
        // method, which also ends the progress started here.
        apiManager?.getMyReviewsLists(context!!, ::getReviewsCallBack)
    }

    private fun getReviewsCallBack(reviews: ReviewsLists?) {
        progressBar?.endProgress()
        // A null response ends the progress but leaves the list and the stub untouched.
        if (reviews == null) return
        // An empty or null list shows the stub and keeps the old rows.
        if (reviews.leftReviews == null || reviews.leftReviews!!.size == 0) {
            requireView().emptyStub.isVisible = true
        } else {
            reviewsLeft.clear()
            reviewsLeft.addAll(reviews.leftReviews!!.toMutableList())
            adapterLeft.notifyDataSetChanged()
        }
    }

}
