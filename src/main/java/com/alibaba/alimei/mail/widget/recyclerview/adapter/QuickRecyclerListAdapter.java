package com.alibaba.alimei.mail.widget.recyclerview.adapter;

public class QuickRecyclerListAdapter<T> {}
