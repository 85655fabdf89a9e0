package com.alibaba.alimei.restfulapi.data.contact;

public class PopAccounts {}
