package com.alibaba.android.user.contact.homepage.v3;

import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel;

import java.util.List;

import unnamed.AdData;

/** The contacts tab's page and the presenter that gives it its rows. */
public interface ContactContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showLoading();

        void dismissLoading();

        void showEmpty();

        void showError(String code, String reason);

        boolean isActive();

        boolean isHideContactSelectOrgTips();

        /** The rows changed: the page takes them from the presenter again. */
        void reloadListByDataChange();

        void notifyDataSetChanged();
    }

    interface Presenter {
        void setCurrentOrgId(long orgId);

        List<BaseHomeViewModel> getPageViewModels();

        void resume();

        void onUserVisible();

        void reloadOrgStructureData();

        void updateRedDot();

        AdData getOrgCompositeUnread(long orgId);

        void destroy();
    }
}
