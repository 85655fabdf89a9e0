/*
 * Extends the public client contract with internal access to the component manager and a non-null
 * OwtClient.
 */
package com.alibaba.android.mozisdk.mozi.client;

import androidx.annotation.NonNull;

import owt.conference.api.OwtClient;

import unnamed.ComponentManager;

public interface McsClientInternal extends McsClientInterface {
    ComponentManager componentManager();

    @NonNull
    OwtClient getOwtClient();
}
