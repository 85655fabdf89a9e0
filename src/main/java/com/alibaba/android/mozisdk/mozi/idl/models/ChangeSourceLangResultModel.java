package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** A minutes server answer model (ChangeSourceLangResultModel). */
public class ChangeSourceLangResultModel implements Serializable {
}
