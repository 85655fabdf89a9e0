package com.alibaba.android.flash.home.present;

/** The minutes home page as its child fragments reach it: through its presenter. */
public interface IFlashHomeFragment {
    FlashHomeContract.Presenter getPresenter();
}
