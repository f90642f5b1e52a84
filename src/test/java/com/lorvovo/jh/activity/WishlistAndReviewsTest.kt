/*
 * Covers the wishlist and review flows of a signed-in user against the local shop server. product
 * opens a product page by its url extra and waits for its name, while leftReviews and
 * noLeftReviews read the My Reviews screen. Each change is checked twice: on the screen that made
 * it, then on a newly opened activity that loads the list from the server again.
 */
package com.lorvovo.jh.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lorvovo.jh.R
import com.lorvovo.jh.ShopTest
import com.lorvovo.jh.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Wishlist from the product page, the wishlist screen, and reviews written from the product page, listed and deleted. */
class WishlistAndReviewsTest : ShopTest() {

    private fun product(url: String): ProductPageActivity {
        val page = open(ProductPageActivity::class.java, Intent().putExtra("url", url))
        waitFor("the product") { text(page, R.id.productNameText).isNotEmpty() }
        return page
    }

    /**
     * Each call lays the list out again, so rows added since the last call exist before they are
     * looked up.
     */
    private fun leftReviews(screen: MyReviewsActivity) = list(screen, R.id.leftReviewsRecycler)

    /**
     * requireView needs the fragment's view to exist; open has already run the activity's setup,
     * so it does.
     */
    private fun noLeftReviews(screen: MyReviewsActivity) =
        screen.adapter.leftReviewsFragment.requireView().findViewById<View>(R.id.emptyStub).visibility == View.VISIBLE

    @Test
    fun addToWishlistFromAProductSeeItInTheListAndRemoveIt() {
        signIn()
        val page = product("riverline-pro-spinning-rod")
        click(page, R.id.buttonAddToWishlist)
        // The label change is the only sign of the add that the test waits for before opening the
        // wishlist.
        waitFor("the wishlist button to flip") { text(page, R.id.buttonAddToWishlist) == page.getString(R.string.remove_from_wish_list) }

        val wishlist = open(WishlistActivity::class.java)
        waitFor("the wished item") { list(wishlist, R.id.recyclerWishlist).adapter?.itemCount == 1 }
        val row = list(wishlist, R.id.recyclerWishlist).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<TextView>(R.id.textNameItemWishlist).text.contains("Riverline Pro Spinning Rod"))
        row.findViewById<View>(R.id.buttonDelete).performClick()
        waitFor("the empty wishlist") { wishlist.findViewById<View>(R.id.emptyStub).visibility == View.VISIBLE }

        // A second WishlistActivity loads the list anew, so the empty stub here shows the removal
        // reached the server, not just the first screen's adapter.
        val again = open(WishlistActivity::class.java)
        waitFor("the server's empty wishlist") { again.findViewById<View>(R.id.emptyStub).visibility == View.VISIBLE }
    }

    @Test
    fun writeAReviewFromAProductAndSeeItUnderReviewsLeft() {
        signIn()
        val page = product("riverline-pro-spinning-rod")
        val reviews = page.findViewById<View>(R.id.reviewList)
        (reviews.parent as ViewGroup).run { getChildAt(indexOfChild(reviews) - 1) }.performClick() // "Write a review"
        val edit = openNext(page)
        type(edit, R.id.reviewTitle, "Stiff tip")
        type(edit, R.id.reviewText, "Casts light lures well.")
        edit.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        click(edit, R.id.submitReview)
        // My Reviews is opened only after the edit screen finishes sending.
        waitFor("the review to be sent") { edit.isFinishing }

        val mine = open(MyReviewsActivity::class.java)
        // Two reviews are expected: the one the user already has, as deleteAReviewAfterConfirming
        // counts, and the new one. Their order is not asserted, so both titles are collected.
        waitFor("the new review") { leftReviews(mine).adapter?.itemCount == 2 }
        val titles = (0 until 2).map { leftReviews(mine).findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title).text.toString() }
        assertTrue("Stiff tip" in titles)
    }

    @Test
    fun aReviewTheServerRefusesKeepsTheForm() {
        signIn()
        // The user has reviewed this variant already.
        val edit = open(EditReviewActivity::class.java, Intent().putExtra(Constants.VARIANT_ID, 31))
        type(edit, R.id.reviewTitle, "Again")
        type(edit, R.id.reviewText, "Still great.")
        edit.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        click(edit, R.id.submitReview)
        // The refusal comes as a dialog, and the form activity must stay open behind it.
        assertEquals("You have already reviewed this item.", dialogMessage())
        assertFalse(edit.isFinishing)
    }

    @Test
    fun deleteAReviewAfterConfirming() {
        signIn()
        val mine = open(MyReviewsActivity::class.java)
        // On a fresh server the user starts with exactly one left review.
        waitFor("the user's review") { leftReviews(mine).adapter?.itemCount == 1 }
        // "To review": the bought items not yet reviewed, by name.
        assertEquals("Bluegill Works Stick Worm 5 in Stick Worm", list(mine, R.id.toReviewsRecycler)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.ReviewItemName).text.toString())
        leftReviews(mine).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.buttonDelete).performClick()
        // The delete button first asks for confirmation; only the dialog's positive button removes
        // the review.
        assertEquals(mine.getString(R.string.delete_review_alert), dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the emptied list") { noLeftReviews(mine) }

        // A new MyReviewsActivity reloads the lists, so the empty stub here shows the deletion on
        // the server.
        val again = open(MyReviewsActivity::class.java)
        waitFor("the server's empty list") { noLeftReviews(again) }
    }
}
