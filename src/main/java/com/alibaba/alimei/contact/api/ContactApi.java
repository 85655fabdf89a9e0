package com.alibaba.alimei.contact.api;

public class ContactApi {}
