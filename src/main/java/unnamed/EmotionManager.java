/*
 * Process-wide singleton that answers every emotion query by forwarding it to one
 * IDynamicDefaultCallback installed with setCallback. Until a callback is set, or after it is set
 * to null, the getters return null, isReady returns false, updateEmotionSkin does nothing and
 * getEmotionText returns "". findEmotion scans the callback's identifier list itself, and
 * getEmotionText builds on it. The callback is the only instance state, and it is read without
 * locking.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.widgets.IDynamicDefaultCallback;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class EmotionManager {
    private static transient IpChange $ipChange;
    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile EmotionManager instance;

    /**
     * Public and replaceable at any time; most methods copy it to a local so the null check and
     * the call see the same reference.
     */
    public IDynamicDefaultCallback callback;

    public static EmotionManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-690191103")) {
            return (EmotionManager) change.ipc$dispatch("-690191103", new Object[0]);
        }
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (EmotionManager.class) {
                if (instance == null) {
                    instance = new EmotionManager();
                }
            }
        }
        return instance;
    }

    public WwTabModel getDefaultTabModel() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1093375541")) {
            return (WwTabModel) change.ipc$dispatch("1093375541", new Object[]{this});
        }
        IDynamicDefaultCallback iDynamicDefaultCallback = this.callback;
        if (iDynamicDefaultCallback != null) {
            return iDynamicDefaultCallback.getDefaultWwTabModel();
        }
        return null;
    }

    /**
     * Returns the first non-null entry whose identifier or text equals str, so when entries are
     * duplicated the earlier one wins. It returns null for a null or empty str, a missing
     * callback, an empty list or no match. Example: for an entry with identifier "smile" and text
     * "[smile]", either string finds it.
     */
    public ImageSource findEmotion(String str) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "753803772")) {
            return (ImageSource) change.ipc$dispatch("753803772", new Object[]{this, str});
        } else if (!TextUtils.isEmpty(str)) {
            IDynamicDefaultCallback iDynamicDefaultCallback = this.callback;
            // The list is fetched from the callback twice: once here for the emptiness check and
            // again for the loop.
            if (iDynamicDefaultCallback != null && !CollectionUtils4.isEmpty(iDynamicDefaultCallback.getEmotionIdentifierList())) {
                for (ImageSource imageSource : this.callback.getEmotionIdentifierList()) {
                    // equals is called on str, which is known to be non-empty, so entries with a
                    // null identifier or text are simply skipped.
                    if (imageSource != null && (str.equals(imageSource.getIdentifier()) || str.equals(imageSource.getText()))) {
                        return imageSource;
                    }
                }
            }
        }
        return null;
    }

    public String getDefaultSkinName(String str) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1843249874")) {
            return (String) change.ipc$dispatch("1843249874", new Object[]{this, str});
        }
        IDynamicDefaultCallback iDynamicDefaultCallback = this.callback;
        if (iDynamicDefaultCallback != null) {
            return iDynamicDefaultCallback.getEmotionDefaultSkinNameByName(str);
        }
        return null;
    }

    public List<ImageSource> getEmotionList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1684728947")) {
            return (List) change.ipc$dispatch("1684728947", new Object[]{this});
        }
        IDynamicDefaultCallback iDynamicDefaultCallback = this.callback;
        if (iDynamicDefaultCallback != null) {
            return iDynamicDefaultCallback.getEmotionIdentifierList();
        }
        return null;
    }

    public String getEmotionText(String str) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-116202126")) {
            return (String) change.ipc$dispatch("-116202126", new Object[]{this, str});
        } else if (TextUtils.isEmpty(str)) {
            // Empty or null input gives "" rather than null.
            return "";
        } else {
            ImageSource findEmotion = findEmotion(str);
            // Never returns null: no match, or a match whose text is null, gives "". A match found
            // by identifier returns that entry's display text.
            return (findEmotion == null || findEmotion.getText() == null) ? "" : findEmotion.getText();
        }
    }

    public EmotionGridView.EmotionUIModel getEmotionUIModel(String str) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1249925768")) {
            return (EmotionGridView.EmotionUIModel) change.ipc$dispatch("-1249925768", new Object[]{this, str});
        }
        IDynamicDefaultCallback iDynamicDefaultCallback = this.callback;
        if (iDynamicDefaultCallback != null) {
            return iDynamicDefaultCallback.getEmotionUIModelByName(str);
        }
        return null;
    }

    public SpannableString handleEmotions(Context context, CharSequence charSequence, float f, boolean z, boolean z2) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1797216900")) {
            return (SpannableString) change.ipc$dispatch("1797216900", new Object[]{this, context, charSequence, f, z, z2});
        }
        IDynamicDefaultCallback iDynamicDefaultCallback = this.callback;
        if (iDynamicDefaultCallback != null) {
            // Arguments pass through unchanged; with no callback the result is null, not the input
            // text, so callers must handle null.
            return iDynamicDefaultCallback.handleEmotions(context, charSequence, f, z, z2);
        }
        return null;
    }

    public boolean isReady() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "783566839")) {
            return (Boolean) change.ipc$dispatch("783566839", new Object[]{this});
        }
        IDynamicDefaultCallback iDynamicDefaultCallback = this.callback;
        if (iDynamicDefaultCallback != null) {
            return iDynamicDefaultCallback.isDynamicDefaultReady();
        }
        return false;
    }

    public void setCallback(IDynamicDefaultCallback iDynamicDefaultCallback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-897740715")) {
            change.ipc$dispatch("-897740715", new Object[]{this, iDynamicDefaultCallback});
            return;
        }
        // Replaces any earlier callback without locking; passing null sends every method back to
        // its empty result.
        this.callback = iDynamicDefaultCallback;
    }

    public void updateEmotionSkin(String str, String str2) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1864933553")) {
            change.ipc$dispatch("-1864933553", new Object[]{this, str, str2});
            return;
        }
        IDynamicDefaultCallback iDynamicDefaultCallback = this.callback;
        if (iDynamicDefaultCallback != null) {
            iDynamicDefaultCallback.updateEmotionSkin(str, str2);
        }
    }

    /**
     * Private so instances come only from getInstance.
     */
    private EmotionManager() {
    }
}
