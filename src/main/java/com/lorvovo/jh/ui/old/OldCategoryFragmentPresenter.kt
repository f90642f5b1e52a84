/*
 * Starts the category request as soon as it is constructed and puts the result into the bound
 * expandable list as a CategoryAdapter. It also serves as that adapter's click listener and opens
 * CatalogActivity with the chosen category or subcategory. bindFragment must be called before the
 * response arrives.
 */
package com.lorvovo.jh.ui.old

import android.content.Context
import android.content.Intent
import android.widget.ExpandableListView

import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.CatalogActivity
import com.lorvovo.jh.adapters.CategoryAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.ICategoryFragmentPresenter
import com.lorvovo.jh.model.Category
import com.lorvovo.jh.model.SubCategory
import com.lorvovo.jh.response.DataResponseList

import javax.inject.Inject

class OldCategoryFragmentPresenter @Inject constructor(
    activityView: BaseActivity,
    apiManager: ApiManager
) : ICategoryFragmentPresenter, CategoryAdapter.OnClickSubComponent {
    /**
     * The activity is kept as a plain Context and cast back to BaseActivity to start activities.
     */
    private val context: Context = activityView
    private lateinit var expListView: ExpandableListView

    init {
        apiManager.categories(context, ::categoryGetCallBack)
    }

    override fun bindFragment(expListView: ExpandableListView) {
        this.expListView = expListView
    }

    private fun categoryGetCallBack(data: DataResponseList<Category>?) {
        // Needs both the response and its list to be non-null, otherwise the !! operators throw a
        // NullPointerException.
        expListView.setAdapter(CategoryAdapter(context, data!!.data!!, this))
    }

    /**
     * The extras match the new category screen: the category path, the subcategory name and path,
     * and catalogType 0.
     */
    override fun onClickSubComponent(category: Category, subcategory: SubCategory) {
        val intent = Intent(context, CatalogActivity::class.java)
        intent.putExtra("categoryPath", category.uri)
        intent.putExtra("subcategoryName", subcategory.name)
        intent.putExtra("subcategoryPath", subcategory.uri)
        intent.putExtra("catalogType", 0)
        (context as BaseActivity).startActivity(intent)
    }

    /**
     * A parent tap sends only the category path and name, with catalogType 0.
     */
    override fun onClickParentCategory(category: Category) {
        val intent = Intent(context, CatalogActivity::class.java)
        intent.putExtra("categoryPath", category.uri)
        intent.putExtra("categoryName", category.name)
        intent.putExtra("catalogType", 0)
        (context as BaseActivity).startActivity(intent)
    }
}
