package com.alibaba.alimei.statics.data;

public class NormalTraceModel {}
