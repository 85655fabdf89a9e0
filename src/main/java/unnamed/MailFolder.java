/*
 * Holds a calendar folder's IDs, account and owner names, share state, selection and colour in
 * public fields. It is built from a CalendarObject or set field by field. Every accessor first
 * asks AndroidInstantRuntime whether the current IpChange handles its signature string. If so, it
 * forwards through ipc$dispatch, boxing booleans and unboxing dispatched results; otherwise it
 * reads or writes the field. compareTo orders folders by serverId, so sorting a list puts folders
 * without a server ID first.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingtalk.cmailbase.calendar.CalendarObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MailFolder implements Comparable<MailFolder> {
    private static transient IpChange $ipChange;
    public String accountName;
    public String color;
    public String displayName;
    public String folderAcl;
    public String folderId;
    /**
     * Never set by fromCalendarObject, so it stays false until setSelected is called.
     */
    public boolean selected;
    public String serverId;
    public String shareAccount;
    /**
     * Filled from CalendarObject.isSharedAccount; isNotShared returns its negation.
     */
    public boolean shared;

    /**
     * Returns null for null input. The folder ID comes from the calendar ID and the share account
     * from the owner account. The colour is looked up by calendar ID, and selected stays false.
     */
    @Nullable
    public static MailFolder fromCalendarObject(@Nullable CalendarObject calendarObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-570243344")) {
            return (MailFolder) ipChange.ipc$dispatch("-570243344", new Object[]{calendarObject});
        } else if (calendarObject == null) {
            return null;
        } else {
            MailFolder mailFolder = new MailFolder();
            mailFolder.setFolderId(calendarObject.getCalendarId());
            mailFolder.setAccountName(calendarObject.getAccountName());
            mailFolder.setDisplayName(calendarObject.getCalendarDisplayName());
            mailFolder.setShareAccount(calendarObject.getOwnerAccount());
            mailFolder.setServerId(calendarObject.getServerId());
            mailFolder.setFolderAcl(calendarObject.getFolderAcl());
            mailFolder.setShared(calendarObject.isSharedAccount());
            // The colour is not read from the calendar object but derived from its calendar ID
            // through CalendarUtils.
            mailFolder.setColor(CalendarUtils.getCalendarColor(calendarObject.getCalendarId()));
            return mailFolder;
        }
    }

    public String getAccountName() {
        IpChange ipChange = $ipChange;
        // In the dispatched path the result is cast to String; otherwise the field is returned as
        // stored, possibly null.
        return AndroidInstantRuntime.support(ipChange, "-1127322268") ? (String) ipChange.ipc$dispatch("-1127322268", new Object[]{this}) : this.accountName;
    }

    public String getColor() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-97954897") ? (String) ipChange.ipc$dispatch("-97954897", new Object[]{this}) : this.color;
    }

    public String getDisplayName() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-26030855") ? (String) ipChange.ipc$dispatch("-26030855", new Object[]{this}) : this.displayName;
    }

    public String getFolderAcl() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-195347832") ? (String) ipChange.ipc$dispatch("-195347832", new Object[]{this}) : this.folderAcl;
    }

    public String getFolderId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-546523181") ? (String) ipChange.ipc$dispatch("-546523181", new Object[]{this}) : this.folderId;
    }

    public String getServerId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "861719784") ? (String) ipChange.ipc$dispatch("861719784", new Object[]{this}) : this.serverId;
    }

    public String getShareAccount() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-484527368") ? (String) ipChange.ipc$dispatch("-484527368", new Object[]{this}) : this.shareAccount;
    }

    public boolean isNotShared() {
        IpChange ipChange = $ipChange;
        // Inverse of isShared: a folder with shared false returns true here.
        return AndroidInstantRuntime.support(ipChange, "961854406") ? ((Boolean) ipChange.ipc$dispatch("961854406", new Object[]{this})).booleanValue() : !this.shared;
    }

    public boolean isSelected() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1618509725") ? ((Boolean) ipChange.ipc$dispatch("1618509725", new Object[]{this})).booleanValue() : this.selected;
    }

    public boolean isShared() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2090891525") ? ((Boolean) ipChange.ipc$dispatch("-2090891525", new Object[]{this})).booleanValue() : this.shared;
    }

    public void setAccountName(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1407764114")) {
            ipChange.ipc$dispatch("1407764114", new Object[]{this, str});
        } else {
            this.accountName = str;
        }
    }

    public void setColor(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-545234265")) {
            ipChange.ipc$dispatch("-545234265", new Object[]{this, str});
        } else {
            this.color = str;
        }
    }

    public void setDisplayName(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1188059549")) {
            ipChange.ipc$dispatch("1188059549", new Object[]{this, str});
        } else {
            this.displayName = str;
        }
    }

    public void setFolderAcl(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "568946926")) {
            ipChange.ipc$dispatch("568946926", new Object[]{this, str});
        } else {
            this.folderAcl = str;
        }
    }

    public void setFolderId(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "355322731")) {
            ipChange.ipc$dispatch("355322731", new Object[]{this, str});
        } else {
            this.folderId = str;
        }
    }

    public void setShared(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1665578103")) {
            ipChange.ipc$dispatch("-1665578103", new Object[]{this, z});
        } else {
            this.shared = z;
        }
    }

    public void setSelected(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2114182789")) {
            ipChange.ipc$dispatch("2114182789", new Object[]{this, z});
        } else {
            this.selected = z;
        }
    }

    public void setServerId(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1061181686")) {
            ipChange.ipc$dispatch("1061181686", new Object[]{this, str});
        } else {
            this.serverId = str;
        }
    }

    @Override
    @NonNull
    public String toString() {
        IpChange ipChange = $ipChange;
        // The label "AliMailFolder" and the m-prefixed names differ from the field names. String
        // fields are quoted and booleans are not. For example, folderId "7" with shared true
        // prints as AliMailFolder{mFolderId='7', ..., mIsShare=true, ...}.
        return AndroidInstantRuntime.support(ipChange, "-2038170898") ? (String) ipChange.ipc$dispatch("-2038170898", new Object[]{this}) : "AliMailFolder{mFolderId='" + this.folderId + '\'' + ", mAccountName='" + this.accountName + '\'' + ", mDisplayName='" + this.displayName + '\'' + ", mShareAccount='" + this.shareAccount + '\'' + ", mServerId='" + this.serverId + '\'' + ", mIsShare=" + this.shared + ", mSelected=" + this.selected + ", mColor='" + this.color + '\'' + ", mFolderAcl='" + this.folderAcl + '\'' + '}';
    }

    public void setShareAccount(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1737565466")) {
            ipChange.ipc$dispatch("-1737565466", new Object[]{this, str});
        } else {
            this.shareAccount = str;
        }
    }

    @Override
    public int compareTo(@Nullable MailFolder mailFolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "296941830")) {
            return ((Integer) ipChange.ipc$dispatch("296941830", new Object[]{this, mailFolder})).intValue();
        } else if (mailFolder == null) {
            return 1;
        } else {
            // A null or empty serverId on this folder sorts it first, unless the other folder's
            // serverId is also null or empty.
            if (TextUtils.isEmpty(this.serverId)) {
                return TextUtils.isEmpty(mailFolder.getServerId()) ? 0 : -1;
            }
            // Here this serverId is non-empty. A null other ID gives 1, and any other value uses
            // lexicographic String.compareTo. For example, "a" against "b" gives -1, and "b"
            // against an empty "" gives 1, so empty IDs still sort first.
            String otherServerId = mailFolder.getServerId();
            return otherServerId == null ? 1 : this.serverId.compareTo(otherServerId);
        }
    }
}
