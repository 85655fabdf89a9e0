package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.user.login.factor.LoginFactor;

/** Small helpers of the sign-in page. */
public final class LoginUtils {
    private LoginUtils() {
    }

    /** The factor model of a third-party sign-in factor. */
    public static FidoFactorModel toFactorModel(LoginFactor factor) {
        FidoFactorModel model = new FidoFactorModel();
        model.factorCode = factor.code();
        model.thirdPartyLogin = true;
        return model;
    }

    /** Fades one view in and the other out, started at once; the hidden one ends gone. */
    public static AnimatorSet createSwitchAnimator(final View showView, final View hideView, boolean isThirdParty) {
        AnimatorSet set = new AnimatorSet();
        if (showView == null || hideView == null) {
            return set;
        }
        showView.setAlpha(0f);
        showView.setVisibility(View.VISIBLE);
        set.playTogether(ObjectAnimator.ofFloat(showView, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(hideView, View.ALPHA, 1f, 0f));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideView.setVisibility(View.GONE);
                hideView.setAlpha(1f);
                showView.setAlpha(1f);
            }
        });
        set.start();
        return set;
    }
}
