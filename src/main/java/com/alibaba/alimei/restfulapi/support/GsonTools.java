package com.alibaba.alimei.restfulapi.support;

public class GsonTools {}
