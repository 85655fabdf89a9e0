package com.alibaba.android.calendar.enumeration;

/** The schedule home's modes; their names are what the mode store keeps. */
public enum EnumCalendarMode {
    LIST,
    DIURNAL,
    THREE_DIURNAL,
    WEEK,
    FULL_MONTH;

    /** The mode's name as the log shows it. */
    public String getDesc() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    /** The mode of a stored or passed name, or null for an unknown one. */
    public static EnumCalendarMode fromViewType(String viewType) {
        if (viewType == null) {
            return null;
        }
        for (EnumCalendarMode mode : values()) {
            if (mode.name().equalsIgnoreCase(viewType)) {
                return mode;
            }
        }
        return null;
    }
}
