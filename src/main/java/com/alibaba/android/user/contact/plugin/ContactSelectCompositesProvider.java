package com.alibaba.android.user.contact.plugin;

import com.alibaba.android.user.contact.homepage.Composite;
import com.alibaba.dingtalk.dingtalkframework.api.promise.Promise;

import java.util.List;

/** Supplies the picker's frequent-contact rows in place of the recent contacts; null when it has none. */
public interface ContactSelectCompositesProvider {
    Promise<List<Composite>> getComposites();
}
