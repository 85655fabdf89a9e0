package com.alibaba.alimei.contact.model;

public interface ContactCategoryGroupModel {}
