package com.alibaba.android.dingtalk.userbase.idl;

import java.io.Serializable;
import java.util.List;

/**
 * What an organization set for its mail: its mail domain and its mail servers.
 */
public class OrgManageInfoModel implements Serializable {

    public String mailDomain;
    public MailSettingsModel mailSettingsModel;

    /** The organization's mail servers (incoming and outgoing). */
    public static class MailSettingsModel implements Serializable {

        public List<AgentSettingModel> settings;
    }
}
