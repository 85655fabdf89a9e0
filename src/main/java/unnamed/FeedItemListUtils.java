package unnamed;

import com.alibaba.odyssey.bean.BaseFeedItemModel;

import java.util.ArrayList;
import java.util.List;

/** Feed item lists. */
public final class FeedItemListUtils {
    private FeedItemListUtils() {
    }

    /** A list that holds the one item. */
    public static List<BaseFeedItemModel> wrap(BaseFeedItemModel item) {
        List<BaseFeedItemModel> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
