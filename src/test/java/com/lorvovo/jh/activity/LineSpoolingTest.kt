/*
 * Walks the line-spooling screens for a two-reel cart item and checks the spooled reels in the
 * cart. spoolingForTwoReels adds two Glide reels from the product page and opens spooling from the
 * go-to-cart dialog. toTheLines and spoolFirstReel then step through the spooling fragments, which
 * are added one over another, so step always reads the topmost fragment with a view. Expandable
 * lists only create their rows once laid out, so layOut is called before each search for a radio
 * button. In the cart, reelRows and spoolPrice read the nested list of spooled reels inside the
 * only cart item.
 */
package com.lorvovo.jh.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.ShopTest
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Line spooling: the reels of a two-reel item get line through the spooling screens; the cart shows and removes it. */
class LineSpoolingTest : ShopTest() {

    /** Lays the whole screen out, so that the rows of its lists exist. */
    private fun layOut(activity: Activity) {
        // The 12000 px height is tall enough for every expanded group's rows to be laid out, not
        // only the first screenful.
        val root = activity.window.decorView
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(12000, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 12000)
    }

    /** The view of the step on top (the spooling steps are added over each other). */
    private fun step(activity: Activity): View = (activity as FragmentActivity).supportFragmentManager.fragments.last { it.view != null }.requireView()

    /**
     * A depth-first search that returns the first RadioButton whose text equals the label exactly,
     * or null.
     */
    private fun radio(root: View, label: String): RadioButton? {
        if (root is RadioButton && root.text.toString() == label) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) radio(root.getChildAt(i), label)?.let { return it }
        return null
    }

    private fun dialog(activity: Activity): View {
        // The dialog fragment is looked up by its "dlg1" tag and used only once its view exists.
        waitFor("the dialog") { (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("dlg1")?.view != null }
        return ((activity as FragmentActivity).supportFragmentManager.findFragmentByTag("dlg1") as DialogFragment).requireView()
    }

    /** Two of the Glide reel added from its page; "spool line" in the dialog opens the spooling screen for reel 1. */
    private fun spoolingForTwoReels(): Activity {
        val page = open(ProductPageActivity::class.java, Intent().putExtra("url", "riverline-glide-spinning-reel"))
        waitFor("the product") { text(page, R.id.productNameText).isNotEmpty() }
        // Position 1 of the quantity spinner gives the two reels the test needs.
        page.findViewById<Spinner>(R.id.quantitySpinner).setSelection(1)
        click(page, R.id.addToCart)
        // The dialog's spool-line button opens the spooling screen for reel 1.
        dialog(page).findViewById<View>(R.id.toSpoolingLine).performClick()
        return openNext(page)
    }

    /** Monofilament: the step with its lines. */
    private fun toTheLines(spooling: Activity) {
        // Two line types are offered; group 0 is the Monofilament named in the helper's comment.
        waitFor("the line types") { spooling.findViewById<ExpandableListView>(R.id.expLV).expandableListAdapter?.groupCount == 2 }
        spooling.findViewById<ExpandableListView>(R.id.expLV).expandGroup(0)
        // Lays the list out after the expand, so that the Apply button in the step can be reached.
        layOut(spooling)
        step(spooling).findViewById<View>(R.id.applyBtn).performClick()
        // The layout is redone on every check, because the line rows only exist once the new step
        // has been laid out.
        waitFor("the lines") { layOut(spooling); radio(step(spooling), "Bluegill Works Clear Mono Line") != null }
    }

    /** Monofilament, the Bluegill line, 8 lb / 330 yd / Clear (combination 602, $6.99), "spool my reel". */
    private fun spoolFirstReel(spooling: Activity) {
        toTheLines(spooling)
        radio(step(spooling), "Bluegill Works Clear Mono Line")!!.performClick()
        settle()
        // The index doubles as the group to expand: 0, 1 and 2 for the weight, length and colour,
        // each followed by its value.
        listOf("8 lb", "330 yd", "Clear").forEachIndexed { group, value ->
            layOut(spooling)
            step(spooling).findViewById<ExpandableListView>(R.id.expLV).expandGroup(group)
            layOut(spooling)
            radio(step(spooling), value)!!.performClick()
        }
        layOut(spooling)
        // The price shown for this combination, $6.99, is the one the cart should also show.
        assertEquals(spooling.getString(R.string.price_temp, "6.99"), step(spooling).findViewById<TextView>(R.id.linePrice).text.toString())
        step(spooling).findViewById<View>(R.id.spoolMyReelBut).performClick()
        // The spool-same button appears only on the step that follows a spooled reel.
        waitFor("the next reels' choice") { step(spooling).findViewById<View>(R.id.buttonSpoolSame) != null }
    }

    /** The spooled reels' rows of the cart's only item, laid out. */
    private fun reelRows(cart: Activity): RecyclerView {
        waitFor("the cart item") { list(cart, R.id.cartItemsList).findViewHolderForAdapterPosition(0) != null }
        // The spooled reels are a RecyclerView nested inside the cart item's row.
        return list(cart, R.id.cartItemsList).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.lineSpoolingList)
    }

    private fun spoolPrice(cart: Activity, reel: Int): String? =
        reelRows(cart).findViewHolderForAdapterPosition(reel - 1)?.itemView?.findViewById<TextView>(R.id.cartItemPriceSpool)?.text?.toString()

    @Test
    fun spoolOneReelOfATwoReelItemAndSeeItInTheCartWithTheLinesPrice() {
        spoolFirstReel(spoolingForTwoReels())
        // The openCart extra opens the main screen on its cart.
        val cart = open(MainActivity::class.java, Intent().putExtra("openCart", true))
        waitFor("reel 1 with its line") { spoolPrice(cart, 1) == "Price: $6.99" }
        // Both reels have a row, even the one without line.
        assertEquals(2, reelRows(cart).adapter!!.itemCount)
        // View type 1 is the row that offers to add line, as the message says.
        assertEquals("reel 2 offers to add line", 1, reelRows(cart).adapter!!.getItemViewType(1))
    }

    @Test
    fun spoolTheSameLineOnTheNextReelInOneStep() {
        val spooling = spoolingForTwoReels()
        spoolFirstReel(spooling)
        // Spool-same copies reel 1's line onto reel 2 in one step, then the dialog leads to the
        // cart.
        step(spooling).findViewById<View>(R.id.buttonSpoolSame).performClick()
        dialog(spooling).findViewById<View>(R.id.toShoppingCart).performClick()
        val cart = openNext(spooling)
        waitFor("both reels with the line") { spoolPrice(cart, 1) == "Price: $6.99" && spoolPrice(cart, 2) == "Price: $6.99" }
    }

    @Test
    fun afterARotationBackLeadsToTheLinesAgain() {
        val spooling = spoolingForTwoReels()
        toTheLines(spooling)
        // The screen starts over with the line types; Back returns to the lines chosen before, then to the types.
        val again = recreate(spooling) as FragmentActivity
        again.onBackPressedDispatcher.onBackPressed()
        waitFor("the lines again") { layOut(again); radio(step(again), "Bluegill Works Clear Mono Line") != null }
        // A second Back goes from the lines to the line types.
        again.onBackPressedDispatcher.onBackPressed()
        waitFor("the line types again") { step(again).findViewById<ExpandableListView>(R.id.expLV).expandableListAdapter?.groupCount == 2 }
    }

    /**
     * Set by the spooling callback once the server answers true.
     */
    private var spooled = false

    @Test
    fun deleteASpooledReel() {
        val api = App.appComponent.apiManager()
        // Adds two of item 301 through the API and waits for it, so the spooling screens are
        // skipped.
        api.addToCart("301", 2).blockingFirst()
        // Spools reel 1 of that item with combination 602, the one picked in spoolFirstReel.
        api.addLineSpooling(RuntimeEnvironment.getApplication(), "301", "602", 1, null, null, object : OnRequestListener<Boolean> {
            override fun onCallBack(result: Boolean?) { spooled = result == true }
        })
        waitFor("the spooled reel") { spooled }
        val cart = open(MainActivity::class.java, Intent().putExtra("openCart", true))
        waitFor("reel 1 with its line") { spoolPrice(cart, 1) == "Price: $6.99" }
        // The delete button on reel 1's row removes its line.
        reelRows(cart).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnDelLineSpool).performClick()
        // With its line gone, reel 1's row turns back into the add-line view type.
        waitFor("reel 1 without line") { reelRows(cart).adapter!!.getItemViewType(0) == 1 }
    }
}
