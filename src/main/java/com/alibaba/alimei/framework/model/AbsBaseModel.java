package com.alibaba.alimei.framework.model;

import java.io.Serializable;

/**
 * Base of the mail SDK's models (folders and the like) that a list can select.
 */
public abstract class AbsBaseModel implements Serializable {
}
