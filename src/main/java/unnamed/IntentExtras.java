package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class IntentExtras {
    private static transient IpChange $ipChange;

    /**
     * Returns null when intent or cls is null, key is null or empty, the extra is absent, or it is
     * not of type cls; the isInstance check keeps cast from throwing.
     */
    @Nullable
    public static <T> T getSerializableExtra(Intent intent, String key, Class<T> cls) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-100412442")) {
            return (T) change.ipc$dispatch("-100412442", new Object[]{intent, key, cls});
        } else if (intent != null && !TextUtils.isEmpty(key) && cls != null) {
            Serializable serializableExtra = intent.getSerializableExtra(key);
            if (cls.isInstance(serializableExtra)) {
                return cls.cast(serializableExtra);
            }
        }
        return null;
    }

    /**
     * Readers must use these exact keys. historyId is stored as a long, and null strings are
     * stored as they are.
     */
    public static Bundle buildIdentifyArgs(String action, String mobile, String tmpCode, String email, long historyId, String loginEmail) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-275877880")) {
            return (Bundle) change.ipc$dispatch("-275877880", new Object[]{action, mobile, tmpCode, email, historyId, loginEmail});
        }
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_identify_action", action);
        bundle.putString("intent_key_identify_mobile", mobile);
        bundle.putString("intent_key_identify_tmpcode", tmpCode);
        bundle.putString("intent_key_identify_email", email);
        bundle.putLong("intent_key_identify_history_id", historyId);
        bundle.putString("intent_key_identify_login_email", loginEmail);
        return bundle;
    }

    /**
     * Same rules as getSerializableExtra, applied to a Bundle: any null or mismatch yields null.
     */
    @Nullable
    public static <T> T getSerializableFromBundle(Bundle bundle, String key, Class<T> cls) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1885593001")) {
            return (T) change.ipc$dispatch("1885593001", new Object[]{bundle, key, cls});
        } else if (bundle != null && !TextUtils.isEmpty(key) && cls != null) {
            Serializable serializable = bundle.getSerializable(key);
            if (cls.isInstance(serializable)) {
                return cls.cast(serializable);
            }
        }
        return null;
    }

    /** The same as {@link #getSerializableFromBundle}. */
    @Nullable
    public static <T> T getSerializable(Bundle bundle, String key, Class<T> cls) {
        return getSerializableFromBundle(bundle, key, cls);
    }

    /** The extra of that key as a Serializable; null without an intent or extra. */
    @Nullable
    public static Serializable getSerializable(Intent intent, String key) {
        return intent == null ? null : intent.getSerializableExtra(key);
    }

    /**
     * The string extra under key, or null when the intent is null or holds none.
     */
    public static String getString(Intent intent, String key) {
        return getStringExtra(intent, key);
    }

    public static String getStringExtra(Intent intent, String key) {
        return intent == null ? null : intent.getStringExtra(key);
    }

    /** The int extra under key; def when the intent is null, has none or cannot be read. */
    public static int getInt(Intent intent, String key, int def) {
        try {
            return intent == null ? def : intent.getIntExtra(key, def);
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The long extra under key; def when the intent is null, has none or cannot be read. */
    public static long getLong(Intent intent, String key, long def) {
        try {
            return intent == null ? def : intent.getLongExtra(key, def);
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The boolean extra under key; def when the intent is null, has none or cannot be read. */
    public static boolean getBoolean(Intent intent, String key, boolean def) {
        try {
            return intent == null ? def : intent.getBooleanExtra(key, def);
        } catch (RuntimeException e) {
            return def;
        }
    }
}
