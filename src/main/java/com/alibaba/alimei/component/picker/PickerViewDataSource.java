package com.alibaba.alimei.component.picker;

public class PickerViewDataSource {}
