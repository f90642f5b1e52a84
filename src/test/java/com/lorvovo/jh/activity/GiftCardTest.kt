/*
 * Drives GiftCardActivity against the local shop server in three tests. The first buys a chosen
 * amount, fills the message form and follows the started activity to the cart row. The second
 * checks a known and an unknown card number on the balance page, and the third saves a form with
 * an empty recipient name. Each test opens its own activity.
 */
package com.lorvovo.jh.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.lorvovo.jh.R
import com.lorvovo.jh.ShopTest
import com.lorvovo.jh.model.GiftCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.ShopServer

/** Gift cards against the local server: buy one of a chosen amount with a message, check a balance. */
class GiftCardTest : ShopTest() {

    /**
     * The email field is set empty on every call, so only the recipient's first name differs
     * between tests.
     */
    private fun fillMessage(gift: GiftCardActivity, toName: String) {
        type(gift, R.id.textInputLayoutFirstNameTo, toName)
        type(gift, R.id.textInputLayoutLastNameTo, "Rivers")
        type(gift, R.id.textInputLayoutEmail, "")
        type(gift, R.id.textInputLayoutFirstNameFrom, "Sam")
        type(gift, R.id.textInputLayoutLastNameFrom, "Rivers")
        type(gift, R.id.textInputLayoutMessage, "Tight lines!")
    }

    @Test
    fun buyAnAmountWithAMessageAndSeeItInTheCart() {
        val gift = open(GiftCardActivity::class.java, Intent().putExtra("gift_page", 0))
        // The price arrives from the server, so the test waits for it before clicking.
        waitFor("the gift card") { text(gift, R.id.textViewGiftCardPrice).isNotEmpty() }
        click(gift, R.id.textViewGiftCardPrice)
        // The list is looked up inside the condition because it exists only once the amount
        // chooser is open, and it must hold three amounts.
        waitFor("the amounts") { gift.findViewById<View>(R.id.giftcardAmountRecycler) != null &&
            list(gift, R.id.giftcardAmountRecycler).adapter?.itemCount == 3 }
        // Position 2 holds the amountCustom radio button; after Apply the price must read $100.
        list(gift, R.id.giftcardAmountRecycler).findViewHolderForAdapterPosition(2)!!.itemView
            .findViewById<RadioButton>(R.id.amountCustom).performClick()
        click(gift, R.id.buttonApply)
        waitFor("the chosen amount") { text(gift, R.id.textViewGiftCardPrice) == "$100" }

        click(gift, R.id.buttonGiftCardAddToCart)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        // Gives the message form a moment to appear after the dialog's positive button is clicked.
        settle(50)
        fillMessage(gift, "Nora")
        click(gift, R.id.buttonSave)
        waitFor("the cart") { gift.isFinishing }

        // Opens the activity the gift card screen started when it finished, where the cart list
        // must hold one row.
        val main = openNext(gift)
        waitFor("the gift card in the cart") { main.findViewById<View>(R.id.cartItemsList) != null &&
            list(main, R.id.cartItemsList).adapter?.itemCount == 1 }
        val row = list(main, R.id.cartItemsList).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<TextView>(R.id.cartItemName).text.contains("Gift Card"))
        assertEquals("Price: $100.00", row.findViewById<TextView>(R.id.cartItemPrice).text.toString())
        val messages = row.findViewById<RecyclerView>(R.id.recycleMessageLL)
        // The message list sits inside a cart row and is laid out by hand, 1000 px square, so its
        // first row exists for the lookup.
        messages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        messages.layout(0, 0, 1000, 1000)
        assertEquals("Tight lines!", messages.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.giftMessageTextView).text.toString())
    }

    @Test
    fun checkAKnownCardsBalance() {
        val gift = open(GiftCardActivity::class.java, Intent().putExtra("gift_page", 1))
        type(gift, R.id.textInputLayout3, ShopServer.GIFT_CARD)
        click(gift, R.id.button5)
        assertEquals("50.0", dialogMessage())
        ShadowDialog.getLatestDialog().dismiss()
        // An unknown card shows the server's message and no balance.
        type(gift, R.id.textInputLayout3, "6006490000000000")
        click(gift, R.id.button5)
        // The first dialog was dismissed, so dialogMessage waits for a new one to show and reads
        // the refusal, not the old balance.
        settle()
        assertEquals("This gift card number is not valid.", dialogMessage())
    }

    @Test
    fun anEmptyRecipientNameIsRefused() {
        // With an item extra, the form is filled at once, with no amount step or server wait.
        val gift = open(GiftCardActivity::class.java, Intent().putExtra("item", GiftCard(22262, 1, 50f)))
        fillMessage(gift, "")
        click(gift, R.id.buttonSave)
        assertEquals(gift.getString(R.string.field_is_empty), gift.findViewById<TextInputLayout>(R.id.textInputLayoutFirstNameTo).error)
        // Leaves time for any started activity; none may follow a refused save.
        settle(100)
        assertNull(shadowOf(gift).nextStartedActivity)
    }
}
