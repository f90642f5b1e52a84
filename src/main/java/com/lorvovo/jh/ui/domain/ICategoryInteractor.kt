/*
 * Contract exposing the category list as a Single response list.
 */
package com.lorvovo.jh.ui.domain

import com.lorvovo.jh.model.Category
import com.lorvovo.jh.response.DataResponseList
import io.reactivex.Single

interface ICategoryInteractor {
    val categories: Single<DataResponseList<Category>>
}
