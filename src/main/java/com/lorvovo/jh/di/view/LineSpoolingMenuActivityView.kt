package com.lorvovo.jh.di.view

import com.lorvovo.jh.di.presenter.ILineSpoolingFragmentProductsPresenter
import com.lorvovo.jh.model.LineSpooling
import java.util.HashMap

/**
 * The view owns the line spooling state and presenters read and mutate it directly. The plain
 * fields and their Double twins hold two parallel selections, each keyed by group index.
 */
interface LineSpoolingMenuActivityView {
    val isForEdit: Boolean
    val productCombinationId: String?
    val productName: String?
    var positionFilledLine: MutableList<Int>
    var positionNoLine: MutableList<Int>
    var lineSpoolings: MutableList<LineSpooling>
    var lineSpooling: LineSpooling
    val countOfLines: Int
    var reelNumber: Int
    var lineSpoolingProductsPresenter: ILineSpoolingFragmentProductsPresenter
    var idCombinationLine: String
    var checkedValuesForGroup: HashMap<Int, String>
    var idCombinationLineDouble: String
    var checkedValuesForGroupDouble: HashMap<Int, String>
    fun showCartDialog()
    fun moveToBeginOfLineSpoolingChoosing()
}
