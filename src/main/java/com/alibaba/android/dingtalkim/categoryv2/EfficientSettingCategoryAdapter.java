/*
 * Binds category objects into rows of the reorderable category edit list. For each row it sets the
 * background, divider visibility, custom tag and edit icon colour. Rows are recycled through a
 * ViewHolder stored as the view's tag. Each row's edit icon carries its category as a keyed tag,
 * and one shared click listener reads that tag and passes the category to the registered
 * IEditViewClickListener. moveItem reorders the backing list after a drag and redraws.
 */
package com.alibaba.android.dingtalkim.categoryv2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.wukong.im.category.CategoryObject;

import unnamed.CategoryBaseAdapter;
import unnamed.CategoryUtils;
import unnamed.ColorRes4;
import unnamed.DrawableIds3;
import unnamed.IdRes5;
import unnamed.LayoutRes3;
import unnamed.ResourceUtils;

public class EfficientSettingCategoryAdapter extends CategoryBaseAdapter<CategoryObject> {
    /**
     * Caches the child views of one row layout. The fragment also uses it to build its fixed
     * header row from the same layout.
     */
    public static class ViewHolder {
        public View itemView;
        public TextView appNameView;
        public TextView customTagView;
        public View dividerView;
        public IconFontTextView sortIconView;
        public IconFontTextView editSettingIcon;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            this.appNameView = (TextView) itemView.findViewById(IdRes5.tv_app_name);
            this.customTagView = (TextView) itemView.findViewById(IdRes5.tv_custom);
            this.sortIconView = (IconFontTextView) itemView.findViewById(IdRes5.img_sort);
            this.dividerView = itemView.findViewById(IdRes5.divider);
            this.editSettingIcon = (IconFontTextView) itemView.findViewById(IdRes5.edit_setting_icon);
        }
    }

    public IEditViewClickListener editListener;

    public interface IEditViewClickListener {
        void onModifyItemClick(CategoryObject categoryObject);
    }

    public EfficientSettingCategoryAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Removes the item at startPosition and reinserts it at toPosition, so the items between shift
     * by one. For example, on A,B,C,D, moveItem(0, 2) gives B,C,A,D. An empty list or an
     * out-of-range index is ignored, and nothing is redrawn.
     */
    public void moveItem(int startPosition, int toPosition) {
        if (items != null && !items.isEmpty() && startPosition >= 0 && startPosition <= items.size() - 1 && toPosition >= 0 && toPosition <= items.size() - 1) {
            CategoryObject fromItem = items.remove(startPosition);
            items.add(toPosition, fromItem);
            notifyDataSetChanged();
        }
    }

    @Override // unnamed.CategoryBaseAdapter
    public String getItemKey(CategoryObject obj) {
        // A null category maps to an empty key.
        return obj != null ? String.valueOf(obj.id) : "";
    }

    /**
     * System categories cannot be edited. Here this rule only decides the edit icon colour, and
     * the fragment's click handler applies the same rule before opening an edit.
     */
    public final boolean isModifiable(CategoryObject obj) {
        return obj != null && !CategoryUtils.isSystemCategory(obj.id);
    }

    /**
     * Only the last row gets the rounded-bottom background, for example position 2 when there are
     * 3 items. Every other row uses the plain item background.
     */
    public int getItemBackground(int count, int position) {
        if (count - 1 == position) {
            return DrawableIds3.bg_im_category_edit_tab_bottom_radius;
        }
        return DrawableIds3.bg_im_category_edit_tab_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View mView = null;
        if (convertView == null) {
            View layout = LayoutInflater.from(this.context).inflate(LayoutRes3.efficient_setting_category_item_ly, parent, false);
            holder = new ViewHolder(layout);
            layout.setTag(holder);
            mView = layout;
        } else {
            holder = (ViewHolder) convertView.getTag();
            mView = convertView;
        }
        CategoryObject appInfo = items.get(position);
        int backgroundId = getItemBackground(items.size(), position);
        mView.setBackgroundResource(backgroundId);
        // The divider is hidden on the last row, which is detected by comparing the background
        // chosen above.
        if (backgroundId == DrawableIds3.bg_im_category_edit_tab_bottom_radius) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        if (appInfo != null) {
            holder.appNameView.setText(CategoryUtils.getDisplayTitle(appInfo.title, appInfo.id));
            // The custom tag marks user-made categories, so it is hidden for system ones.
            if (CategoryUtils.isSystemCategory(appInfo.id)) {
                holder.customTagView.setVisibility(View.GONE);
            } else {
                holder.customTagView.setVisibility(View.VISIBLE);
            }
        }
        // The category travels with the icon view so the shared click listener can tell which row
        // was tapped. It is set on every bind because a recycled view still carries its previous
        // row's tag.
        holder.editSettingIcon.setTag(IdRes5.efficient_setting_category_adapter_edit_data, appInfo);
        holder.editSettingIcon.setOnClickListener(this.editClickListener);
        // Every icon stays clickable and only the colour differs. The click handler decides what a
        // tap on a system category does.
        if (isModifiable(appInfo)) {
            holder.editSettingIcon.setTextColor(ResourceUtils.getColor(ColorRes4.ui_common_level2_base_color));
        } else {
            holder.editSettingIcon.setTextColor(ResourceUtils.getColor(ColorRes4.ui_common_line_light_color));
        }
        return mView;
    }

    public void setEditViewClickListener(IEditViewClickListener listener) {
        editListener = listener;
    }

    public View.OnClickListener editClickListener = new View.OnClickListener() {

        // Does nothing when no listener is registered or when the tag is not a category, as for a
        // null item.
        public void onClick(View view) {
            IEditViewClickListener temp = EfficientSettingCategoryAdapter.this.editListener;
            if (temp != null) {
                Object obj = view.getTag(IdRes5.efficient_setting_category_adapter_edit_data);
                if (obj instanceof CategoryObject) {
                    temp.onModifyItemClick((CategoryObject) obj);
                }
            }
        }
    };
}
