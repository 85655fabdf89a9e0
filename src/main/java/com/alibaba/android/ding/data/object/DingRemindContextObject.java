package com.alibaba.android.ding.data.object;

import com.alibaba.android.ding.base.objects.ObjectDing;
import com.alibaba.android.ding.consts.DingCallRemindStatus;

/**
 * How and when a ding reminds: its reminder status, the kind of reminder and its time.
 */
public class DingRemindContextObject {
    public DingCallRemindStatus remindStatus = DingCallRemindStatus.Waiting;
    public ObjectDing.TypeNotification notificationType = ObjectDing.TypeNotification.App;
    public Long remindTime;
}
