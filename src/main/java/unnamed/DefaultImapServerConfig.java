/*
 * Supplies fixed strings for five folder getters, a fixed server key string and the provider type
 * 9. Each getter first checks the static $ipChange handler with AndroidInstantRuntime.support and
 * that getter's key. When support accepts the key, the call goes to ipc$dispatch with this object,
 * and the result is cast and returned. Otherwise the literal is returned.
 */
package unnamed;

import com.alibaba.alimei.emailcommon.mail.store.server.IImapServer;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DefaultImapServerConfig implements IImapServer {
    /**
     * Each getter reads this field once into a local, so the support check and the dispatch within
     * one call use the same object.
     */
    private static transient IpChange $ipChange;

    @Override // com.alibaba.alimei.emailcommon.mail.store.server.IImapServer
    public String getDeleteFolder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "227298900")) {
            // The dispatched Object is cast to String, so a result of any other type throws
            // ClassCastException.
            return (String) ipChange.ipc$dispatch("227298900", new Object[]{this});
        }
        return "Trash";
    }

    @Override // com.alibaba.alimei.emailcommon.mail.store.server.IImapServer
    public String getDraftFolder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-656599382")) {
            return (String) ipChange.ipc$dispatch("-656599382", new Object[]{this});
        }
        return "Draft";
    }

    @Override // com.alibaba.alimei.emailcommon.mail.store.server.IImapServer
    public String getInboxFolder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-995902641")) {
            return (String) ipChange.ipc$dispatch("-995902641", new Object[]{this});
        }
        return "INBOX";
    }

    @Override // com.alibaba.alimei.emailcommon.mail.store.server.IImapServer
    public String getJunkFolder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-720206159")) {
            return (String) ipChange.ipc$dispatch("-720206159", new Object[]{this});
        }
        return "Junkmail";
    }

    @Override // com.alibaba.alimei.emailcommon.mail.store.server.IImapServer
    public String getSentFolder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1241505281")) {
            return (String) ipChange.ipc$dispatch("1241505281", new Object[]{this});
        }
        return "Sent";
    }

    @Override // com.alibaba.alimei.emailcommon.mail.store.server.IImapServer
    public String getImapServerKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1051475268")) {
            return (String) ipChange.ipc$dispatch("1051475268", new Object[]{this});
        }
        return "aimc";
    }

    @Override // com.alibaba.alimei.emailcommon.mail.store.server.IImapServer
    public int getImapServerProviderType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1961551703")) {
            // ipc$dispatch returns an Object, which is cast to Integer and unboxed here, so a null
            // result throws NullPointerException.
            return ((Integer) ipChange.ipc$dispatch("1961551703", new Object[]{this})).intValue();
        }
        return 9;
    }
}
