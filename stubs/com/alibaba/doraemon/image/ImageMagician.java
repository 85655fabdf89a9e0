/*
 * Stand-in for the app framework's image loader (ImageMagician): hands every load on to Glide.
 * The image type, flags and parameters that callers pass are not needed by Glide and are unused.
 * It remembers which URLs have been loaded or filled from a local file (fillImage2Cache), and loads
 * a filled key from its file; removeImageCache forgets a key and changes its Glide cache key, so
 * the next load fetches it again.
 */
package com.alibaba.doraemon.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.alibaba.doraemon.Doraemon;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImageMagician {
    public static final String IMAGE_ARTIFACT = "IMAGE";
    /** Event sent to ImageEventListeners when an image is set on its view. */
    public static final int EVENT_BIND_VIEW = 8;

    private final Set<String> loaded = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> versions = new ConcurrentHashMap<>();
    private final Map<String, File> files = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<ImageEventListener> listeners = new CopyOnWriteArrayList<>();

    public interface DrawableLoadCallback {
        void onSuccess(Drawable drawable);

        void onException(String code, String description);
    }

    public void setImageDrawable(ImageView view, String url, AbsListView listView) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            return;
        }
        request(view.getContext(), url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean first) {
                for (ImageEventListener listener : listeners) {
                    listener.onError(-1, e != null ? e.getMessage() : "load failed", url, view);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                    DataSource dataSource, boolean first) {
                loaded.add(url);
                view.post(() -> {
                    for (ImageEventListener listener : listeners) {
                        listener.onImageProcessListener(EVENT_BIND_VIEW, view, url, SystemClock.uptimeMillis());
                    }
                });
                return false;
            }
        }).into(view);
    }

    public void setImageDrawable(ImageView view, String url, AbsListView listView, Map<String, String> params,
            Map<String, String> extras) {
        setImageDrawable(view, url, listView);
    }

    /** Loads the picture at url; the loader keeps no separate placeholder, so placeholderUrl is not shown. */
    public void setImageDrawable(ImageView view, String url, AbsListView listView, String placeholderUrl,
            Map<String, String> params) {
        setImageDrawable(view, url, listView);
    }

    public void setImageDrawable(ImageView view, String url, AbsListView listView, int imageType, boolean round,
            boolean fade, Map<String, String> params) {
        setImageDrawable(view, url, listView);
    }

    public void setImageDrawable(ImageView view, String url, AbsListView listView, int imageType, boolean round,
            boolean fade, Map<String, String> params, Map<String, String> extras) {
        setImageDrawable(view, url, listView);
    }

    public void setImageDrawable(ImageView view, ImageDrawableRequest request) {
        setImageDrawable(view, request != null ? request.getUrl() : null, null);
    }

    public void loadImageDrawable(String url, int imageType, boolean round, Map<String, String> params,
            Map<String, String> extras, DrawableLoadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onException("-1", "empty url");
            }
            return;
        }
        request(Doraemon.getContext(), url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                loaded.add(url);
                if (callback != null) {
                    callback.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (callback != null) {
                    callback.onException("-1", "load failed: " + url);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** Puts the image file at filePath in the cache under key: loads of key show that file. */
    public void fillImage2Cache(String key, String filePath) {
        if (key != null && filePath != null && new File(filePath).isFile()) {
            files.put(key, new File(filePath));
            versions.merge(key, 1, Integer::sum);
            loaded.add(key);
        }
    }

    /** Puts the image file at filePath in the cache under the address of the message's picture. */
    public void fillImage2Cache(String filePath, com.alibaba.wukong.im.Message message) {
        com.alibaba.wukong.im.MessageContent content = message == null ? null : message.messageContent();
        if (content instanceof com.alibaba.wukong.im.MessageContent.MediaContent) {
            fillImage2Cache(((com.alibaba.wukong.im.MessageContent.MediaContent) content).url(), filePath);
        }
    }

    /**
     * Puts the image file at filePath in the cache under url, for the message; with no file there
     * is nothing to put. The listener and image type are not needed here.
     */
    public void fillImage2Cache(String filePath, String url, com.alibaba.wukong.im.Message message,
                                Object listener, int imageType) {
        fillImage2Cache(url, filePath);
    }

    public boolean hasImageCache(String url) {
        return url != null && loaded.contains(url);
    }

    public void removeImageCache(String url) {
        if (url != null) {
            loaded.remove(url);
            files.remove(url);
            versions.merge(url, 1, Integer::sum);
        }
    }

    public void registerEventListener(ImageEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregisterEventListener(ImageEventListener listener) {
        listeners.remove(listener);
    }

    private RequestBuilder<Drawable> request(Context context, String url) {
        Integer version = versions.get(url);
        File file = files.get(url);
        RequestBuilder<Drawable> builder = file != null ? Glide.with(context).load(file) : Glide.with(context).load(url);
        return version == null ? builder : builder.signature(new ObjectKey(url + "#" + version));
    }
}
