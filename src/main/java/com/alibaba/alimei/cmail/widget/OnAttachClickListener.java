package com.alibaba.alimei.cmail.widget;

public interface OnAttachClickListener {}
