/*
 * Review editor screen: setupComponent builds a Dagger component with this activity as the view
 * and injects the presenter. onCreate then reads the intent extras, pre-fills the form from an
 * existing review, and wires the submit button to presenter.changeReview. Because presenter is
 * nullable and called with ?., a tap does nothing if injection never ran.
 */
package com.lorvovo.jh.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerEditReviewActivityComponent
import com.lorvovo.jh.di.module.EditReviewActivityModule
import com.lorvovo.jh.di.presenter.EditReviewActivityPresenter
import com.lorvovo.jh.di.view.EditReviewActivityView
import com.lorvovo.jh.model.ReviewListModel
import com.lorvovo.jh.utils.Constants
import javax.inject.Inject

/**
 * Writes a new review of a variant ("variant_id") or changes one of the user's reviews ("review");
 * "is_new_review" tells which. The presenter sends it, sets RESULT_OK and closes the screen.
 */
class EditReviewActivity : BaseActivity(), EditReviewActivityView {

    @set:Inject
    var presenter: EditReviewActivityPresenter? = null

    override fun setupComponent(appComponent: AppComponent) {
        DaggerEditReviewActivityComponent.builder()
            .appComponent(appComponent)
            .editReviewActivityModule(EditReviewActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_review)
        // Both casts are to nullable types, so a missing extra gives null rather than an
        // exception; isNew is true when its extra is absent.
        val review = intent.getSerializableExtra(Constants.REVIEW) as ReviewListModel?
        val variantId = intent.getSerializableExtra(Constants.VARIANT_ID) as Int?
        val isNew = intent.getBooleanExtra(Constants.IS_NEW_REVIEW, true)
        val title = findViewById<EditText>(R.id.reviewTitle)
        val text = findViewById<EditText>(R.id.reviewText)
        val rating = findViewById<RatingBar>(R.id.ratingBar)
        if (review != null) {
            findViewById<TextView>(R.id.itemName).text = review.itemName
            title.setText(review.title)
            text.setText(review.reviewText)
            rating.rating = review.ratingReview.toFloat()
        }
        findViewById<Button>(R.id.submitReview).setOnClickListener {
            // The variant id comes from the review if there is one, else from the variant_id
            // extra, else 0; toInt truncates the rating, so 3.5 stars sends 3.
            presenter?.changeReview(text.text.toString(), title.text.toString(), rating.rating.toInt(),
                review?.idVariant ?: variantId ?: 0, review?.id, isNew)
        }
    }
}
