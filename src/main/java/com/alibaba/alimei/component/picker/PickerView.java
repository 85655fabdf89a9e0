package com.alibaba.alimei.component.picker;

public class PickerView {}
