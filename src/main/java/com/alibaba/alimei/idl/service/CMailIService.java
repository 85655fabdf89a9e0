package com.alibaba.alimei.idl.service;

public class CMailIService {}
