package com.alibaba.alimei.menu;

public class OnMenuItemClickListener<T> {}
