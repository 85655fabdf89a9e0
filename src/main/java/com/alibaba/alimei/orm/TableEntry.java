package com.alibaba.alimei.orm;

public class TableEntry {}
