/*
 * Hosts one of three gift-card screens in a single activity, choosing the fragment from the
 * launching intent. Dagger builds a component from the app component and a module wrapping this
 * activity, then injects the presenter field. Fragments may later replace that presenter through
 * getAmountPresenter and record a fragment through setTargetFragment. On back, the recorded
 * fragment's own target fragment is handed to the presenter before the activity pops.
 */
package com.lorvovo.jh.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lorvovo.jh.R
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerGiftCardActivityComponent
import com.lorvovo.jh.di.component.GiftCardActivityComponent
import com.lorvovo.jh.di.module.GiftCardActivityModule
import com.lorvovo.jh.di.presenter.GiftCardAmountFragmentPresenter
import com.lorvovo.jh.di.view.GiftCardActivityView
import com.lorvovo.jh.fragment.GiftCardBalanceFragment
import com.lorvovo.jh.fragment.GiftCardFragment
import com.lorvovo.jh.fragment.GiftCardMessageFragment
import com.lorvovo.jh.model.GiftCard
import com.lorvovo.jh.utils.Utils
import javax.inject.Inject

class GiftCardActivity : BaseActivity(), GiftCardActivityView, IHasComponent<GiftCardActivityComponent> {


    override lateinit var component: GiftCardActivityComponent
    /**
     * Stays null until a fragment calls setTargetFragment; while it is null, back navigation skips
     * the presenter call.
     */
    private var targetFragment: Fragment? = null
    @Inject
    lateinit var presenter: GiftCardAmountFragmentPresenter

    override fun getAmountPresenter(presenter: GiftCardAmountFragmentPresenter) {
        this.presenter = presenter;
    }

    override fun setTargetFragment(fragment: Fragment) {
        targetFragment = fragment
    }


    override fun setupComponent(mApplicationComponent: AppComponent) {
        this.component = DaggerGiftCardActivityComponent.builder()
                .appComponent(mApplicationComponent)
                .giftCardActivityModule(GiftCardActivityModule(this)).build()
        this.component.inject(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_card)
        // An "item" extra wins over gift_page. A missing gift_page reads as 0, so the plain
        // GiftCardFragment is the default, and any other value, e.g. 1, opens the balance screen.
        var fragment = if(intent.hasExtra("item")){
            GiftCardMessageFragment.newInstance(intent.getSerializableExtra("item") as GiftCard);
        }else{
            if(intent.getIntExtra("gift_page", 0) == 0) {
                GiftCardFragment()
            }else{
                GiftCardBalanceFragment()
            }
        }
        addFragment(fragment)
        // The !! requires the theme or layout to supply an action bar; it throws if there is none.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.gift_card)
    }

    override fun onBackPressed() {
        if (targetFragment != null) {
            // The argument is the stored fragment's targetFragment property, not the stored
            // fragment itself, and it may be null.
            presenter.setVariant(targetFragment?.targetFragment)
        }
        Utils.hideKeyboard(this)
        super.onBackPressed()
    }
}
