package com.alibaba.alimei.component.picker;

import java.util.List;

/**
 * What a picker offers: how many wheels, the labels of each, and the row each starts at.
 */
public interface PickerViewDataSource {

    int numberOfComponents();

    List<String> dataInComponent(int component);

    int initSelectedRowInComponent(int component);
}
