package com.alibaba.android.search.presenter;

import android.widget.ListView;

import com.alibaba.android.search.model.BaseModel;
import com.alibaba.android.search.model.idl.objects.UserRightsVOObject;

import java.util.List;

/**
 * The message search's view and presenter.
 */
public interface MsgSearchContract {
    /** Shows the messages found, the loading and errors. */
    interface View {
        void setPresenter(Presenter presenter);

        void update(List<BaseModel> list);

        ListView getListView();

        void onMessageBoxContentLoaded(UserRightsVOObject rights);

        void setSupportRemoteMsg(boolean support);

        void showNarrowView(int count);

        void showLoading();

        void dismissLoading();

        void showError(String code, String reason);

        boolean isActive();
    }

    /** Runs the message search of its view. */
    interface Presenter {
    }
}
