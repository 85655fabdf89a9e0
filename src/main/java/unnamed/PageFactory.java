package unnamed;

import com.alibaba.android.dingtalkim.base.fragments.SessionFragment;
import com.alibaba.android.dingtalkim.session.v7.page.AllSessionPage;
import com.alibaba.android.dingtalkim.session.v7.page.SessionListPage;
import com.alibaba.wukong.im.category.CategoryObject;

/**
 * Makes the page of a category: category 0 is every conversation, the others list the
 * conversations that their category's filter takes.
 */
public final class PageFactory {

    public static SessionPage create(CategoryObject category, SessionFragment host) {
        if (category.id == 0L) {
            return new AllSessionPage(category, host);
        }
        return new SessionListPage(category, host);
    }
}
