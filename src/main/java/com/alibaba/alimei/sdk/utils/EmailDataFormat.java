package com.alibaba.alimei.sdk.utils;

public class EmailDataFormat {}
