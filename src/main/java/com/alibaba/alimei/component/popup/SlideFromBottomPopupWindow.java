package com.alibaba.alimei.component.popup;

public class SlideFromBottomPopupWindow {}
