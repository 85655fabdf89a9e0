/*
 * Glide bitmap transformation that rounds a bitmap's corners through
 * TransformationUtils.roundedCorners. equals, hashCode and updateDiskCacheKey depend only on the
 * radius field and a fixed id, so Glide's caches treat two instances with the same radius as the
 * same transformation. Each method first forwards to the shared $ipChange handler when
 * AndroidInstantRuntime supports that method's id.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornerTransformation extends BitmapTransformation {
    private static transient IpChange $ipChange;

    /**
     * Public and mutable, and it feeds equals, hashCode and the disk cache key, so changing it
     * changes how the caches identify this transformation.
     */
    public int radius;

    public RoundedCornerTransformation(int radius) {
        this.radius = radius;
    }

    /**
     * Transform bitmap to rounded corner rectangle.
     * With a known output size the radius is a quarter of the shorter side.
     */
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1815660646")) {
            return (Bitmap) change.ipc$dispatch("-1815660646", new Object[]{this, pool, bitmap, outWidth, outHeight});
        } else {
            int _radius = this.radius;
            // For example, outWidth 200 and outHeight 120 give 120 >> 2 = 30, which replaces the
            // stored radius; a zero or negative size keeps the stored radius.
            if (outWidth > 0 && outHeight > 0) {
                _radius = Math.min(outWidth, outHeight) >> 2;
            }
            return TransformationUtils.roundedCorners(pool, bitmap, _radius);
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1445319540")) {
            change.ipc$dispatch("1445319540", new Object[]{this, digest});
        } else {
            // The key is the fixed id bytes followed by the stored radius as 4 bytes in
            // ByteBuffer's default big-endian order.
            digest.update(cacheKeyId);
            digest.update(ByteBuffer.allocate(Integer.SIZE / 8).putInt(this.radius).array());
        }
    }

    @Override
    public int hashCode() {
        IpChange change = $ipChange;
        // fixed id hash combined with the radius
        return AndroidInstantRuntime.support(change, "1091882783") ? (Integer) change.ipc$dispatch("1091882783", new Object[]{this}) : Util.hashCode(943804189, Util.hashCode(this.radius));
    }

    @Override
    public boolean equals(Object obj) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1166734488")) {
            return (Boolean) change.ipc$dispatch("-1166734488", new Object[]{this, obj});
        }
        if (!(obj instanceof RoundedCornerTransformation)) {
            return false;
        }
        RoundedCornerTransformation otherNickNameTransformation = (RoundedCornerTransformation) obj;
        return this.radius == otherNickNameTransformation.radius;
    }

    /**
     * Fixed id mixed into every disk cache key; getBytes encodes it with the platform default
     * charset.
     */
    public static final byte[] cacheKeyId = "com.alibaba.dingtalk.magicmedia.image.glide.load.bitmap.DDRoundedCorner".getBytes();
}
