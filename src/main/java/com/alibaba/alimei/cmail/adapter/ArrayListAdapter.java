package com.alibaba.alimei.cmail.adapter;

public interface ArrayListAdapter<T> {}
