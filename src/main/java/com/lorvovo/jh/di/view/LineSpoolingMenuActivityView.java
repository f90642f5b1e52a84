/*
 * Declares what the line spooling menu screen offers. It has read-only values such as the edit
 * flag, product ids and line count, and getter and setter pairs for lists, maps, ids, the reel
 * number and the products presenter. It also has two actions. As an interface it holds no state
 * itself, so each implementation keeps the values that its getter and setter pairs read and write.
 */
package com.lorvovo.jh.di.view;

import com.lorvovo.jh.di.presenter.ILineSpoolingFragmentProductsPresenter;
import com.lorvovo.jh.model.LineSpooling;
import java.util.HashMap;
import java.util.List;

public interface LineSpoolingMenuActivityView {
    boolean isForEdit();
    String getProductCombinationId();
    String getProductName();
    List<Integer> getPositionFilledLine();
    void setPositionFilledLine(List<Integer> filledLine);
    List<Integer> getPositionNoLine();
    void setPositionNoLine(List<Integer> lines);
    List<LineSpooling> getLineSpoolings();
    void setLineSpoolings(List<LineSpooling> lineSpoolingList);
    LineSpooling getLineSpooling();
    void setLineSpooling(LineSpooling model);
    int getCountOfLines();
    int getReelNumber();
    void setReelNumber(int reelNumber);
    ILineSpoolingFragmentProductsPresenter getLineSpoolingProductsPresenter();
    /**
     * Takes the same presenter type that the products factory returns;
     * getLineSpoolingProductsPresenter() reads it back.
     */
    void setLineSpoolingProductsPresenter(ILineSpoolingFragmentProductsPresenter presenter);
    String getIdCombinationLine();
    void setIdCombinationLine(String id);
    HashMap<Integer, String> getCheckedValuesForGroup();
    void setCheckedValuesForGroup(HashMap<Integer, String> checkedArray);
    String getIdCombinationLineDouble();
    void setIdCombinationLineDouble(String id);
    HashMap<Integer, String> getCheckedValuesForGroupDouble();
    void setCheckedValuesForGroupDouble(HashMap<Integer, String> checkedArray);
    void showCartDialog();
    void moveToBeginOfLineSpoolingChoosing();
}
