package com.ali.ha.fulltrace;

/**
 * Stands in for the full-trace reporter's event: when it happened and its type.
 */
public interface IReportEvent {
    long getTime();

    short getType();
}
