/*
 * Holds the display state of one action button: its type, its icon as an icon-font string or a
 * Drawable, its click listener, its accessibility text and its badge. A model comes either from
 * the no-arg constructor plus setters or from Builder, whose build() passes itself to the Builder
 * constructor. The two paths start from different defaults: a builder-made model has type "" and a
 * no-arg model has type null.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ActionButtonModel {


    public String type;


    public String iconFont;


    public Drawable icon;


    public View.OnClickListener onClickListener;


    public String contentDescription;


    /**
     * Builder has no chained setter for this or for showSimpleBadge, so a builder-made model
     * starts at 0 and false unless its public fields are set directly.
     */
    public int badgeCount = 0;


    public boolean showSimpleBadge = false;

    /**
     * Copies field references, so later builder changes do not reach this model, but the Drawable
     * and listener objects are shared with the builder.
     */
    public ActionButtonModel(Builder builder) {
        this.type = builder.type;
        this.iconFont = builder.iconFont;
        this.icon = builder.icon;
        this.onClickListener = builder.onClickListener;
        this.contentDescription = builder.contentDescription;
        this.badgeCount = builder.badgeCount;
        this.showSimpleBadge = builder.showSimpleBadge;
    }

    public ActionButtonModel() {

    }

    public static Builder builder() {
        return new Builder();
    }


    public int getBadgeCount() {
        return badgeCount;
    }


    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }


    public String getContentDescription() {
        return contentDescription;
    }


    public Drawable getIcon() {
        return icon;
    }


    public String getIconFont() {
        return iconFont;
    }


    public String getType() {
        return type;
    }


    public boolean isShowSimpleBadge() {
        return showSimpleBadge;
    }


    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }


    public void setIcon(Drawable icon) {
        this.icon = icon;
    }


    public void setIconFont(String iconFont) {
        this.iconFont = iconFont;
    }


    public void setShowSimpleBadge(boolean showSimpleBadge) {
        this.showSimpleBadge = showSimpleBadge;
    }


    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves out icon and onClickListener, and quotes the string fields except type.
     */
    @Override
    public String toString() {
        return "ActionButtonModel{" +
                "type=" + type +
                ", iconFont='" + iconFont + '\'' +
                ", contentDescription='" + contentDescription + '\'' +
                ", badgeCount=" + badgeCount +
                ", showSimpleBadge=" + showSimpleBadge +
                '}';
    }


    /**
     * Each setter returns this so that calls chain. Each build() call makes a new model from the
     * builder's current values.
     */
    public static class Builder {





        /**
         * Starts as an empty string, so a built model's type is non-null unless setType(null) is
         * called.
         */
        public String type = "";


        public String iconFont;


        public Drawable icon;


        public View.OnClickListener onClickListener;


        public String contentDescription;


        public int badgeCount = 0;


        public boolean showSimpleBadge = false;


        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }


        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }


        /**
         * Same as setIcon; both set the one icon field.
         */
        public Builder setIconDrawable(Drawable icon) {
            return setIcon(icon);
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }


        public Builder setIconFont(String iconFont) {
            this.iconFont = iconFont;
            return this;
        }


        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public ActionButtonModel build() {
            return new ActionButtonModel(this);
        }
    }
}
