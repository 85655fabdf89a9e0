package com.alibaba.lightapp.runtime.plugin.delegate;

import com.alibaba.lightapp.runtime.Component;

/** The navigation bar of a runtime page, as the page's plugins see it. */
public interface NavigationModel extends Component.DelegateModel {
    void setActionBarTitle(String title, boolean isHtml, boolean clickable, boolean showArrow);
}
