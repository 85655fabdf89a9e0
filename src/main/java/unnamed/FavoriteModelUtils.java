package unnamed;

import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavViewModel;

/** Reads favourites' models. */
public final class FavoriteModelUtils {
    private FavoriteModelUtils() {
    }

    /** The kind's own model of the favourite's content, or null. */
    public static Object getExtendModel(FavViewModel model) {
        return model == null || model.getContent() == null ? null : model.getContent().getExtend();
    }
}
