/*
 * Registers the file kind of favorite item under the plugin name space_file_favoriteType, with
 * type code 5. Raw Gson content is wrapped into a FavFileModel, which the list view holder later
 * reads back to show a file icon and a formatted size. navToDetail reads the same model again and
 * hands its fields to the main module's file-detail screen. Converting a file favorite into a
 * message yields an empty send object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.dingtalk.cspace.favorite.adapter2.FavoriteListViewHolder;
import com.alibaba.dingtalk.cspace.favorite.adapter2.FavoriteListViewHolderContext;
import com.alibaba.dingtalk.cspace.favorite.adapter2.FavoriteType;
import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavFileModel;
import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavViewModel;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.google.gson.internal.LinkedTreeMap;

@RegisterPlugin("space_file_favoriteType")
public class FileFavoriteType implements FavoriteType {

    @Slot(
            value = "mainModuleInterface",
            defaultValue = SlotDefaultValue.REQUIRED
    )
    public MainModuleInterface getMainModule() {
        return null;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public Object generateFavContentViewModelExtend(LinkedTreeMap content) {
        // Wraps the raw map so that the display and navigation code can later recover it as the
        // content's extend object.
        return new FavFileModel(content);
    }

    @Override
    public FavoriteListViewHolder createViewHolder(@NonNull final FavoriteListViewHolderContext holderContext) {
        return new StubViewHolder(holderContext) {
            @Override
            public void displayStubItemView(Context context, FavViewModel model, int position, ViewGroup parent) {
                // The base display runs first, and the file icon and size are set after it.
                super.displayStubItemView(context, model, position, parent);
                Object modelObj = model.getContent().getExtend();
                // Items whose extend object is not a FavFileModel keep only what the base display
                // set.
                if (modelObj == null || !(modelObj instanceof FavFileModel)) {
                    return;
                }
                FavFileModel fileModel = (FavFileModel) modelObj;
                if (holderContext.getImageIcon() != null) {
                    holderContext.getImageIcon().setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The icon resource is picked from the item title and the file extension.
                    holderContext.getImageIcon().setImageResource(FileIconUtils.getIconResId(model.getTitle(), fileModel.getExtension(), null));
                }
                if (holderContext.getContentView() != null) {
                    // The size is formatted for display by FileSizeFormatter.
                    holderContext.getContentView().setText(FileSizeFormatter.format(fileModel.getSize()));
                }
            }

            @Override
            public void onGenerateView(Context context) {

            }

            @Override
            public int getStubViewLayoutId() {
                return FavLayoutRes.fav_item_text_pic_sub;
            }

            @Override
            public String getTalkBackDescription() {
                // The spoken description joins the holder's prefix, the localized file-type label
                // and the title text, in that order.
                return StringUtils.join(new String[]{holderContext.getTalkBackDescriptionPrefix(), holderContext.getContext().getString(FavStringRes.dt_accessibility_fav_type_file), holderContext.getStringWithinTextView(holderContext.getTitleView())});
            }
        };
    }

    @Override
    public IMInterface.SendMessageObject favoriteConvert2SendMessage(FavViewModel favModel) {
        // No field of favModel is copied, so the caller receives an empty message object.
        IMInterface.SendMessageObject message = new IMInterface.SendMessageObject();
        return message;
    }

    @Override
    public void navToDetail(Activity activity, FavViewModel model) {
        // Reads the extend model through FavoriteModelUtils and ignores anything that is not a
        // file model.
        Object modelObj = FavoriteModelUtils.getExtendModel(model);
        if (modelObj == null || !(modelObj instanceof FavFileModel)) {
            return;
        }
        FavFileModel fileModel = (FavFileModel) modelObj;
        try {
            // The message id is parsed as a long and the size is passed as a decimal string. A
            // non-numeric id, or any exception from the main module, is caught and printed, so no
            // detail screen opens.
            getMainModule().openFileDetail(activity,
                    Long.parseLong(model.getContent().getMsgId()),
                    FileTypeUtils.getFileType(fileModel.getExtension()),
                    model.getTitle(),
                    Long.toString(fileModel.getSize()),
                    fileModel.getUrl(),
                    fileModel.getExtension(),
                    model.getContent().getOrgId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
