/*
 * Supplies a two-page fragment pager for reviews. The first page is a ToReviewsFragment and the
 * second a LeftReviewsFragment, both created once when the adapter is built and kept in the
 * fragments list.
 */
package com.lorvovo.jh.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lorvovo.jh.R
import com.lorvovo.jh.fragment.BaseFragment
import com.lorvovo.jh.fragment.LeftReviewsFragment
import com.lorvovo.jh.fragment.ToReviewsFragment

import java.util.ArrayList

class ReviewsPagerAdapter(fm: FragmentManager, var context: Context) : FragmentPagerAdapter(fm) {
    var fragments = ArrayList<BaseFragment>()
    val toReviewsFragment: ToReviewsFragment
    val leftReviewsFragment: LeftReviewsFragment


    init {
        toReviewsFragment = ToReviewsFragment()
        leftReviewsFragment = LeftReviewsFragment()

        fragments.add(toReviewsFragment)
        fragments.add(leftReviewsFragment)

    }

    /**
     * Positions 0 and 1 return the stored fragments. The blank Fragment branch is for any other
     * position, which a count of 2 keeps the pager from requesting.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                fragments[0]
            }
            1 -> {
                fragments[1]
            }
            else -> {
                Fragment()
            }
        }
    }

    /**
     * Position 0 gets the open reviews title and every other position gets the left reviews one.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            context!!.resources.getString(
                R.string.open_reviews
            )
        } else context!!.resources.getString(
            R.string.left_reviews
        )
    }

    override fun getCount(): Int {
        return 2
    }

}
