package unnamed;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.laiwang.photokit.browser.PhotoObject;

import java.util.HashMap;

/** Turns a file kept in the cloud space into the forms the file and photo pages read. */
public final class DentryConverter {

    private DentryConverter() {
    }

    public static DentryModel toDentryModel(SpaceDo spaceDo) {
        DentryModel model = new DentryModel();
        if (spaceDo == null) {
            return model;
        }
        model.setSpaceId(spaceDo.spaceId);
        model.setServerId(spaceDo.fileId);
        model.setName(spaceDo.fileName);
        model.setSize(spaceDo.fileSize);
        model.setPath(spaceDo.path);
        model.setUrl(spaceDo.picAuthUrl);
        model.setPrivateTag(spaceDo.privateTag);
        return model;
    }

    /** The photo of a space file, marked with the page it was opened from. */
    public static PhotoObject toPhotoObject(DentryModel dentry, String source) {
        PhotoObject photo = new PhotoObject();
        photo.picSize = dentry.getSize();
        photo.extension = new HashMap<>();
        photo.extension.put("url", dentry.getUrl());
        photo.extension.put("name", dentry.getName());
        photo.extension.put("space_id", dentry.getSpaceId());
        photo.extension.put("file_id", dentry.getServerId());
        photo.extension.put("source", source);
        return photo;
    }
}
