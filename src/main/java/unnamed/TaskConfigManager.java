package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** The "my tasks" settings of the calendar, read from the remote config once until marked stale. */
public final class TaskConfigManager {
    private static final TaskConfigManager INSTANCE = new TaskConfigManager();
    private boolean configLoaded;
    private String config;

    private TaskConfigManager() {
    }

    public static TaskConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setConfigLoaded(boolean loaded) {
        configLoaded = loaded;
    }

    public synchronized void loadConfig() {
        if (configLoaded) {
            return;
        }
        config = GaeaConfigInterface.getInstance().getString("lippi-calendar", "ding_c_setting_my_task_config", null);
        configLoaded = true;
    }
}
