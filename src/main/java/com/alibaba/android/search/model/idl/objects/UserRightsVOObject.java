package com.alibaba.android.search.model.idl.objects;

import java.io.Serializable;

/**
 * What the user may do with the message box of a message search: whether remote messages are searched.
 */
public class UserRightsVOObject implements Serializable {
    public boolean remoteMsgSearch;
}
