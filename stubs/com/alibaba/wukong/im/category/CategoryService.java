/*
 * Stand-in for the IM SDK's category service: each user's categories of the
 * conversation list, in the user's order, kept in memory (a new store holds none);
 * the calls work on those of the signed-in user of auth.AuthService.
 */
package com.alibaba.wukong.im.category;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.auth.AuthService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryService {
    private final Map<Long, List<CategoryObject>> byUser = new HashMap<>();

    /** The signed-in user's categories. */
    private List<CategoryObject> categories() {
        return byUser.computeIfAbsent(AuthService.getInstance().getOpenId(), uid -> new ArrayList<>());
    }

    /** The categories in the user's order. */
    public void listCategories(Callback<List<CategoryObject>> callback) {
        List<CategoryObject> result;
        synchronized (byUser) {
            result = new ArrayList<>(categories());
        }
        CallbackUtils.onSuccess(callback, result);
    }

    /** Takes a new order of the categories; every category must be one the store holds. */
    public void updateCategories(List<CategoryObject> ordered, Callback<Void> callback) {
        synchronized (byUser) {
            List<CategoryObject> categories = categories();
            if (ordered == null || ordered.size() != categories.size()) {
                CallbackUtils.onException(callback, "400", "the order must hold every category once");
                return;
            }
            List<CategoryObject> result = new ArrayList<>();
            for (CategoryObject wanted : ordered) {
                CategoryObject held = find(categories, wanted.id);
                if (held == null || result.contains(held)) {
                    CallbackUtils.onException(callback, "400", "unknown or repeated category " + wanted.id);
                    return;
                }
                result.add(held);
            }
            categories.clear();
            categories.addAll(result);
        }
        CallbackUtils.onSuccess(callback, null);
    }

    /** Puts a category at the end (the store's own fill: the server's categories of the user). */
    public void add(CategoryObject category) {
        synchronized (byUser) {
            List<CategoryObject> categories = categories();
            CategoryObject held = find(categories, category.id);
            if (held != null) {
                categories.remove(held);
            }
            categories.add(category);
        }
    }

    private static CategoryObject find(List<CategoryObject> categories, long id) {
        for (CategoryObject category : categories) {
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }
}
