package com.dingtalk.nest.configurable;

/**
 * Told when a piece of configurable data changes.
 */
public interface DataChangeListener {
}
