/*
 * Stand-in for the IM SDK's AuthMediaParam: a picture or file in a message that needs the
 * sender's permission code to be fetched (its media id and that code).
 */
package com.alibaba.wukong.idl.im.models;

import java.io.Serializable;

public class AuthMediaParam implements Serializable {
    public String authMediaId;
    public String authCode;
}
