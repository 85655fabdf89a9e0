package unnamed;

import com.alibaba.wukong.im.category.CategoryObject;

/**
 * A page of the conversation list that shows the conversations of one category.
 */
public abstract class CategoryPage extends SessionPage {

    protected CategoryPage(CategoryObject category) {
        super(category);
    }

    public long getCategoryId() {
        return category.id;
    }
}
