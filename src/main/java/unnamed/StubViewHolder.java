package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.dingtalk.cspace.favorite.adapter2.FavoriteListViewHolder;
import com.alibaba.dingtalk.cspace.favorite.adapter2.FavoriteListViewHolderContext;
import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavViewModel;

/**
 * A favourite's row made of the common part (the title) and a stub the kind fills: the stub's
 * layout is inflated into the row once, then the title is drawn on each display.
 */
public abstract class StubViewHolder extends FavoriteListViewHolder {
    private boolean mGenerated;

    public StubViewHolder(FavoriteListViewHolderContext holderContext) {
        super(holderContext);
    }

    public void displayStubItemView(Context context, FavViewModel model, int position, ViewGroup parent) {
        if (!mGenerated && parent != null) {
            mGenerated = true;
            LayoutInflater.from(context).inflate(getStubViewLayoutId(), parent, true);
            onGenerateView(context);
        }
        if (holderContext.getTitleView() != null) {
            holderContext.getTitleView().setText(model.getTitle());
        }
    }

    /** Called once the stub's layout is in the row. */
    public abstract void onGenerateView(Context context);

    public abstract int getStubViewLayoutId();
}
