/*
 * Process-wide single holder that lets separate screens share two volatile list references: the
 * images of the current album and the images picked so far. Reads and writes go straight to the
 * fields. clear() drops both references, so getters return null until new lists are set.
 */
package unnamed;

import com.alibaba.laiwang.photokit.picker.media.ImageItem;

import java.util.List;

/**
 * 图片选择持有类
 */
public class ImageSelectionHolder {

    /**
     * 实例
     */
    public static ImageSelectionHolder instance;

    /**
     * 当前相册的所有图片
     */
    public volatile List<ImageItem> albumImages;

    /**
     * 当前图片选择中的已选图片
     */
    public volatile List<ImageItem> selectedImages;

    /**
     * 静态工厂方法.获取当前实例
     */
    public synchronized static ImageSelectionHolder getInstance() {
        // getInstance is synchronized on the class, so concurrent first calls still create only
        // one holder.
        if (instance == null) {
            instance = new ImageSelectionHolder();
        }

        return instance;
    }

    public void clear() {
        // Only the references are dropped; the lists themselves are not emptied, so anyone still
        // holding them keeps their contents.
        albumImages = null;
        selectedImages = null;
    }

    /**
     * 隐藏构造器
     */
    private ImageSelectionHolder() {
    }

    public List<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public List<ImageItem> getAlbumImages() {
        return albumImages;
    }

    public void setSelectedImages(List<ImageItem> selectedImages) {
        this.selectedImages = selectedImages;
    }

    public void setAlbumImages(List<ImageItem> albumImages) {
        this.albumImages = albumImages;
    }
}
