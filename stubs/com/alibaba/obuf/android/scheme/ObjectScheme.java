/*
 * Stand-in for the object codec library's ObjectScheme: the scheme of a plain object.
 */
package com.alibaba.obuf.android.scheme;

public abstract class ObjectScheme extends Scheme {
}
