package com.alibaba.alimei.cmail.adapter.multiple;

public interface AbsViewHolder<T> {}
