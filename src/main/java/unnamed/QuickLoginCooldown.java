package unnamed;

import android.content.Context;

import com.alibaba.doraemon.Doraemon;

/** When the device's quick sign-in may be offered again (ms); 0 offers it at once. */
public final class QuickLoginCooldown {
    private QuickLoginCooldown() {
    }

    public static void set(long until) {
        Doraemon.getContext().getSharedPreferences("login_quick", Context.MODE_PRIVATE)
                .edit().putLong("cooldown_until", until).apply();
    }
}
