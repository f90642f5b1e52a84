/*
 * Shows either an also-bought list or a reviews list in one AdditionalProductListsFragment, chosen
 * by the "listtype" intent extra. Add-to-cart requests go to the injected presenter.
 * showCartDialog displays the go-to-cart dialog, whose listener is this activity. moveToCart
 * relaunches MainActivity with the "openCart" extra set.
 */
package com.lorvovo.jh.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.lorvovo.jh.R
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AdditionalProductListsActivityComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerAdditionalProductListsActivityComponent
import com.lorvovo.jh.di.module.AdditionalProductListsActivityModule
import com.lorvovo.jh.di.presenter.AdditionalProductListsActivityPresenter
import com.lorvovo.jh.di.view.AdditionalProductListsActivityView
import com.lorvovo.jh.fragment.AdditionalProductListsFragment
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.model.AlsoBoughtItem
import com.lorvovo.jh.model.ReviewItem
import com.lorvovo.jh.ui.main.MainActivity
import java.util.ArrayList
import javax.inject.Inject

class AdditionalProductListsActivity : BaseActivity(),
    AdditionalProductListsActivityView,
    IHasComponent<AdditionalProductListsActivityComponent>,
    DialogGoToCart.MoveToCart {
    /**
     * Created with each activity instance, and onCreate registers this activity as its listener.
     */
    private var dialogGoToCartFragment: DialogGoToCart = DialogGoToCart()
    override lateinit var component: AdditionalProductListsActivityComponent

    override fun setupComponent(appComponent: AppComponent) {
        component = DaggerAdditionalProductListsActivityComponent.builder()
            .appComponent(appComponent)
            .additionalProductListsActivityModule(AdditionalProductListsActivityModule(this))
            .build()
        component.inject(this)
    }

    /**
     * Set by component.inject in setupComponent. While it is null, addToCart does nothing.
     */
    @set:Inject
    var presenter: AdditionalProductListsActivityPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_additional_product_lists)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        bindToolbarShowHome(toolbar)
        dialogGoToCartFragment.addListener(this)
        // On recreation the fragment manager restores the previously shown fragment, so the list
        // fragment is built only when there is no saved state.
        if (savedInstanceState == null) {
            // Any "listtype" other than "alsobought", including a missing extra, selects the
            // reviews list.
            val fragment: AdditionalProductListsFragment?
            if (intent.getStringExtra("listtype") == "alsobought") {
                title = getString(R.string.also_bought_list_title)
                // Unchecked cast: the "alsoboughtlist" extra must be an ArrayList of
                // AlsoBoughtItem, and a missing extra throws because the target type is non-null.
                @Suppress("UNCHECKED_CAST")
                fragment = AdditionalProductListsFragment.newInstance(
                    "alsobought",
                    intent.extras?.get("alsoboughtlist") as ArrayList<AlsoBoughtItem>
                )
            } else {
                // The same cast rule applies to the "reviewlist" extra with ReviewItem elements.
                @Suppress("UNCHECKED_CAST")
                fragment = AdditionalProductListsFragment.newInstance(
                    "reviews",
                    intent.extras?.get("reviewlist") as ArrayList<ReviewItem>
                )
                title = getString(R.string.reviews_list_title)
            }
            changeFragment(fragment)
        }
    }
    override fun showCartDialog() {
        dialogGoToCartFragment.show(supportFragmentManager, "dlg1")
    }

    override fun moveToCart() {
        // No intent flags are added, so this activity remains on the back stack beneath
        // MainActivity.
        val cartIntent = Intent(this, MainActivity::class.java).putExtra("openCart", true)
        startActivity(cartIntent)
    }

    override fun addToCart(id: String, quantity: Int) {
        presenter?.addToCart(id, quantity)
    }
}
