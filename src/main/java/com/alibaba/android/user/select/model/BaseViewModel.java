package com.alibaba.android.user.select.model;

/** A row of the organisation switcher: its kind and what it shows. */
public class BaseViewModel {

    /** The kinds of rows; the list adapter makes one holder kind per value. */
    public enum ViewType {
        Org, Extra, DIVIDER, DIVIDER_V2, EMPTY, DIVIDER_VIEW, GUIDE, GUIDE_V2, FUNCTION_HEADER,
        CONTACT_ENTRANCE_FOOTER, PERSONAL_EDITION, ORG_V2, NO_ORG, ONE_STEP_CREATE_ORG, FORMER_ORG,
        MANAGE_ORG, CONTACT_ENTRANCE, PERSONAL_OA
    }

    private final ViewType viewType;
    private final Object data;

    public BaseViewModel(ViewType viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public Object getData() {
        return data;
    }
}
