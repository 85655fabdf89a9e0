package com.alibaba.android.dingtalk.search.base.model;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of people found by a search: the keyword, the page, whether more follow, where they come
 * from and the people.
 */
public class ContactSearchResultModel {
    /** Where the people of a result come from. */
    public enum ContactSource {
        Friend,
        OrgContact
    }

    private String keyword;
    private int pageNo;
    private boolean hasMore;
    private ContactSource contactSource;
    private List<UserIdentityObject> userList = new ArrayList<>();

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public ContactSource getContactSource() {
        return contactSource;
    }

    public void setContactSource(ContactSource contactSource) {
        this.contactSource = contactSource;
    }

    public List<UserIdentityObject> getUserList() {
        return userList;
    }

    public void setUserList(List<UserIdentityObject> userList) {
        this.userList = userList;
    }
}
