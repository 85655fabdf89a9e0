package com.alibaba.alimei.contact.model;

public class ContactCategoryItemModel {}
