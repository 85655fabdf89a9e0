package com.alibaba.dingtalk.magicmedia.image.data;

/**
 * What is known of an image to load.
 */
public class ImageProperty {
    /** Where an image comes from, told by the start of its address. */
    public enum ProtocolType {
        LWP("lwp://"),
        HTTP("http://"),
        HTTPS("https://"),
        DATA_URI("data:"),
        STORE_IMAGE("content://media/external/images"),
        STORE_VIDEO("content://media/external/video"),
        CACHE("cache://"),
        LOCAL_PATH("/"),
        FILE("file://"),
        UNKNOWN("");

        private final String protocol;

        ProtocolType(String protocol) {
            this.protocol = protocol;
        }

        public String getProtocol() {
            return protocol;
        }
    }
}
