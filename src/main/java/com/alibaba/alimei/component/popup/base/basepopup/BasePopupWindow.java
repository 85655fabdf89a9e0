package com.alibaba.alimei.component.popup.base.basepopup;

public interface BasePopupWindow {}
