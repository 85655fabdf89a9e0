package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** The minutes server's answer on the user's screen info (the home's paid-plan notice). */
public class GetScreenInfoResponseModel implements Serializable {
}
