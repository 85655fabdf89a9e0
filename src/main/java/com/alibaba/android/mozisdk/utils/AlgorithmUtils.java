package com.alibaba.android.mozisdk.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * List algorithms for the conference SDK.
 */
public final class AlgorithmUtils {

    /**
     * Receives the elements that a new list adds to and removes from an old one.
     */
    public interface DiffCallback<T> {
        void onAdd(List<T> addList);

        void onRemove(List<T> removeList);
    }

    private AlgorithmUtils() {
    }

    /**
     * Compares two lists by equals: elements of newList missing from oldList are reported as added,
     * elements of oldList missing from newList as removed. Either list may be null (empty).
     */
    public static <T> void diff(List<T> oldList, List<T> newList, DiffCallback<T> callback) {
        if (callback == null) {
            return;
        }
        List<T> added = new ArrayList<>();
        List<T> removed = new ArrayList<>();
        if (newList != null) {
            for (T item : newList) {
                if (oldList == null || !oldList.contains(item)) {
                    added.add(item);
                }
            }
        }
        if (oldList != null) {
            for (T item : oldList) {
                if (newList == null || !newList.contains(item)) {
                    removed.add(item);
                }
            }
        }
        callback.onAdd(added);
        callback.onRemove(removed);
    }
}
