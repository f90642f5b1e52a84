/*
 * Shows the user's reviews in tabs backed by ReviewsPagerAdapter and keeps the name header
 * current. Dagger injects the presenter through the @Inject setter during setupComponent. onCreate
 * then builds the pager, onResume reloads the user name from the presenter each time the screen
 * returns, and a successful EDIT_REVIEW result makes the second page's fragment reload its
 * reviews.
 */
package com.lorvovo.jh.activity

import com.lorvovo.jh.utils.Constants
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.ReviewsPagerAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerMyReviewsActivityComponent
import com.lorvovo.jh.di.component.MyReviewsActivityComponent
import com.lorvovo.jh.di.module.MyReviewsActivityModule
import com.lorvovo.jh.di.presenter.MyReviewsActivityPresenter
import com.lorvovo.jh.di.view.MyReviewsActivityView
import com.lorvovo.jh.fragment.LeftReviewsFragment
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

class MyReviewsActivity : BaseActivity(), MyReviewsActivityView,
    IHasComponent<MyReviewsActivityComponent> {

    private var presenter: MyReviewsActivityPresenter? = null
    override lateinit var component: MyReviewsActivityComponent


    fun getPresenter(): MyReviewsActivityPresenter? {
        return presenter
    }
    /**
     * Method injection: component.inject(this) passes the presenter here; the getter above exposes
     * the same nullable field.
     */
    @Inject
    fun setPresenter(presenter: MyReviewsActivityPresenter?) {
        this.presenter = presenter
    }

    override fun setupComponent(mApplicationComponent: AppComponent) {
        this.component = DaggerMyReviewsActivityComponent.builder()
            .appComponent(mApplicationComponent)
            .myReviewsActivityModule(MyReviewsActivityModule(this)).build()
        component.inject(this)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_reviews)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.your_reviews)
        initViewPager()
    }

    lateinit var adapter: ReviewsPagerAdapter

    /**
     * Opens AccountActivity with account="name" and ignores its View argument; onResume refreshes
     * the name header when the user comes back.
     */
    fun changeName(v:View) {
        startActivity(Intent(this, AccountActivity::class.java).putExtra("account", "name"))
    }

    override fun onResume() {
        super.onResume()
        // Skipped while presenter is null, which leaves whatever userName text the layout already
        // shows.
        if(presenter!=null){
            val userName:TextView = findViewById(R.id.userName)
            userName.text = presenter?.getUserName();
        }
    }

    private fun initViewPager() {
        // Create an adapter that knows which fragment should be shown on each page
        adapter = ReviewsPagerAdapter(supportFragmentManager, this)
        val viewPager: ViewPager = findViewById(R.id.home_view_pager)
        viewPager.adapter = adapter

        val tabLayout :TabLayout = findViewById(R.id.tabs)
        // Looks up the same ViewPager again by id, so the tabs follow the adapter's pages.
        tabLayout.setupWithViewPager(findViewById(R.id.home_view_pager))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==Constants.EDIT_REVIEW) {
            // Assumes page index 1 of adapter.fragments is a LeftReviewsFragment; any other type
            // there throws ClassCastException. The adapter is set in onCreate, so it exists before
            // results arrive.
            if (resultCode == Activity.RESULT_OK) {
                ((adapter.fragments)[1] as LeftReviewsFragment).getReviews()
            }
        }
    }
}
