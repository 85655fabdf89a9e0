/*
 * Stand-in for the maker's JSON library's SerializerFeature: options of JSON.toJSONString.
 */
package com.alibaba.fastjson.serializer;

public enum SerializerFeature {
    PrettyFormat
}
