/*
 * Stand-in for the mini-app engine's extension points. Only the resource loader is known here:
 * for an app it loads a resource from the app's offline package (its files cached by the runtime
 * under the app's id) and, when the request allows, from its address.
 */
package com.alibaba.ariver.kernel.api.extension;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.engine.api.resources.ResourceLoadPoint;
import com.alibaba.ariver.resource.api.models.AppModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import unnamed.ResourceCacheManager;

public final class ExtensionPoint<T> {
    private final Class<T> type;
    private Object node;

    private ExtensionPoint(Class<T> type) {
        this.type = type;
    }

    public static <T> ExtensionPoint<T> as(Class<T> type) {
        return new ExtensionPoint<>(type);
    }

    public ExtensionPoint<T> node(Object node) {
        this.node = node;
        return this;
    }

    public T create() {
        if (type != ResourceLoadPoint.class) {
            throw new IllegalArgumentException("no extension " + type.getName());
        }
        final App app = node instanceof App ? (App) node : null;
        ResourceLoadPoint point = context -> {
            AppModel model = app == null ? null : app.getData(AppModel.class);
            Map<String, Resource> cached = model == null ? null : ResourceCacheManager.getInstance().getResources(model.getAppId());
            Resource resource = cached == null ? null : cached.get(context.originUrl);
            if (resource != null || !context.canUseFallback || context.originUrl == null) {
                return resource;
            }
            try (InputStream in = new URL(context.originUrl).openStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, read);
                }
                return new Resource(context.originUrl, bytes.toByteArray());
            } catch (IOException e) {
                return null;
            }
        };
        return type.cast(point);
    }
}
