package com.alibaba.android.dingtalkim.categoryv2;

import android.view.View;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.category.CategoryObject;
import com.alibaba.wukong.im.category.CategoryService;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the category pages of the efficient mode: loads the user's categories from the IM
 * SDK (the list is set up with the first load, later loads update it) and saves a new order.
 */
public abstract class EfficientBaseCategoryFragment extends BaseCategoryFragment {
    private final List<CategoryObject> categories = new ArrayList<>();
    private boolean listInitialized;

    @Override
    public void initView(View rootView) {
    }

    /** Sets up the list once the categories first arrive. */
    public void initListData() {
    }

    /** The categories arrived again. */
    public void onCategoriesUpdated() {
    }

    public List<CategoryObject> getCategories() {
        return categories;
    }

    public void loadCategories() {
        IMEngine.getIMService(CategoryService.class).listCategories(new Callback<List<CategoryObject>>() {
            @Override
            public void onSuccess(List<CategoryObject> result) {
                if (!isAdded()) {
                    return;
                }
                categories.clear();
                categories.addAll(result);
                if (!listInitialized) {
                    listInitialized = true;
                    initListData();
                } else {
                    onCategoriesUpdated();
                }
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
    }

    /** Saves the order; the page holds it once the IM SDK took it. */
    public void saveCategories(final List<CategoryObject> ordered) {
        IMEngine.getIMService(CategoryService.class).updateCategories(ordered, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                categories.clear();
                categories.addAll(ordered);
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
    }

    public CategoryObject findCategoryById(List<CategoryObject> list, long id) {
        for (CategoryObject category : list) {
            if (category != null && category.id == id) {
                return category;
            }
        }
        return null;
    }
}
