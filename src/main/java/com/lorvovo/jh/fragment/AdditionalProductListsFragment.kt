/*
 * Shows a full-screen list of either "also bought" products or reviews, picked by a type string
 * that newInstance stores in the arguments bundle together with the content list. onCreate reads
 * both values back. getListLayout then picks the layout to inflate, and onViewCreated sets up a
 * vertical RecyclerView with a divider for the matching branch. Taps in the also-bought list come
 * back through the AlsoAdapter callbacks, which either add the item's combination to the cart
 * through the host activity or open the product page by URL.
 */
package com.lorvovo.jh.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.ProductPageActivity
import com.lorvovo.jh.adapters.AlsoAdapter
import com.lorvovo.jh.adapters.ReviewsAdapter
import com.lorvovo.jh.di.view.AdditionalProductListsActivityView
import com.lorvovo.jh.model.AlsoBoughtItem
import com.lorvovo.jh.model.ReviewItem

class AdditionalProductListsFragment : BaseFragment(), AlsoAdapter.OpenAlsoProduct, AlsoAdapter.AddAlsoToCard{

    /**
     * Expected to be "alsobought" or "reviews". It is set in onCreate before onCreateView reads it
     * to choose a layout.
     */
    lateinit var type : String
    private lateinit var items : List<AlsoBoughtItem>
    private lateinit var reviews : List<ReviewItem>
    /**
     * Only the also-bought branch assigns this, so it stays null for the reviews list.
     */
    private var alsoList: RecyclerView? = null
    private lateinit var alsoBoughtAdapter : AlsoAdapter
    private lateinit var reviewsAdapter : ReviewsAdapter



    companion object {
        @JvmStatic
        fun <T> newInstance(type: String, arrayList: ArrayList<T>): AdditionalProductListsFragment {
            val fragment = AdditionalProductListsFragment()
            val bundle = Bundle()
            bundle.putString("listtype", type)
            bundle.putSerializable("content", arrayList)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing type becomes an empty string, which matches neither branch below.
        type = arguments?.getString("listtype") ?: ""
        // The same content list is kept under both types; only the one matching [type] is used
        reviews = arguments?.getSerializable("content") as List<ReviewItem>
        items = arguments?.getSerializable("content") as List<AlsoBoughtItem>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getListLayout(), container, false)
    }

    private fun getListLayout() : Int{
        // Keep this mapping in step with onViewCreated, because each branch there looks up a
        // RecyclerView id that only its own layout contains.
        return when (type) {
            "alsobought" -> {

                R.layout.fragment_all_product_also_bought
            }
            "reviews" -> {
                R.layout.fragment_all_product_reviews_list
            }
            else -> {
                0
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The single divider is added to whichever list gets built.
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        when (type) {
            "alsobought" -> {
                val alsoManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // This fragment is passed twice, once as the open-product callback and once as the
                // add-to-cart callback.
                alsoBoughtAdapter = AlsoAdapter(context, items, true, this, this)
                alsoList = view.findViewById<RecyclerView>(R.id.alsoBoughtList1).apply {
                    setHasFixedSize(true)
                    setLayoutManager(alsoManager)
                    setAdapter(alsoBoughtAdapter)
                    addItemDecoration(divider)
                }
            }
            "reviews" -> {
                val reviewsManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                reviewsAdapter = ReviewsAdapter(context, reviews, true)
                requireView().findViewById<RecyclerView>(R.id.reviewsList).apply {
                    setHasFixedSize(true)
                    layoutManager = reviewsManager
                    adapter = reviewsAdapter
                    addItemDecoration(divider)
                }
            }
        }
    }

    /**
     * The position indexes the same items list the adapter was given. The host activity must
     * implement AdditionalProductListsActivityView. The quantity is always 1.
     */
    override fun addToCard(position: Int) {
        (activity as AdditionalProductListsActivityView).addToCart(items[position].idCombination, 1)
    }

    override fun openProduct(position: Int) {
        val intent = Intent(activity, ProductPageActivity::class.java)
        // Passes the item's urlProduct under the "url" extra.
        startActivity(intent.putExtra("url", items[position].urlProduct))
    }
}
