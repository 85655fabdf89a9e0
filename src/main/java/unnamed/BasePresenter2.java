package unnamed;

import com.alibaba.android.dingtalkbase.mvp.base.BasePresenter;
import com.alibaba.android.dingtalkbase.mvp.core.BaseAppView;

/**
 * A presenter that drives one view: the page attaches itself when it starts and detaches when its
 * view goes; the view is null while none is attached.
 */
public abstract class BasePresenter2<V extends BaseAppView> implements BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
