/*
 * Declares registering a DialogGoToCart and loading favorites into the given RecyclerView, with a
 * ConstraintLayout passed alongside.
 */
package com.lorvovo.jh.di.presenter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.fragment.DialogGoToCart

interface IWishlistFragmentPresenter {
    fun addDialogGoToCard(dialog: DialogGoToCart)
    fun getFavorites(recyclerAdapter: RecyclerView, tvFavorites: ConstraintLayout)
}
