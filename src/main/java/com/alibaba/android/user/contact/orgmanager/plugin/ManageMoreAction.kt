package com.alibaba.android.user.contact.orgmanager.plugin

/** What the organisation settings entry of the management page hands its click to. */
interface ManageMoreAction
