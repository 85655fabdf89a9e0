package unnamed;

import android.content.Context;
import android.content.Intent;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.operation.BaseFloatingManager;
import com.alibaba.android.teleconf.operation.TeleFloatingConfManager;
import com.alibaba.android.teleconf.service.incoming.AliveForegroundService;

/**
 * Keeps the conference module's foreground service for the running conference, and brings the
 * conference back when the user asks for it.
 */
public class ConfServiceHolder {
    private static ConfServiceHolder instance;

    private final Context context;
    private boolean started;

    private ConfServiceHolder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ConfServiceHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ConfServiceHolder(context);
        }
        return instance;
    }

    public void init() {
        started = false;
    }

    /** Shows the running conference again: in its floating window when asked to, else nothing runs. */
    public void bringToFront(boolean floating) {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session != null && floating) {
            TeleFloatingConfManager.getInstance().showFloating(BaseFloatingManager.FloatingType.FLOATING_CONF);
        }
    }

    public void stop() {
        if (started) {
            context.stopService(new Intent(context, AliveForegroundService.class));
            started = false;
        }
    }

    public void restart() {
        stop();
        refresh();
    }

    /** Runs the foreground service while a conference runs. */
    public void refresh() {
        if (ConfEngine.getInstance().getCurrentSession() != null && !started) {
            context.startService(new Intent(context, AliveForegroundService.class));
            started = true;
        }
    }
}
