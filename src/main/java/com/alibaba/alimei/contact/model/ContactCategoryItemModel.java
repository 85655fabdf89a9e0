package com.alibaba.alimei.contact.model;

import java.io.Serializable;

/**
 * A category of the account's contacts (a group they are sorted into).
 */
public class ContactCategoryItemModel implements Serializable {

    public String categoryId;
    public String name;
}
