package com.alibaba.alimei.restfulapi.utils;

public class StringUtils {}
