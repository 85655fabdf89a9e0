package com.alibaba.alimei.restfulapi.service;

public class RpcCallback<T> {}
