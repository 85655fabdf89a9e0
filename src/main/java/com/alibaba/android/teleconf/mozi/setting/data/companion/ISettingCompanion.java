package com.alibaba.android.teleconf.mozi.setting.data.companion;

import com.alibaba.android.teleconf.mozi.setting.data.OnSettingChangedListener;

/**
 * Keeps something outside the settings pages (the running meeting's media engine) in step with a
 * stored meeting setting: added to the setting, it is told each change.
 */
public interface ISettingCompanion extends OnSettingChangedListener {
}
