/*
 * Shows one gift card for sale and turns taps into presenter calls: add to cart with the spinner
 * quantity, add to the wishlist, or open the amount picker from any of three views. Once the view
 * exists, the presenter fills the card views. When the picker returns RESULT_OK, refreshVariant
 * fills them again with the chosen Variant. currVariant and firstLaunch carry that returned choice
 * into later wishlist calls. Every presenter call is null-safe, so taps do nothing while presenter
 * is unset.
 */
package com.lorvovo.jh.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.GiftCardActivityComponent
import com.lorvovo.jh.di.presenter.GiftCardFragmentPresenter
import com.lorvovo.jh.model.Variant
import javax.inject.Inject

class GiftCardFragment : BaseFragment() {
    @set:Inject
    var presenter: GiftCardFragmentPresenter? = null

    /**
     * Stays null until onActivityResult stores a variant, so a wishlist tap before then sends a
     * list holding a single null.
     */
    private var currVariant: Variant? = null
    /**
     * Turns false on the first accepted amount result, even when that result carried no variant,
     * and nothing in this class sets it back to true.
     */
    private var firstLaunch: Boolean = true
    private var isFavorited : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setHasOptionsMenu(true)
        // Injection only happens on a fresh create. After recreation from saved state, presenter
        // keeps its null default.
        if (savedInstanceState == null) {
            getComponent(GiftCardActivityComponent::class.java).inject(this)
        }
    }

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_giftcard_cart, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.apply {
            initQuantitySpinner(view.findViewById(R.id.quantitySpinner))
        }

        view.findViewById<Button>(R.id.buttonGiftCardAddToCart).apply {
            setOnClickListener {
                // selectedItem is cast to Int, so the quantity spinner must hold Int items or this
                // tap throws ClassCastException.
                presenter?.addToCart(requireView().findViewById<AppCompatSpinner>(R.id.quantitySpinner).selectedItem as Int)
            }
        }

        view.findViewById<TextView>(R.id.textViewSelectAmountGiftCArdLabel).apply {
            setOnClickListener {
                requireView().findViewById<TextView>(R.id.textViewGiftCardPrice)?.apply {
                        // The label, the icon and the price text all open the same picker with
                        // this fragment and the price view, so keep the three handlers in step.
                        presenter?.openSetAmountScreen(this@GiftCardFragment, requireView().findViewById<TextView>(R.id.textViewGiftCardPrice))

                }
            }
        }

        view.findViewById<ImageView>(R.id.imageView6).apply {
            setOnClickListener {
                requireView().findViewById<TextView>(R.id.textViewGiftCardPrice)?.apply {
                    presenter?.openSetAmountScreen(this@GiftCardFragment, requireView().findViewById<TextView>(R.id.textViewGiftCardPrice))

                }
            }
        }

        view.findViewById<TextView>(R.id.textViewGiftCardPrice).apply {
            setOnClickListener {
                requireView().findViewById<TextView>(R.id.textViewGiftCardPrice)?.apply {
                    presenter?.openSetAmountScreen(this@GiftCardFragment, requireView().findViewById<TextView>(R.id.textViewGiftCardPrice))
                }
            }
        }

        view.findViewById<Button>(R.id.buttonGiftCardAddToWishlist).apply {
            setOnClickListener {
                // firstLaunch and isFavorited are passed as they stand at tap time.
                presenter?.addToWishList(arrayListOf(currVariant?.combinationMain), firstLaunch, isFavorited )
            }
        }

        presenter?.setGiftcardData(view.findViewById(R.id.textViewGiftCardPrice),
                view.findViewById(R.id.giftCardCartDescription), view.findViewById(R.id.textViewGiftCardStatus), view.findViewById(R.id.textViewGiftCardPriceDesc), view.findViewById(R.id.imageViewGiftCard), isFavorited)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 607 is the request code for the set-amount screen. The picked variant comes back under
        // the "chosen_variant" extra.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 607) {
            // A null data intent or a missing extra leaves currVariant null, and an extra of
            // another type fails the cast.
            currVariant = data?.getSerializableExtra("chosen_variant") as Variant?
            firstLaunch = false

            // Refreshes the same five views that setGiftcardData filled, in the same order, but
            // without isFavorited.
            presenter?.refreshVariant(currVariant, requireView().findViewById(R.id.textViewGiftCardPrice),
                    requireView().findViewById(R.id.giftCardCartDescription), requireView().findViewById(R.id.textViewGiftCardStatus), requireView().findViewById(R.id.textViewGiftCardPriceDesc), requireView().findViewById(R.id.imageViewGiftCard))
        }
    }
}
