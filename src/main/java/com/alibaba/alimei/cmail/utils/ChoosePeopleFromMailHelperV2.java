package com.alibaba.alimei.cmail.utils;

public class ChoosePeopleFromMailHelperV2 {}
