/*
 * Shows product categories in an expandable list and opens the catalog screen when a category or
 * subcategory is tapped. Dependencies come from App.productListComponent; onViewCreated binds this
 * view to the presenter and calls init, and onDestroyView calls end. The presenter delivers loaded
 * lists through updateCategories, which adds them to the adapter built in initUI, so initUI must
 * run before any update arrives.
 */
package com.lorvovo.jh.ui.main.productlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView

import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.CatalogActivity
import com.lorvovo.jh.adapters.CategoryAdapter
import com.lorvovo.jh.model.Category
import com.lorvovo.jh.model.SubCategory
import com.lorvovo.jh.ui.base.ABaseFragment

import javax.inject.Inject

class CategoryFragment : ABaseFragment(), IProductListFragmentContract.View {
    companion object {
        fun newInstance() = CategoryFragment()
    }

    @Inject
    lateinit var presenter: IProductListFragmentContract.Presenter

    override val viewResource: Int = R.layout.fragment_category

    /**
     * Created only in initUI; reading it earlier, or when initUI found no activity, throws because
     * it is lateinit.
     */
    private lateinit var adapter: CategoryAdapter

    /**
     * When productListComponent is null the safe call skips injection, and the first use of
     * presenter then throws.
     */
    override fun injectDependencies() = App.productListComponent?.inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.bindView(this)
        presenter.init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.end()
    }

    override fun updateCategories(data: ArrayList<Category>) {
        // Appends the delivered list to the adapter's current data.
        adapter.addButch(data)
    }

    override fun initUI() {
        // With no attached activity nothing is built and the list keeps no adapter.
        activity?.let { activity ->
            adapter = CategoryAdapter(activity, mCallback = object : CategoryAdapter.OnClickSubComponent {
                // A subcategory tap sends the parent category path plus the subcategory name and
                // path, with catalogType 0.
                override fun onClickSubComponent(category: Category, subcategory: SubCategory) {
                    val intent = Intent(context, CatalogActivity::class.java)
                    intent.putExtra("categoryPath", category.uri)
                    intent.putExtra("subcategoryName", subcategory.name)
                    intent.putExtra("subcategoryPath", subcategory.uri)
                    intent.putExtra("catalogType", 0)
                    activity.startActivity(intent)
                }

                // A parent tap sends the category path and name, with the same catalogType 0 as a
                // subcategory tap.
                override fun onClickParentCategory(category: Category) {
                    val intent = Intent(context, CatalogActivity::class.java)
                    intent.putExtra("categoryPath", category.uri)
                    intent.putExtra("categoryName", category.name)
                    intent.putExtra("catalogType", 0)
                    activity.startActivity(intent)
                }
            })
            val expandableLV =
                requireView().findViewById<ExpandableListView>(R.id.expandableLV)
            expandableLV.setAdapter(adapter)
        }
    }
}
