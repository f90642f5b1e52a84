/*
 * Holds the shared state of a multistep line-spooling flow. Its fragments read and write the
 * chosen line, reel number, checked-option maps and line positions through the view interface
 * methods instead of keeping them themselves. onCreate registers the activity as the go-to-cart
 * dialog's listener, copies line positions and the reel number out of the intent, and then shows
 * the type-of-line fragment. Several getters read intent extras directly, so their results depend
 * on what the launching intent carried.
 */
package com.lorvovo.jh.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.Toolbar
import com.lorvovo.jh.R
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.DaggerLineSpoolingMenuActivityComponent
import com.lorvovo.jh.di.component.LineSpoolingMenuActivityComponent
import com.lorvovo.jh.di.module.LineSpoolingMenuActivityModule
import com.lorvovo.jh.di.presenter.ILineSpoolingFragmentProductsPresenter
import com.lorvovo.jh.di.view.LineSpoolingMenuActivityView
import com.lorvovo.jh.fragment.DialogSpoolGoToCart
import com.lorvovo.jh.fragment.LineSpoolingFragmentTypeOfLine
import com.lorvovo.jh.model.LineSpooling
import com.lorvovo.jh.ui.main.MainActivity
import javax.inject.Inject

class LineSpoolingMenuActivity : BaseActivity(),
    IHasComponent<LineSpoolingMenuActivityComponent>,
    LineSpoolingMenuActivityView,
    DialogSpoolGoToCart.MoveToCart{
    /**
     * Shows the single dialog instance created with the activity; its MoveToCart callback arrives
     * in moveToCart below.
     */
    override fun showCartDialog() {
        dialogGoToCartFragment.show(supportFragmentManager, "dlg1")
    }

    override fun moveToCart() {
        // Returns to MainActivity with openCart=true; this activity is not finished here.
        startActivity(Intent(this, MainActivity::class.java).putExtra("openCart", true))
    }

    override fun getLineSpoolingProductsPresenter(): ILineSpoolingFragmentProductsPresenter? {
        return lineSpoolingFragmentProductsPresenter
    }

    override fun setLineSpoolingProductsPresenter(presenter: ILineSpoolingFragmentProductsPresenter?) {
        this.lineSpoolingFragmentProductsPresenter = presenter
    }

    /**
     * Null until setIdCombinationLineDouble is called, unlike idCombinationLine, which starts as
     * an empty string.
     */
    private var idCombinationLineDouble: String? = null

    /**
     * checkedGroupValDouble is a separate map of the same shape; both stay null until set through
     * the view methods.
     */
    private var checkedGroupVal: HashMap<Int, String>? = null
    private var checkedGroupValDouble: HashMap<Int, String>? = null
    private var lineSpoolingList: MutableList<LineSpooling>? = null
    private var model: LineSpooling? = null
    private var lineSpoolingFragmentProductsPresenter: ILineSpoolingFragmentProductsPresenter? = null
    override lateinit var component: LineSpoolingMenuActivityComponent
    /**
     * noLines and filledLines start empty. Their setters replace them outright instead of merging
     * and store the caller's list itself, so later changes to that list show through here.
     */
    private var noLines: MutableList<Int> = mutableListOf()
    private var filledLines: MutableList<Int> = mutableListOf()
    private var isForEditLines: Boolean = false
    private var idCombinationLine = ""
    private var isAlreadyChangedOrder = false
    /**
     * Stays 1 unless the intent carries a reel_number extra.
     */
    private var reelNumber = 1

    fun getLineSpoolingFragmentProductsPresenter(): ILineSpoolingFragmentProductsPresenter? {
        return lineSpoolingFragmentProductsPresenter
    }

    /**
     * Method injection: component.inject(this) calls this setter. The same field also backs
     * getLineSpoolingProductsPresenter and setLineSpoolingProductsPresenter.
     */
    @Inject
    fun setLineSpoolingFragmentProductsPresenter( lineSpoolingFragmentProductsPresenter: ILineSpoolingFragmentProductsPresenter?) {
        this.lineSpoolingFragmentProductsPresenter = lineSpoolingFragmentProductsPresenter
    }



    override fun setupComponent(mApplicationComponent: AppComponent) {
        this.component = DaggerLineSpoolingMenuActivityComponent.builder()
            .appComponent(mApplicationComponent)
            .lineSpoolingMenuActivityModule(LineSpoolingMenuActivityModule(this)).build()
        this.component.inject(this)
    }


    override fun getProductCombinationId(): String {
        return intent.getStringExtra("id")
    }


    override fun getIdCombinationLine() = idCombinationLine

    override fun getIdCombinationLineDouble(): String? = idCombinationLineDouble

    override fun getReelNumber(): Int = reelNumber

    /**
     * Example: countOfLines=3, reel_number=2 and no is_edit_mode give 3 + (2-1) = 4. With
     * is_edit_mode=true, or a count of 1 or less, the count is returned unchanged; a missing
     * countOfLines gives 0.
     */
    override fun getCountOfLines(): Int {
        var answer = intent.getIntExtra("countOfLines", 0)
        if(answer > 1 && (!intent.hasExtra("is_edit_mode") || (intent.hasExtra("is_edit_mode") && !intent.getBooleanExtra("is_edit_mode", false)))){
            answer += (intent.getIntExtra("reel_number", 1)-1)
        }
        // Side effect: any is_edit_mode extra, even false, makes isForEdit() return true, but only
        // after this method has run at least once.
        if(intent.hasExtra("is_edit_mode")){
            isForEditLines = true
        }
        return answer
    }

    override fun setLineSpoolings(lineSpoolingList: MutableList<LineSpooling>) {
        this.lineSpoolingList = lineSpoolingList
    }

    override fun getLineSpoolings(): MutableList<LineSpooling>? {
        return lineSpoolingList
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_fragment)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        bindToolbarShowHome(toolbar)
        dialogGoToCartFragment.addListener(this)
        setTitle(getString(R.string.back))
        // Runs before moveToBeginOfLineSpoolingChoosing, so positions and the reel number are
        // stored before the first fragment is created.
        parseMyIntent()



        moveToBeginOfLineSpoolingChoosing()
    }


    private var dialogGoToCartFragment: DialogSpoolGoToCart = DialogSpoolGoToCart()

    private fun parseMyIntent() {
        if (intent.hasExtra("empty_real_numb_array")) {
            // If the extra is present but yields no list, the ?: return ends parsing here, so
            // filled positions and the reel number are not read.
            intent.getIntegerArrayListExtra("empty_real_numb_array")?.toMutableList()?.let {
                setPositionNoLine(
                    it
                )
            } ?: return
        }
        if (intent.hasExtra("filled_real_numb_array")) {
            intent.getIntegerArrayListExtra("filled_real_numb_array")?.toMutableList()?.let {
                setPositionFilledLine(
                    it
                )
            } ?: return
        }

        // Overrides the default of 1 only when the extra exists; e.g. reel_number=3 makes
        // getReelNumber() return 3.
        if (intent.hasExtra("reel_number")) {
             setReelNumber(intent.getIntExtra("reel_number", 0))
        }

        if (intent.hasExtra("reel_number")) {
            setReelNumber(intent.getIntExtra("reel_number", 0))
        }
    }

    override fun setIdCombinationLine(id: String) {
        idCombinationLine = id
    }

    override fun setIdCombinationLineDouble(id: String) {
        idCombinationLineDouble = id
    }

    override fun setReelNumber(reelNumber: Int) {
        this.reelNumber = reelNumber
    }




    override fun moveToBeginOfLineSpoolingChoosing() {
        // The class name serves as the tag. The first call adds the type-of-line fragment; later
        // calls pass a fresh instance with that tag to changeFragment.
        if (supportFragmentManager.findFragmentByTag(LineSpoolingFragmentTypeOfLine::class.java.name) == null) {
            addFragment(
                LineSpoolingFragmentTypeOfLine.newInstance(
                    intent.getStringExtra("item"),
                    intent.getStringExtra("img")
                )
            )
        } else {
            changeFragment(
                LineSpoolingFragmentTypeOfLine.newInstance(
                    intent.getStringExtra("item"),
                    intent.getStringExtra("img")
                ), LineSpoolingFragmentTypeOfLine::class.java.name
            )
        }
    }

    override fun getProductName(): String {
        return intent.getStringExtra("item")
    }

    override fun getPositionNoLine(): MutableList<Int> = noLines

    override fun setPositionNoLine(lines: MutableList<Int>) {
        // Logs the list before and after replacement under tag TAG1.
        Log.d("TAG1", "noLines before: $noLines")
        Log.d("TAG1", "lines  $lines")
        noLines = lines
        Log.d("TAG1", "noLines after: $noLines")
    }

    override fun getPositionFilledLine(): MutableList<Int> = filledLines

    override fun setPositionFilledLine(filledLine: MutableList<Int>) {
        filledLines = filledLine
    }

    override fun isForEdit(): Boolean = isForEditLines

    override fun setLineSpooling(model: LineSpooling?) {
        this.model = model
    }

    override fun getLineSpooling(): LineSpooling? {
        return this.model
    }

    override fun getCheckedValuesForGroup(): HashMap<Int, String>? {
        return checkedGroupVal
    }

    override fun setCheckedValuesForGroup(checkedArray: HashMap<Int, String>?) {
        this.checkedGroupVal = checkedArray
    }

    override fun getCheckedValuesForGroupDouble(): HashMap<Int, String>? {
        return checkedGroupValDouble
    }

    override fun setCheckedValuesForGroupDouble(checkedArray: HashMap<Int, String>?) {
        this.checkedGroupValDouble = checkedArray
    }
}
