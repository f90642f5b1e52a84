/*
 * Gift card screen contract that accepts the fragment to show and receives the amount fragment's
 * presenter.
 */
package com.lorvovo.jh.di.view

import androidx.fragment.app.Fragment
import com.lorvovo.jh.di.presenter.GiftCardAmountFragmentPresenter

interface GiftCardActivityView {
   fun setTargetFragment(fragment: Fragment)
   fun getAmountPresenter(presenter: GiftCardAmountFragmentPresenter)
}
