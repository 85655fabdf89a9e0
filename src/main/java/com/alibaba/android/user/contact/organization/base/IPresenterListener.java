package com.alibaba.android.user.contact.organization.base;

/** A contact list page, told by its presenter how loading goes. */
public interface IPresenterListener {

    /** The list has loaded (count rows; fromServer when it came from the server). */
    default void onSuccess(boolean fromServer, int count) {
    }

    default void refreshAdapter() {
    }

    default void showContent() {
    }

    default void showEmptyView() {
    }

    default void showError(String errorCode, String errorMessage) {
    }

    default void showProgress() {
    }

    /** Whether the list may scroll now. */
    default void canScroll(boolean canScroll) {
    }
}
