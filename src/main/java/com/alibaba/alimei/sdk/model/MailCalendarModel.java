package com.alibaba.alimei.sdk.model;

import java.io.Serializable;

/**
 * The calendar event a mail carries (an invitation) and the reader's answer to it.
 */
public class MailCalendarModel implements Serializable {

    public int eventStatus;
    public String location;
    public long startTime;
    public long endTime;
}
