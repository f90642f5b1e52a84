/*
 * Lists the user's reviews from the server in a divided vertical RecyclerView, or shows an empty
 * stub when there are none. onCreate injects the dependencies. onViewCreated wires the adapter,
 * divider and layout manager, then starts the request under the host activity's progress
 * indicator. getReviewsCallBack ends the progress and either reveals the stub or refills the
 * adapter's list.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.OpenReviewsAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.component.MyReviewsActivityComponent
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.model.ReviewListModel
import com.lorvovo.jh.model.ReviewsLists
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.Utils

import javax.inject.Inject

class ToReviewsFragment : BaseFragment() {
    @set:Inject
    var apiManager: ApiManager? = null

    @set:Inject
    var prefs: PrefsManager? = null

    private var progressBar: IProgressBar? = null

    /**
     * adapterOpen shares this list by reference, so refilling it and calling notifyDataSetChanged
     * updates the rows.
     */
    private val reviewsOpen = ArrayList<ReviewListModel>()

    private val adapterOpen = OpenReviewsAdapter(reviewsOpen)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(MyReviewsActivityComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.to_reviews_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must implement IProgressBar. This is set before getReviews so that
        // beginProgress reaches it.
        progressBar = activity as IProgressBar

        requireView().findViewById<RecyclerView>(R.id.toReviewsRecycler).adapter = adapterOpen
        requireView().findViewById<RecyclerView>(R.id.toReviewsRecycler).addItemDecoration(
                Utils.getRecyclerDivider(requireActivity(),
                        R.drawable.divider_list_common, 1)
        )
        requireView().findViewById<RecyclerView>(R.id.toReviewsRecycler).layoutManager = LinearLayoutManager(requireActivity())

        // Runs each time the view is created, so recreating the view fetches the list again.
        getReviews()
    }

    private fun getReviews() {
        progressBar?.beginProgress()

        apiManager?.getMyReviewsLists(requireContext(), ::getReviewsCallBack)
    }

    private fun getReviewsCallBack(reviews: ReviewsLists?) {
        // Progress ends even when the result is null, and a null result leaves the screen as it
        // was.
        progressBar?.endProgress()
        reviews ?: return
        // The empty stub shows for an empty list or a null rightReviews.
        if (reviews.rightReviews.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.emptyStub)
                    .visibility = View.VISIBLE
        } else {
            reviewsOpen.clear()
            // The list is cleared first, so a repeat fetch replaces the rows instead of appending.
            // For example, three reviews fetched twice show three rows, not six.
            reviewsOpen.addAll(reviews.rightReviews!!.toMutableList())
            adapterOpen.notifyDataSetChanged()
        }
    }
}
