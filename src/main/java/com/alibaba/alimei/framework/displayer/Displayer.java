package com.alibaba.alimei.framework.displayer;

import com.alibaba.alimei.framework.exception.AlimeiSdkException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the rows of one kind for an account, loads them, and tells its observers when they change.
 */
public abstract class Displayer<T> {

    protected final String mAccountName;
    protected final List<T> mListDatas = new ArrayList<>();
    private final List<SimpleDisplayerObserver> observers = new CopyOnWriteArrayList<>();

    public Displayer(String accountName) {
        this.mAccountName = accountName;
    }

    public void registerObserver(SimpleDisplayerObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(SimpleDisplayerObserver observer) {
        observers.remove(observer);
        if (observers.isEmpty()) {
            onRelease();
        }
    }

    /** Loads again, whether or not anything is loaded yet. */
    public void forceReload() {
        executeLoad();
    }

    public List<T> getAllDatas() {
        return new ArrayList<>(mListDatas);
    }

    protected void notifyDataChanged() {
        for (SimpleDisplayerObserver observer : observers) {
            observer.onDataChanged();
        }
    }

    protected void notifyLoadSuccess() {
        for (SimpleDisplayerObserver observer : observers) {
            observer.onLoadSuccess();
        }
    }

    protected void notifyLoadError(AlimeiSdkException exception) {
        for (SimpleDisplayerObserver observer : observers) {
            observer.onLoadError(exception);
        }
    }

    /** Loads the rows and tells the observers. */
    public abstract void executeLoad();

    /** Called when the last observer leaves. */
    public abstract void onRelease();
}
