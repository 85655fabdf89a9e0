package com.alibaba.alimei.orm.annotation;

public @interface Table {}
