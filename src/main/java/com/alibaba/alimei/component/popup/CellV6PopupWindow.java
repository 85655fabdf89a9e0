package com.alibaba.alimei.component.popup;

public class CellV6PopupWindow {}
