/*
 * Declares binding a LineSpooling at a position into a view, plus view setup.
 */
package com.lorvovo.jh.di.presenter

import android.view.View

import com.lorvovo.jh.model.LineSpooling

interface ILineSpoolingFragmentLinePresenter {
    fun bind(lineSpooling: LineSpooling, pos: Int, view: View)
    fun initView(view: View)
}
