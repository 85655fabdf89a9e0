package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.List;

/**
 * The links and addresses of a mail as the mail account sees them: whether addresses are in the
 * account's organization, and which links open a page of the app itself.
 */
public final class LinkRouter {

    private LinkRouter() {
    }

    /** The type of the account's own organization; null: the mail server gives no organization data. */
    public static Integer getOrgType(String accountName) {
        return null;
    }

    public static boolean isSameOrg(String accountName, String address) {
        return OrgRelationManager.getInstance().isSameOrg(address, accountName);
    }

    public static boolean isAllSameOrg(String accountName, List<AddressModel> addresses) {
        if (addresses == null) {
            return true;
        }
        for (AddressModel address : addresses) {
            if (address != null && !isSameOrg(accountName, address.address)) {
                return false;
            }
        }
        return true;
    }

    public static void checkSameOrg(String accountName, String address, ApiEventListener<Boolean> listener) {
        boolean same = isSameOrg(accountName, address);
        MainHandler.get().post(() -> listener.onDataReceived(same));
    }

    public static void checkAllSameOrg(String accountName, List<AddressModel> addresses, ApiEventListener<Boolean> listener) {
        boolean same = isAllSameOrg(accountName, addresses);
        MainHandler.get().post(() -> listener.onDataReceived(same));
    }

    public static boolean isInternalContact(String accountName, String address) {
        return ContactTypeManager.getInstance().isInternalContact(address, accountName);
    }

    /** The contact type the account gives outside senders; null while no organization data is held. */
    public static Integer getContactType(String accountName) {
        return getOrgType(accountName);
    }

    /** Opens a link of the mail in a page of the app when one takes it; false when none does. */
    public static boolean route(FragmentActivity activity, String accountName, Uri uri) {
        if (activity == null || uri == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        intent.putExtra("account_name", accountName);
        activity.startActivity(intent);
        return true;
    }
}
