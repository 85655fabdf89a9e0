package com.alibaba.android.dingtalk.userbase.idl;

import java.io.Serializable;
import java.util.List;

/** The ways a new account can be registered (factor codes). */
public class FidoRegResultModel implements Serializable {
    public List<String> regTypeList;
}
