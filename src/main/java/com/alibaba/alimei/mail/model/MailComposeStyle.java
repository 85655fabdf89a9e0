package com.alibaba.alimei.mail.model;

/**
 * How a compose page shows: as a sheet from the bottom.
 */
public enum MailComposeStyle {
    BottomSheet
}
