/*
 * Exposes the category list from the API as a Single; each read of the property builds a new
 * Single.
 */
package com.lorvovo.jh.ui.domain

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.model.Category
import com.lorvovo.jh.response.DataResponseList
import io.reactivex.Single
import javax.inject.Inject

class CategoryInteractor @Inject constructor(private val apiManager: ApiManager) : ICategoryInteractor {
    override val categories: Single<DataResponseList<Category>>
        get() = apiManager.getCategories()
                .singleOrError()
}
