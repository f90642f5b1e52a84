/*
 * Drives the product-choice step of line spooling. bind stores the LineSpooling and registers this
 * presenter with the parent view. initView wires the RecyclerView and either fetches products
 * through ApiManager or reuses the LineSpooling the parent already holds. Both paths end in
 * getLineSpoolingProducts, which stores the result in the parent and refills the productItemList
 * the adapter shows; when a product is checked, checkedProduct clears the parent's group
 * selections, resets selections if needed and opens LineSpoolingFragmentLine. bind must run before
 * initView, and setProdName before any product is checked.
 */
package com.lorvovo.jh.di.presenter

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.adapters.ProductSpoolingLineAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.LineSpoolingMenuActivityView
import com.lorvovo.jh.fragment.LineSpoolingFragmentLine
import com.lorvovo.jh.model.LineSpooling
import com.lorvovo.jh.model.ProductsItem
import com.lorvovo.jh.utils.IProgressBar

import java.util.ArrayList

import javax.inject.Inject

class LineSpoolingFragmentProductsPresenter @Inject constructor(
    private val parent: LineSpoolingMenuActivityView,
    private val apiManager: ApiManager,
) : ILineSpoolingFragmentProductsPresenter, ProductSpoolingLineAdapter.OnProductChecked {

    /**
     * Both this and progressBar are the parent, cast in init; activity provides the Context for
     * the adapter and the fragment change.
     */
    private var activity: BaseActivity
    private var progressBar: IProgressBar
    lateinit var lineSpooling: LineSpooling
    lateinit var chooseLineRV: RecyclerView

    private lateinit var chooseProductAdapter: ProductSpoolingLineAdapter
    private var productItemList: ArrayList<ProductsItem>

    private var checkedPos = 0

    /**
     * Set only when initView found no LineSpooling in the parent and fetched products itself. It
     * is never reset to false, and cleanLineSpooling acts only while it is true.
     */
    private var lineSpoolingWasEmpty: Boolean = false

    /**
     * The parent must also be a BaseActivity and an IProgressBar; if it is not, these casts throw
     * ClassCastException during construction.
     */
    init {
        activity = parent as BaseActivity
        progressBar = parent as IProgressBar
        productItemList = arrayListOf<ProductsItem>()
    }

    /**
     * Only stores the model and registers with the parent. initView reads lineSpooling.name, so
     * calling initView first fails on the uninitialised lateinit.
     */
    override fun bind(model: LineSpooling) {
        lineSpooling = model
        parent.setLineSpoolingProductsPresenter(this)

    }

    /**
     * The adapter is built before any loading starts, so updateAdapter always finds
     * chooseProductAdapter set when results arrive. Both action buttons are hidden on this step.
     */
    override fun initView(view: View) {
        chooseLineRV = view.findViewById(R.id.chooseLineRV)
        val name = view.findViewById<TextView>(R.id.lineSpoolingName)
        name.text = lineSpooling.name
        val spoolMyReelButton = view.findViewById<Button>(R.id.spoolMyReelBut)
        spoolMyReelButton.isVisible = false
        val forgetLineButton = view.findViewById<Button>(R.id.forgetTheLine)
        forgetLineButton.isVisible = false
        initAdapter()
        // A null LineSpooling in the parent means nothing is held yet, so products come from the
        // API; otherwise the held one is shown without a request.
        if (parent.getLineSpooling() == null) {
            getProducts()
            this.lineSpoolingWasEmpty = true
        } else {
            // On this path getLineSpoolingProducts ends the progress bar without a matching begin
            // and writes the same object back into the parent.
            getLineSpoolingProducts(parent.getLineSpooling())
        }
    }

    /**
     * Both values are passed on to LineSpoolingFragmentLine by checkedProduct. prodName is
     * lateinit, so this must be called before a product is checked.
     */
    override fun setProdName(prodName: String, prodImg: String?) {
        this.prodName = prodName
        this.prodImg = prodImg

    }

    private lateinit var prodName: String
    private var prodImg: String? = null

    /**
     * The adapter is given the same productItemList instance, which is why updateAdapter changes
     * that list in place and then notifies rather than replacing it.
     */
    private fun initAdapter() {
        chooseProductAdapter = ProductSpoolingLineAdapter(
            activity,
            productItemList,
            this
        )
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        chooseLineRV.setHasFixedSize(true)
        chooseLineRV.layoutManager = layoutManager
        chooseLineRV.adapter = chooseProductAdapter
    }


    /**
     * Passes getLineSpoolingProducts as the callback, and that callback ends the progress bar, so
     * the bar stops once the callback runs, even with a null result.
     */
    private fun getProducts() {
        progressBar.beginProgress()
        apiManager.getLineSpoolingProducts(activity, lineSpooling.id, ::getLineSpoolingProducts)
    }

    /**
     * Progress ends before the null check so a null result still stops the bar; a null result
     * leaves the parent and the list unchanged.
     */
    private fun getLineSpoolingProducts(lineSpooling: LineSpooling?) {
        progressBar.endProgress()
        lineSpooling ?: return

        parent.setLineSpooling(lineSpooling)
        productItemList.clear()
        updateAdapter(lineSpooling)
    }

    /**
     * The parameter shadows the field, so this.lineSpooling is the bound model. A non-null
     * doubleLine is copied onto it, while a null one keeps the existing value. The products go
     * only into productItemList until checkedProduct copies them over.
     */
    private fun updateAdapter(lineSpooling: LineSpooling) {
        productItemList.clear()
        productItemList.addAll(lineSpooling.products)
        if (lineSpooling.doubleLine != null) {

            this.lineSpooling.doubleLine = lineSpooling.doubleLine
        }
        chooseProductAdapter.notifyDataSetChanged()
    }

    /**
     * Called by the adapter with the checked row's index. lineSpooling.products is pointed at
     * productItemList first, so the next fragment and cleanLineSpooling see the loaded products at
     * the same indices. For example, pos 2 resets products[2] and opens the line fragment for
     * index 2.
     */
    override fun checkedProduct(pos: Int) {
        lineSpooling.products = productItemList
        // Both group selections in the parent are cleared before the next fragment opens, so it
        // starts without earlier choices.
        parent.setCheckedValuesForGroupDouble(null)
        parent.setCheckedValuesForGroup(null)
        cleanLineSpooling(pos)
        activity.changeFragment(
            LineSpoolingFragmentLine.newInstance(
                lineSpooling,
                pos,
                prodName,
                prodImg
            ), "LineSpoolingFragmentLine", false
        )
    }

    // Resets the selections of the chosen product and the double line when the products were loaded here
    private fun cleanLineSpooling(pos: Int) {
        // A LineSpooling reused from the parent keeps its selections. Here each select value
        // becomes unchecked and enabled again, for product pos and then for doubleLine when
        // present.
        if (lineSpoolingWasEmpty) {
            lineSpooling.products[pos].params?.forEach { param ->
                param.selectValues!!.forEach { select ->
                    select.isChecked = false
                    select.isEnabled = true
                }
            }
            lineSpooling.doubleLine?.params?.forEach { param ->
                param.selectValues!!.forEach { select ->
                    select.isChecked = false
                    select.isEnabled = true
                }
            }
        }
    }

    override fun unCheckValue() {
    }
}
