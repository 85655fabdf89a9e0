package com.alibaba.android.dingtalk.userbase;

import java.util.ArrayList;
import java.util.List;

/**
 * The choice a people picker makes: a single pick, or the chosen, disabled and requested people
 * of a multiple choice.
 */
public interface IChooseControl<T> {
    /** A single pick; true when the picker is to close. */
    boolean onSingleChoose(T obj);

    void addChooseFilter(IChooseFilter<T> filter);

    boolean addChooseObject(T obj);

    boolean addChooseObject(List<T> objects);

    void clear();

    boolean containsKeyByObject(T obj);

    ArrayList<T> getChooseResult();

    ArrayList<T> getChooseResultHaveId();

    long[] getChooseResultIds();

    ArrayList<T> getChooseResultNoId();

    List<T> getDisableSelectResult();

    List<T> getRequestSelectResult();

    boolean isDisable(T obj);

    boolean isHasSelected(T obj);

    boolean isRequestSelect(T obj);

    boolean removeChooseObject(T obj);

    boolean removeChooseObject(ArrayList<T> objects);

    void setChoosedList(ArrayList<T> list);

    void setDisChooseList(ArrayList<T> list);

    void setRequestSelectList(List<T> list);
}
