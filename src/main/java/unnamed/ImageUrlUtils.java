/*
 * Static helpers for image URLs. They resize through the ImageUrlRewriter singleton, classify a
 * URL's scheme after rewriting and lowercasing it, parse URLs that carry extra colons into a Uri,
 * and recognise a fixed set of static hosts. getProtocolType relies on normalizeProtocol, and both
 * expect a "REQUEST" artifact to be registered.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.dingtalk.magicmedia.image.data.ImageProperty.ProtocolType;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.UrlRewriter;

public class ImageUrlUtils {
    public static String resizeImageUrl(String url, int width, int height, boolean lwpOptimize) {
        // Empty input gives null. URLs that the rewriter marks as skip come back unchanged.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (ImageUrlRewriter.INSTANCE.shouldSkipResize(url)) {
            return url;
        }
        return ImageUrlRewriter.INSTANCE.resize(url, width, height, lwpOptimize);
    }

    public static ProtocolType getProtocolType(String url) {
        if (TextUtils.isEmpty(url)) {
            return ProtocolType.UNKNOWN;
        }

        // Matching runs on the rewritten, lowercased text. The first prefix that matches wins, so
        // the order of the checks decides between prefixes that share a start.
        String protocol = normalizeProtocol(url);
        if (isLwpUrl(protocol)) {
            return ProtocolType.LWP;
        }

        if (protocol.startsWith(ProtocolType.HTTP.getProtocol())) {
            return ProtocolType.HTTP;
        }

        if (protocol.startsWith(ProtocolType.HTTPS.getProtocol())) {
            return ProtocolType.HTTPS;
        }

        if (protocol.startsWith(ProtocolType.DATA_URI.getProtocol())) {
            return ProtocolType.DATA_URI;
        }

        if (protocol.startsWith(ProtocolType.STORE_IMAGE.getProtocol())) {
            return ProtocolType.STORE_IMAGE;
        }

        if (protocol.startsWith(ProtocolType.STORE_VIDEO.getProtocol())) {
            return ProtocolType.STORE_VIDEO;
        }

        if (protocol.startsWith(ProtocolType.CACHE.getProtocol())) {
            return ProtocolType.CACHE;
        }

        if (protocol.startsWith(ProtocolType.LOCAL_PATH.getProtocol())) {
            return ProtocolType.LOCAL_PATH;
        }

        if (protocol.startsWith(ProtocolType.FILE.getProtocol())) {
            return ProtocolType.FILE;
        }

        return ProtocolType.UNKNOWN;
    }

    public static String normalizeProtocol(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // 改写协议字段
        Request request = (Request) Doraemon.getArtifact("REQUEST");
        UrlRewriter urlRewriter = request.getUrlRewriter();
        if (null != urlRewriter) {
            url = urlRewriter.rewriteProtocol(url);
        }
        return url.toLowerCase();
    }

    public static Uri parseUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = null;
        // Example: "a:b:c" splits into three parts, so each colon after the first becomes '#',
        // giving "a:b#c" with fragment "c".
        String[] values = url.split(":");
        if (values.length == 3) {
            int index = url.indexOf(":");

            StringBuilder builder = new StringBuilder();
            builder.append(url.substring(0, index));
            builder.append(":");
            builder.append(url.substring(index + 1).replace(":", "#"));
            uri = Uri.parse(builder.toString());
        } else {
            // Any other colon count gives a Uri only when the URL is hierarchical and already
            // contains '#'. Otherwise the result is null.
            if (Uri.parse(url).isHierarchical() && url.contains("#")) {
                uri = Uri.parse(url);
            }
        }
        return uri;
    }

    public static boolean isStaticHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            // Exact, case-sensitive match against five hosts. Null or empty input gives false.
            if (host.equals("static.app.example")
                    || host.equals("down-cdn.app.example")
                    || host.equals("down.app.example")
                    || host.equals("i01.img.example")
                    || host.equals("static-daily.app.example")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isLwpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // This prefix test is case-sensitive, while getProtocolType passes it lowercased text.
            return url.startsWith(ProtocolType.LWP.getProtocol());
        }
    }

}
