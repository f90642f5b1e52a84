/*
 * Drives one line-spooling screen, where the user picks color, lb test, yardage and, for the
 * second line, manufacturer for a reel's main line and an optional double line. Each selection
 * narrows which values stay enabled, and once a line is fully chosen its matching variant
 * combination is looked up so its id and price can go to the parent view. The spool button then
 * sends those ids to the server, and on success the reel is marked as filled before the app moves
 * to the next reel or the cart dialog. The host must call bind before initView, and initView
 * before any adapter callback, because the callbacks use the model, button and adapter those calls
 * set.
 */
package com.lorvovo.jh.di.presenter

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.adapters.LineSpoolingChooseLineAdapter
import com.lorvovo.jh.adapters.LineSpoolingLineAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.view.LineSpoolingMenuActivityView
import com.lorvovo.jh.fragment.MultiLineSpoolingFragment
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.LineSpooling
import com.lorvovo.jh.model.ParamsItem
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.utils.IProgressBar
import javax.inject.Inject

/**
 * The parent is cast to both BaseActivity and IProgressBar at construction, so any host that lacks
 * either type fails right away with a ClassCastException.
 */
class LineSpoolingFragmentLinePresenter @Inject constructor(val parent: LineSpoolingMenuActivityView, private val apiManager: ApiManager) : ILineSpoolingFragmentLinePresenter, LineSpoolingLineAdapter.OnReadyToSpoolMyReel{

    /**
     * Line type of the latest change: 0 is the main line and 1 is the double line.
     */
    private var spoolingLineType =0
    /**
     * Chosen value per parameter name for the line type being edited, replaced on every
     * onChangeParam.
     */
    lateinit var map :HashMap<String,String>
    private lateinit var recView: RecyclerView
    private lateinit var chooseLineAdapter: LineSpoolingChooseLineAdapter
    private lateinit var activity:BaseActivity
    private lateinit var model: LineSpooling
    /**
     * Index into model.products; findIdCombination reads the main line's variants at this index.
     */
    private var pos =0
    private lateinit var spoolMyReelBut: Button
    private lateinit var params:ArrayList<ParamsItem>
    private lateinit var progressBar :IProgressBar
    private lateinit var groupValuesMap:HashMap<Int,String>
    private lateinit var groupValuesMapDouble:HashMap<Int,String>
    /**
     * Keyed by line type, so the main and double lines each remember their own last and previous
     * parameter keys.
     */
    private val previousKeyMap = hashMapOf<Int,String>()
    private val selectedKeyMap = hashMapOf<Int,String>()
    /**
     * Values still reachable for each parameter key; initSetOfParams refills it on every change.
     */
    var setOfParams = LinkedHashMap<String,HashSet<String>>()
    /**
     * Holds only the current change's chosen values; it is cleared once the enabled and checked
     * states are updated.
     */
    private val mapCheckedValues = hashSetOf<String>()
    private var selectedLinesProductLines = hashMapOf<String,String>()
    var selectedLinesDoubleLines:HashMap<String, String>? = null
    /**
     * These flags are never reset, so in the double-line case the spool button appears only after
     * both lines have reported ready at least once.
     */
    private var isSpoolingLine1 = false
    private var isSpoolingLine2 = false
    private val arrayOfKeys = arrayListOf<String>()

    init {
        activity = parent as BaseActivity
        progressBar = parent as IProgressBar
    }

    override fun bind(lineModel: LineSpooling, pos:Int, view:View) {
        this.model = lineModel
        this.pos = pos
        spoolMyReelBut = view.findViewById(R.id.spoolMyReelBut)
        // The click only starts the request; progress is ended in the callback of addLineSpooling.
        spoolMyReelBut.setOnClickListener {
            progressBar.beginProgress()
            addLineSpooling()
        }
        // A reel that already has saved group values shows the button at once, without waiting for
        // readyToSpool.
        if(parent.checkedValuesForGroup != null){
            spoolMyReelBut.visibility = View.VISIBLE
        }
    }

    private fun initArrayOfKeys(lineSpooling:Int){
        arrayOfKeys.clear()
        // The list is rebuilt from scratch, so only the second line (type 1) also filters by
        // manufacturer.
        arrayOfKeys.addAll(arrayOf("color","lb_test","yardage"))
        if(lineSpooling == 1){
            arrayOfKeys.add("manufacturer")
        }else{
            arrayOfKeys.remove("manufacturer")
        }
    }

    private fun initSetOfParams(lineSpooling:Int){
        // Each call puts fresh empty sets in place, so values gathered for an earlier selection
        // never carry over.
        setOfParams["color"] = hashSetOf()
        setOfParams["lb_test"] = hashSetOf()
        setOfParams["yardage"] = hashSetOf()
        if(lineSpooling == 1){
            setOfParams["manufacturer"] = hashSetOf()
        }else{
            setOfParams.remove("manufacturer")
        }
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.lineSpoolingName).text = model.name
        recView = view.findViewById(R.id.chooseLineRV)

        view.findViewById<Button>(R.id.positiveBut).setOnClickListener {
            parent.showCartDialog()
        }
        initAdapter()

    }

    private fun initAdapter(){
        chooseLineAdapter = LineSpoolingChooseLineAdapter(activity,model,pos,this,parent)

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recView.setHasFixedSize(true)
        recView.layoutManager = layoutManager
        recView.addItemDecoration(DividerItemDecoration(recView.context,layoutManager.orientation))
        recView.adapter = chooseLineAdapter
    }

    override fun onChangeParam(selectName:String,spoolingLineType:Int,chosenLines:HashMap<String,String>, variants: ArrayList<Variant>, params: ArrayList<ParamsItem>) {
        this.params = params
        this.spoolingLineType = spoolingLineType
        // Falls back to an empty key when nothing was chosen before for this line type; the old
        // selected key then becomes the previous one.
        val prevKey = selectedKeyMap[spoolingLineType]?.let { it } ?: ""

        previousKeyMap[spoolingLineType] = prevKey
        selectedKeyMap[spoolingLineType] = selectName
        this.map = chosenLines

        initArrayOfKeys(spoolingLineType)
        initSetOfParams(spoolingLineType)
        for (value in map.values){
            mapCheckedValues.add(value)
        }
        // The color path runs only when more than one value is chosen and the click was on color;
        // it differs only in keeping the previous parameter's values enabled.
        if(map.size > 1 && selectedKeyMap[spoolingLineType] =="color"){
            findParamsWithColor(variants)
            updateParamsWithColor()
        }else{
            findParams(variants)
            updateParams()
        }
        // This runs after the update because the checked states are read from it during the
        // update.
        mapCheckedValues.clear()
        chooseLineAdapter.updateAdapter(spoolingLineType)
    }

    private fun findParams(variants: ArrayList<Variant>){
        for (variant in variants){
            // A variant counts when it agrees with the chosen value of both the clicked key and
            // the previous key. When neither side holds the previous key, both lookups give null
            // and that check passes. Example: with variants {red,10}, {red,20} and {blue,10},
            // picking red leaves lb_test set to {10,20}.
            if(variant.combinationMain?.combinationParams?.get(selectedKeyMap[spoolingLineType]) == map[selectedKeyMap[spoolingLineType]]){//параметр, по которому был выбор, совпадает
                if(variant.combinationMain?.combinationParams?.get(previousKeyMap[spoolingLineType]) == map[previousKeyMap[spoolingLineType]]) {//если был еще параметр b проверяем и его check
                    for (key in arrayOfKeys) {
                        variant.combinationMain?.combinationParams?.get(key)?.let { param ->//берем все информацию по параметрам чекнутой валью
                            setOfParams[key]?.add(param) // добавляем в соответствующий сет все параметры, что подходят по чекнутым значениям
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the same two-key filter as findParams; the color case differs only in
     * updateParamsWithColor.
     */
    private fun findParamsWithColor(variants: ArrayList<Variant>){
        for (variant in variants){
            if(variant.combinationMain?.combinationParams?.get(selectedKeyMap[spoolingLineType]) == map[selectedKeyMap[spoolingLineType]]){ // если есть валью по чекнутому цвету
                if(variant.combinationMain?.combinationParams?.get(previousKeyMap[spoolingLineType]) == map[previousKeyMap[spoolingLineType]]) { //если был еще параметр b проверяем и его check
                    for (key in arrayOfKeys) {
                        variant.combinationMain?.combinationParams?.get(key)?.let { param ->//берем все информацию по параметрам чекнутой валью
                            setOfParams[key]?.add(param) // добавляем в соответствующий сет все параметры, что подходят по чекнутым значениям
                        }
                    }
                }
            }
        }
    }

    private fun updateParamsWithColor(){
        for (spinner in params){//обновляем состояния параметров в спиннере и передаем их обратно в адаптер
            if(setOfParams[spinner.selectName] !=null ){// пропускаем параметры, для которых нет сета
                // selectValues must be non-null for every parameter that has a set, or the !!
                // throws.
                for (param in spinner.selectValues!!){
                    if(setOfParams[spinner.selectName]!!.contains(param.value)){//если есть доступные валью среди параметров то делаем доступным
                        param.isEnabled = true
                        param.isChecked = mapCheckedValues.contains(param.value)
                    }else{
                        // The clicked and previous parameters keep their values enabled (only
                        // unchecked), so the user can still switch to another value there.
                        if(spinner.selectName != selectedKeyMap[spoolingLineType] && spinner.selectName != previousKeyMap[spoolingLineType]){//если это не параметр по которому пошел клик и не предыдущий параметр, то делаем недоступным
                            param.isEnabled = false
                            param.isChecked = false
                        }else{
                            param.isChecked = false
                        }
                    }
                }
            }
        }
    }

    private fun updateParams(){
        for (spinner in params){//обновляем состояния параметров в спиннере и передаем их обратно в адаптер
            if(setOfParams[spinner.selectName] !=null ){// пропускаем параметры, для которых нет сета
                for (param in spinner.selectValues!!){
                    if(setOfParams[spinner.selectName]!!.contains(param.value)){//если есть доступные валью среди параметров то делаем доступным
                        param.isEnabled = true
                        param.isChecked = mapCheckedValues.contains(param.value)
                    }else{
                        // Only the clicked parameter keeps unmatched values enabled; every other
                        // parameter has them disabled.
                        if(spinner.selectName != selectedKeyMap[spoolingLineType]){//если это не параметр по которому пошел клик, то делаем недоступным
                            param.isEnabled = false
                            param.isChecked = false
                        }else{
                            param.isChecked = false
                        }
                    }
                }
            }
        }
    }

    override fun readyToSpool(spoolingLine:Int,selectedLines:HashMap<String,String>,groupValuesMap:HashMap<Int,String>) {
        // With a double line the two reports are stored separately and may arrive in any order;
        // without one, any report is treated as the main line.
        if(model.hasDoubleLine){
            if(spoolingLine == 0){
                isSpoolingLine1 = true
                this.groupValuesMap = groupValuesMap
                selectedLinesProductLines = selectedLines
            }
            if(spoolingLine == 1){
                isSpoolingLine2 = true
                groupValuesMapDouble = groupValuesMap
                selectedLinesDoubleLines = selectedLines
            }
            if(isSpoolingLine1 && isSpoolingLine2 ){
                spoolMyReelBut.visibility = View.VISIBLE
            }

        }else{
            this.groupValuesMap = groupValuesMap
            selectedLinesProductLines = selectedLines
            isSpoolingLine1 = true
        }
        // Runs on every report, so prices and ids refresh even when only one of the two lines is
        // ready.
        findIdCombination()

    }

    private fun findIdCombination(){

        // The main line is resolved first; the double line is looked up only when a main
        // combination exists.
        initArrayOfKeys(0)
        val productLine = findLines(model.products[pos].variants, selectedLinesProductLines)
        if(productLine != null){
            // Writes the id the spool request will later read from the parent.
            parent.idCombinationLine = productLine.id
            (chooseLineAdapter.adapterList[0] as LineSpoolingLineAdapter?)?.price = productLine.price
            if(model.hasDoubleLine){

                // Double-line selections are looked up only when present; if no variant matches,
                // the parent's double-line id is left as it was.
                if(selectedLinesDoubleLines != null && selectedLinesDoubleLines!!.isNotEmpty()){
                    initArrayOfKeys(1)
                    val line = findLines(model.doubleLine!!.variants, selectedLinesDoubleLines!!)
                    if(line!= null){
                        parent.idCombinationLineDouble = line.id
                        (chooseLineAdapter.adapterList[1] as LineSpoolingLineAdapter?)?.price = line.price
                    }
                }


            }
            // Redraws the rows so the newly set prices show.
            chooseLineAdapter.notifyDataSetChanged()
            if(!model.hasDoubleLine || (isSpoolingLine1 && isSpoolingLine2))
                spoolMyReelBut.visibility = View.VISIBLE
        }else{
            // Hides the button when the chosen values match no main-line variant.
            spoolMyReelBut.visibility = View.GONE
        }



    }


    /**
     * Returns the first variant whose parameters equal every selected pair. A mismatch jumps
     * straight to the next variant through the loop label, and an empty selection returns null
     * because the inner loop never runs. Example: with the choice {color:red, lb_test:10} and the
     * variant {red,10}, the counter reaches 2, which equals the size, so that variant's
     * combination is returned.
     */
    private fun findLines(variants:ArrayList<Variant>,selectedLines:HashMap<String,String>):Combination?{
        loop@ for (variant in variants){
            var i =0
            for(key in selectedLines.keys){
                if(variant.combinationMain?.combinationParams?.get(key)==selectedLines[key]){//смотрим соответствует ли комбинация выбранным значениям
                    i++
                }else{
                    continue@loop
                }
                if(i == selectedLines.size){
                    return variant.combinationMain!!
                }
            }
        }
        return null
    }

    private fun addLineSpooling(){
        // Sends the parent's product combination id, main and double line ids, and reel number;
        // the double-line id may be null.
        apiManager.addLineSpooling(activity,parent.productCombinationId,parent.idCombinationLine,parent.reelNumber,parent.idCombinationLineDouble,null,object :
            OnRequestListener<Boolean> {
            override fun onCallBack(result: Boolean?) {
                // Progress ends whatever the result, and the reel is moved from the no-line list
                // to the filled list only when the request succeeded.
                progressBar.endProgress()
                if(result == true){
                    parent.positionNoLine.remove(parent.reelNumber)
                    // Guarded so a reel spooled again is not listed twice.
                    if(!parent.positionFilledLine.contains(parent.reelNumber))
                        parent.positionFilledLine.add(parent.reelNumber)
                    // groupValuesMap is set only by readyToSpool, and the same holds for the
                    // double-line map read below.
                    parent.checkedValuesForGroup = groupValuesMap
                    if(parent.idCombinationLineDouble != null)
                        parent.checkedValuesForGroupDouble = groupValuesMapDouble
                    Log.d("TAG1","parent.getCountOfLines() ${parent.countOfLines}")
                    Log.d("TAG1","parent.getReelNumber() ${parent.reelNumber}")
                    Log.d("TAG1","parent.getPositionNoLine() ${parent.positionNoLine}")
                    Log.d("TAG1","parent.getPositionFilledLine() ${parent.positionFilledLine}")
                    Log.d("TAG1","parent.isForEdit() ${parent.isForEdit}")
                    // In effect this opens the next reel's fragment only when not editing,
                    // reelNumber is below countOfLines, and the no-line list size differs from
                    // countOfLines; otherwise the cart opens. Example: with 3 lines, reel 1 and 2
                    // reels still empty, it goes on; with reel 3 the cart dialog shows.
                    if(parent.positionNoLine.size!= parent.countOfLines && !parent.isForEdit && (parent.reelNumber < parent.countOfLines || parent.isForEdit)){
                        activity.changeFragment(MultiLineSpoolingFragment(),"MultiLineSpoolingFragment",false)
                    }else{
                        parent.showCartDialog()
                    }
                }
            }

        })
    }

}
