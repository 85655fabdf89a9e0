package com.alibaba.android.user.model;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/** A link that a former organisation keeps open to a user who left it (pay slips, certificates...). */
public class LeaveOrgConfigObject implements Serializable {
    public long orgId;
    public long uid;
    /** The link's name by language tag. */
    public Map<String, String> i18nName;
    /** The link's icon: a media id or a URL. */
    public String icon;
    public String url;

    /** The link's address with the page it is opened from. */
    public String getFullUrl(String from) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("from", from).build().toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LeaveOrgConfigObject)) {
            return false;
        }
        LeaveOrgConfigObject other = (LeaveOrgConfigObject) o;
        return orgId == other.orgId && uid == other.uid && Objects.equals(i18nName, other.i18nName)
                && Objects.equals(icon, other.icon) && Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(orgId, uid, i18nName, icon, url);
    }
}
