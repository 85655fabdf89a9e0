package com.alibaba.dingtalk.cspace.menus;

public class SpaceMenuParamModel {}
