package com.alibaba.alimei.contact;

public class ContactSDK {}
