package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkim.session.header.ISessionHeaderManager;

/**
 * One header panel above the conversation list, of one kind: made by its plugin, inflated from its
 * layout into the list's header area by the header manager, showing the data it was last given.
 */
public abstract class SessionHeaderHolder {
    protected Context mContext;
    protected View mRootView;
    protected Object mObject;
    protected ISessionHeaderManager mHeaderManager;

    public abstract NotificationHeaderView getHeaderType();

    public abstract int getLayoutId();

    /** Finds and sets up the views of the inflated layout. */
    public void initViews() {
        bindViews();
        setupViews();
    }

    public void bindViews() {
    }

    public void setupViews() {
    }

    /** Shows the data again. */
    public void requestRefresh() {
    }

    /** Inflates the header into the parent (not attached) for the manager that shows it. */
    public View create(Context context, ViewGroup parent, ISessionHeaderManager manager) {
        mContext = context;
        mHeaderManager = manager;
        mRootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        initViews();
        return mRootView;
    }

    public View getRootView() {
        return mRootView;
    }

    public Object getData() {
        return mObject;
    }

    public void setData(Object data) {
        mObject = data;
    }
}
