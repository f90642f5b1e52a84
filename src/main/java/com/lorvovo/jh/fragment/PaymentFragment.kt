/*
 * Runs the checkout payment step. The user picks credit card or PayPal, can open the gift-card and
 * promo-code panels, and chooses the card expiry from month and year spinners whose last entry
 * serves as a hint. Clicks hand view contents to the injected presenter through postReview,
 * addGiftCard, addCoupon and removeCoupon. The presenter is bound in onViewCreated and fills the
 * screen back through setPaymentData, setCouponData, updateBillingAddress and clearGiftCard.
 * Injection runs only when onCreate gets no saved state.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.CheckoutActivity
import com.lorvovo.jh.di.component.CheckoutActivityComponent
import com.lorvovo.jh.di.presenter.IPaymentFragmentPresenter
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.ConditionsItem
import com.lorvovo.jh.model.CreditCard
import com.lorvovo.jh.utils.Utils

import java.util.Calendar

import javax.inject.Inject

class PaymentFragment : BaseFragment(), View.OnClickListener {

	/**
	 * Filled from R.array.months in onViewCreated; initSpinners then appends one more entry that
	 * the month adapter hides and shows as its hint.
	 */
	private var months: ArrayList<String>? = ArrayList()
	/**
	 * Taken from the checkout response in setPaymentData when it carries a card, and passed
	 * unchanged to postReview.
	 */
	var creditCard: CreditCard? = null
	/**
	 * Inflated from its stub and hidden in onViewCreated; onClick shows or hides it as the gift
	 * checkbox toggles.
	 */
	private var cardNumberContainer: View? = null
	private var promotionContainer: View? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (savedInstanceState == null) {
			// Fills presenter through its @Inject setter.
			getComponent(CheckoutActivityComponent::class.java).inject(this)
		}
	}

	var presenter: IPaymentFragmentPresenter? = null
		@Inject set


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.payment, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		months?.addAll(context!!.resources.getStringArray(R.array.months))
		if (cardNumberContainer == null) {
			// The null checks keep each stub inflated at most once for this fragment instance;
			// both panels start GONE until their checkbox is ticked.
			cardNumberContainer = (requireView().findViewById<ViewStub>(R.id.stubGift)).inflate()?.apply { visibility = View.GONE }
		}
		if (promotionContainer == null) {
			promotionContainer = (requireView().findViewById<ViewStub>(R.id.stubPromotion)).inflate()?.apply { visibility = View.GONE }
		}
		requireView().findViewById<RecyclerView>(R.id.giftRecyclerView).adapter = presenter?.giftAdapter
		requireView().findViewById<CheckedTextView>(R.id.payWithGift).setOnClickListener(this)
		requireView().findViewById<CheckedTextView>(R.id.promCode).setOnClickListener(this)
		requireView().findViewById<RadioButton>(R.id.payPalChecked).setOnClickListener(this)
		requireView().findViewById<RadioButton>(R.id.creditCardChecked).setOnClickListener(this)
		// The presenter gets the credit-card flag, both spinners, both input layouts, the stored
		// card and the PayPal agreement flag, all read at click time.
		requireView().findViewById<Button>(R.id.reviewYourOrder).setOnClickListener {
			presenter?.postReview(
					requireView().findViewById<RadioButton>(R.id.creditCardChecked).isChecked,
					requireView().findViewById(R.id.monthSpinner),
					requireView().findViewById(R.id.yearSpinner),
					requireView().findViewById(R.id.firstNameInputLayout1),
					requireView().findViewById(R.id.cvvNumberInputLayout1),
					creditCard,
					requireView().findViewById<CheckBox>(R.id.payPalAgreement).isChecked)
		}
		requireView().findViewById<Button>(R.id.applyBtnGift).setOnClickListener {
			presenter?.addGiftCard(requireView().findViewById<EditText>(R.id.giftCardNumber).text.toString())
		}
		requireView().findViewById<Button>(R.id.applyBtnPromo).setOnClickListener {
			presenter?.addCoupon(requireView().findViewById<EditText>(R.id.coupon).text.toString())
		}
		requireView().findViewById<Button>(R.id.deleteBtn).setOnClickListener {
			presenter?.removeCoupon()
		}
		// The cast requires the host to be CheckoutActivity, which swaps in the address screen.
		requireView().findViewById<LinearLayout>(R.id.billingAddress).setOnClickListener {
			(activity as CheckoutActivity).changeFragment(DeliveryAddressFragment())
		}
		// The presenter is bound before initSpinners, which calls isCreditCardUsed on it.
		presenter?.bindFragment(this)
		initSpinners()
	}

	private fun initSpinners() {
		// getCount reports one item fewer than the list holds, so the last entry never appears in
		// the drop-down. setSelection(count) then selects exactly that hidden index, and getView
		// renders it as empty text with the entry as hint. For example, 11 year entries give a
		// count of 10, and selecting position 10 shows the hint.
		val years = object : ArrayAdapter<String>(context!!, R.layout.credit_card_date, generateYears()) {
			override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
				val view = super.getView(position, convertView, parent)
				if (position == count) {
					view.findViewById<TextView>(android.R.id.text1).text = ""
					view.findViewById<TextView>(android.R.id.text1).hint = getItem(count)
				}
				return view
			}

			override fun getCount(): Int {
				return super.getCount() - 1 // you dont display last item. It is used as hint.
			}
		}
		years.setDropDownViewResource(R.layout.credit_card_date)
		requireView().findViewById<Spinner>(R.id.yearSpinner).adapter = years
		requireView().findViewById<Spinner>(R.id.yearSpinner).setSelection(years.count)

		// The hint reads "XX" when the presenter reports a saved card in use, otherwise the
		// upper-cased month label.
		months?.add(if (presenter!!.isCreditCardUsed()) "XX" else resources.getString(R.string.month).toUpperCase())
		val months = object : ArrayAdapter<String>(context!!, R.layout.credit_card_date, this.months
				?: ArrayList()) {
			override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
				val view = super.getView(position, convertView, parent)
				if (position == count) {
					view.findViewById<TextView>(android.R.id.text1).text = ""
					view.findViewById<TextView>(android.R.id.text1).hint = getItem(count)
				}
				return view
			}

			override fun getCount(): Int {
				return super.getCount() - 1 // you dont display last item. It is used as hint.
			}
		}
		months.setDropDownViewResource(R.layout.credit_card_date)
		requireView().findViewById<Spinner>(R.id.monthSpinner).adapter = months
		requireView().findViewById<Spinner>(R.id.monthSpinner).setSelection(months.count)
	}

	/**
	 * endYear is the current year plus 10, and the loop starts at endYear minus 10, so the list
	 * holds the current year and the nine after it, 10 entries in all. The hint entry goes last,
	 * which makes 11 items.
	 */
	private fun generateYears(): List<String> {
		val years = ArrayList<String>()
		val endYear = Calendar.getInstance().get(Calendar.YEAR) + 10
		var i = endYear - 10
		while (i < endYear) {
			years.add(i.toString())
			i++
		}
		years.add(if (presenter!!.isCreditCardUsed()) "XX" else resources.getString(R.string.year).toUpperCase())
		return years
	}

	/**
	 * A checked text view flips its own state and shows or hides the panel that matches its id. A
	 * radio button acts only once checked: the code unchecks the other button by hand and swaps
	 * which payment layout is visible.
	 */
	override fun onClick(view: View) {
		if (view is CheckedTextView) {
			if (view.isChecked) {
				view.isChecked = false
				if (view.id == R.id.promCode) {
					promotionContainer?.visibility = View.GONE
				} else if (view.id == R.id.payWithGift) {
					cardNumberContainer?.visibility = View.GONE
				}
			} else {
				view.isChecked = true
				if (view.id == R.id.promCode) {
					promotionContainer?.visibility = View.VISIBLE
				} else if (view.id == R.id.payWithGift) {
					cardNumberContainer?.visibility = View.VISIBLE
				}
			}
		} else if (view is RadioButton && view.isChecked) {
			if (view.id == R.id.creditCardChecked) {
				requireView().findViewById<RadioButton>(R.id.payPalChecked).isChecked = false
				requireView().findViewById<LinearLayout>(R.id.creditCardCheckedLL).visibility = View.VISIBLE
				requireView().findViewById<LinearLayout>(R.id.paypalExpressLL).visibility = View.GONE
			} else if (view.id == R.id.payPalChecked) {
				requireView().findViewById<RadioButton>(R.id.creditCardChecked).isChecked = false
				requireView().findViewById<LinearLayout>(R.id.creditCardCheckedLL).visibility = View.GONE
				requireView().findViewById<LinearLayout>(R.id.paypalExpressLL).visibility = View.VISIBLE
			}
		}
	}

	/**
	 * A paymentId of 2 selects the credit card. Any other value selects PayPal and restores the
	 * agreement checkbox from billingAgreement.
	 */
	fun setPaymentData(checkOutFirstStepResponse: CheckOutFirstStepResponse) {
		if (checkOutFirstStepResponse.paymentId == 2) {
			requireView().findViewById<RadioButton>(R.id.creditCardChecked).isChecked = true
			requireView().findViewById<RadioButton>(R.id.payPalChecked).isChecked = false
			requireView().findViewById<LinearLayout>(R.id.creditCardCheckedLL).visibility = View.VISIBLE
			requireView().findViewById<LinearLayout>(R.id.paypalExpressLL).visibility = View.GONE
		} else {
			requireView().findViewById<RadioButton>(R.id.creditCardChecked).isChecked = false
			requireView().findViewById<RadioButton>(R.id.payPalChecked).isChecked = true
			requireView().findViewById<CheckBox>(R.id.payPalAgreement).isChecked = checkOutFirstStepResponse.billingAgreement
			requireView().findViewById<LinearLayout>(R.id.creditCardCheckedLL).visibility = View.GONE
			requireView().findViewById<LinearLayout>(R.id.paypalExpressLL).visibility = View.VISIBLE
		}
		// With no card in the response, creditCard keeps its earlier value and the card number
		// field is left as it was.
		if (checkOutFirstStepResponse.creditCard == null) {
			return
		}
		creditCard = checkOutFirstStepResponse.creditCard
		requireView().findViewById<EditText>(R.id.cardNumber).setText(creditCard!!.cardNumber)
	}

	/**
	 * A null coupon shows the entry layout; otherwise the discount layout is shown. Either way the
	 * coupon field is cleared.
	 */
	fun setCouponData(couponModel: ConditionsItem?, subTotal: Double) {
		requireView().findViewById<RelativeLayout>(R.id.discountLayout).visibility = if (couponModel == null) View.GONE else View.VISIBLE
		requireView().findViewById<LinearLayout>(R.id.enterCouponLayout).visibility = if (couponModel == null) View.VISIBLE else View.GONE
		requireView().findViewById<EditText>(R.id.coupon).setText(null as String?)
		if (couponModel != null) {
			val stringBuilder = StringBuilder()
			// Joins product names with commas, skipping the comma after the last index; an empty
			// list yields an empty string.
			couponModel.attributes.productList.forEachIndexed { index, it ->
				stringBuilder.append(it.name)
				if (index != couponModel.attributes.productList.indices.last) stringBuilder.append(",")
			}
			requireView().findViewById<TextView>(R.id.discount).text =
					getString(R.string.discount, if (couponModel.attributes.typeId == 2) {
						Utils.getCurrency(couponModel.value)
					} else {
						getString(R.string.percent_discount, Math.abs(couponModel.value * 100) / subTotal)
					}, stringBuilder.toString())
		}
	}

	/**
	 * billingAddress must be non-null here, because the !! throws before any view is touched.
	 */
	fun updateBillingAddress(checkOutFirstStepResponse: CheckOutFirstStepResponse) {
		val address = checkOutFirstStepResponse.billingAddress
		// The company is appended after the name only when it is non-empty.
		if (address!!.company.isNotEmpty()) {
			requireView().findViewById<TextView>(R.id.nameBilling).text = String.format("%s %s, %s", address.firstName, address.lastName, address.company)
		} else {
			requireView().findViewById<TextView>(R.id.nameBilling).text = String.format("%s %s", address.firstName, address.lastName)
		}
		// A stateId of 0 shows city and zip code; otherwise it shows state name, state code and
		// zip code.
		if (checkOutFirstStepResponse.billingAddress != null && checkOutFirstStepResponse.billingAddress!!.stateId == 0) {
			requireView().findViewById<TextView>(R.id.cityBilling).text = String.format("%s, %s", address.city, address.zipCode)
		} else {
			requireView().findViewById<TextView>(R.id.cityBilling).text = String.format("%s, %s %s", address.state.name, address.state.code, address.zipCode)
		}
		requireView().findViewById<TextView>(R.id.stateBilling).text = address.country.name
		requireView().findViewById<TextView>(R.id.phoneBilling).text = context?.getString(R.string.phone_field, address.phoneNumber)
	}

	/**
	 * Passing a null String empties the gift card number field.
	 */
	fun clearGiftCard() {
		requireView().findViewById<EditText>(R.id.giftCardNumber).setText(null as String?)
	}
}
