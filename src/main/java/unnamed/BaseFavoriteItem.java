package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavViewModel;

/** The content part of a favourite's row: inflated from the kind's layout, then bound to each favourite. */
public abstract class BaseFavoriteItem {
    public View rootView;
    private Context context;
    private String talkBackDescriptionPrefix = "";

    /** Inflates the kind's layout into the parent. */
    public View createView(Context context, ViewGroup parent) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);
        return rootView;
    }

    public abstract void bindView(Context context, FavViewModel viewModel, int position, ViewGroup parent);

    public abstract String getTalkBackDescription();

    public abstract int getLayoutResId();

    public void setTalkBackDescriptionPrefix(String prefix) {
        talkBackDescriptionPrefix = prefix == null ? "" : prefix;
    }

    public String getTalkBackDescriptionPrefix() {
        return talkBackDescriptionPrefix;
    }

    public String getString(int resId) {
        return context == null ? ResourceUtils.getString(resId) : context.getString(resId);
    }
}
