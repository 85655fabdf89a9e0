package com.alibaba.android.dingtalk.userbase.vip365;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import unnamed.ToastUtils;

/**
 * The member mark of a user, shown after the user's name: the personality-type mark when the user
 * has set a type, the plain mark otherwise, in one of two sizes.
 */
public class VipIconImageView extends ImageView {

    public enum SizeType {
        MEDIUM(16), BIG(20);

        final int dp;

        SizeType(int dp) {
            this.dp = dp;
        }
    }

    private final GradientDrawable mark = new GradientDrawable();
    private VipIconDisplayType iconType = VipIconDisplayType.NORMAL;

    public VipIconImageView(Context context, long uid, boolean round) {
        this(context);
        mark.setShape(round ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        bindUserProfile(ContactInterface.getInstance().getUserProfileFromCache(uid));
    }

    public VipIconImageView(Context context) {
        super(context);
        setImageDrawable(mark);
        bindUserProfile(null);
        setSizeType(SizeType.MEDIUM);
    }

    /** Shows the mark of that user. */
    public void bindUserProfile(UserProfileObject profile) {
        iconType = profile != null && !TextUtils.isEmpty(profile.mbti) ? VipIconDisplayType.MBTI : VipIconDisplayType.NORMAL;
        mark.setColor(iconType == VipIconDisplayType.MBTI ? 0xFF7B61FF : 0xFFE6A23C);
    }

    public VipIconDisplayType getIconType() {
        return iconType;
    }

    public void setSizeType(SizeType sizeType) {
        int px = ToastUtils.dp2px(getContext(), sizeType.dp);
        setLayoutParams(new android.view.ViewGroup.LayoutParams(px, px));
        layout(0, 0, px, px);
    }

    /** The mark at its usual size. */
    public void applyDefaultStyle() {
        setSizeType(SizeType.MEDIUM);
    }
}
