package com.alibaba.alimei.restfulapi;

public class AlimeiResfulApi {}
