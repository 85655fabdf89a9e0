package com.alibaba.alimei.restfulapi.robot;

import unnamed.MailLog;

/**
 * Raises alarms about failures of the mail client's core flows (to the log).
 */
public final class ARFRobotUtils {

    private ARFRobotUtils() {
    }

    public static void coreAlarm(String module, String point, String message, String extra) {
        MailLog.error("ARFRobot", module, " ", point, " ", message, " ", extra);
    }
}
