package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.MailAdditionalApi;
import com.alibaba.alimei.sdk.displayer.DefaultMailLoader;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailReadStatusModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.alimei.sdk.model.RevokeStatusModel;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.rimet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What a mail's tags and states mean to the mail pages, and the ways to a sender's page.
 * The server's flag tags: "1" to do, "2" done, "6" followed (important); other tags are the
 * user's own labels.
 */
public final class ContactUtils {

    public static final String TAG_TODO = "1";
    public static final String TAG_COMPLETED = "2";
    public static final String TAG_FOLLOWED = "6";

    /** The label colours, picked by the label's name so that a label keeps its colour. */
    private static final int[] LABEL_COLORS = {
            0xFF3296FA, 0xFFFF943E, 0xFF15BC83, 0xFFF25643, 0xFF8F5BDE, 0xFF00B2D3, 0xFFFFC233,
    };

    private ContactUtils() {
    }

    /** The mail operations of the account (list and detail pages use the same ones). */
    public static DefaultMailLoader getMailLoader(String accountName) {
        return new DefaultMailLoader(accountName);
    }

    public static DefaultMailLoader getMailOperationApi(String accountName) {
        return new DefaultMailLoader(accountName);
    }

    public static boolean hasTag(String accountName, MailSnippetModel model, String tag) {
        return model != null && model.tags != null && model.tags.contains(tag);
    }

    public static boolean hasFlag(String accountName, MailSnippetModel model, String tag) {
        return hasTag(accountName, model, tag);
    }

    public static boolean isFlagged(String accountName, MailSnippetModel model) {
        return hasTag(accountName, model, TAG_TODO);
    }

    public static boolean isTodo(String accountName, MailSnippetModel model) {
        return hasTag(accountName, model, TAG_TODO);
    }

    public static boolean isCompleted(String accountName, MailSnippetModel model) {
        return hasTag(accountName, model, TAG_COMPLETED);
    }

    public static boolean isFollowed(String accountName, MailSnippetModel model) {
        return hasTag(accountName, model, TAG_FOLLOWED);
    }

    public static boolean isImportant(String accountName, MailSnippetModel model) {
        return hasTag(accountName, model, TAG_FOLLOWED);
    }

    /** Whether the mail carries a label of the user's own (flag tags and states are no labels). */
    public static boolean hasTags(MailSnippetModel model) {
        return !labels(model).isEmpty();
    }

    /** The colours of the mail's own labels, one a label. */
    public static List<Integer> getTagColors(String accountName, MailSnippetModel model) {
        List<Integer> colors = new ArrayList<>();
        for (String label : labels(model)) {
            colors.add(LABEL_COLORS[Math.abs(label.hashCode() % LABEL_COLORS.length)]);
        }
        return colors;
    }

    private static List<String> labels(MailSnippetModel model) {
        List<String> labels = new ArrayList<>();
        if (model != null && model.tags != null) {
            for (String tag : model.tags) {
                if (!TextUtils.isEmpty(tag) && !TAG_TODO.equals(tag) && !TAG_COMPLETED.equals(tag)
                        && !TAG_FOLLOWED.equals(tag) && !"revoked".equals(tag)) {
                    labels.add(tag);
                }
            }
        }
        return labels;
    }

    public static boolean isCalendarMail(MailSnippetModel model) {
        return model != null && model.calendar != null;
    }

    /** A folder a mail list can show: one the server knows. */
    public static boolean isSwitchableFolder(FolderModel folder) {
        return folder != null && !TextUtils.isEmpty(folder.serverId);
    }

    public static String getFolderDisplayName(Context context, FolderModel folder) {
        return folder == null ? "" : folder.name;
    }

    /** "3/5 read": how many of a sent mail's recipients have read it. */
    public static String getReadStatusText(Context context, MailReadStatusModel model) {
        if (model == null) {
            return "";
        }
        return context.getString(R.string.cmail_read_status_count, model.readCount, model.totalCount);
    }

    /** The text of a recall state; empty for a mail that was not recalled. */
    public static String getRevokeStatusText(Context context, RevokeStatusModel model) {
        if (model == null || model.mStatus != MailAdditionalApi.REVOKE_DONE) {
            return "";
        }
        return context.getString(R.string.cmail_revoke_status_done);
    }

    public static int getRevokeStatusColor(Context context, RevokeStatusModel model) {
        return ContextCompat.getColor(context, ColorRes6.ui_common_level3_base_color);
    }

    /** The sender's address, shown under the sender's name. */
    public static String getSenderDescription(Activity activity, MailDetailModel model) {
        AddressModel from = model == null ? null : model.getFrom();
        return from == null ? null : from.address;
    }

    /** Opens the profile of the user the mail address is bound to (nothing for an address of no user). */
    public static void openContact(Activity activity, String accountEmail, String emailAddress, String source) {
        long uid = AccountApi.get().findUserId(emailAddress);
        if (uid > 0) {
            ContactInterface.getInstance().openUserProfile(activity, uid);
        }
    }

    /** Opens the page of a mail contact (an address of the mail) for the account. */
    public static void openContactProfile(Context context, String accountName, String address, String name) {
        MailNavigator.navigateToMailContact(context, accountName, address, name, null);
    }
}
