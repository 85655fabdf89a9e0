package com.alibaba.alimei.mail.widget;

import android.view.View;

/**
 * The action bar of the mail tab: a title (with an arrow that opens the account list), a back
 * button, a search button and one action button.
 */
public interface ICMailMainActionBar {

    void setTitle(String title);

    void setTitleClickListener(View.OnClickListener listener);

    /** Turns the title's arrow up (the account list shows) or down. */
    void setArrowStatus(boolean open);

    void setBackClickListener(View.OnClickListener listener);

    void setSearchClickListener(View.OnClickListener listener);

    void showSearch(boolean visible);

    void setAction1IconFont(String iconFont);

    void setAction1ClickListener(View.OnClickListener listener);
}
