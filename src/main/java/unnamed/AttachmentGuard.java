package unnamed;

import android.text.TextUtils;

import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailHeaderModel;
import com.alibaba.android.rimet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Who a reply goes to, told as a short line, and which attachments are held back (those of a
 * confidential mail).
 */
public final class AttachmentGuard {

    private AttachmentGuard() {
    }

    /**
     * Fills recipients with who the reply goes to (mode 2 or 5, reply to all: the sender, to and
     * cc; 3, forward: nobody; else the sender) and returns the line naming at most limit of them.
     */
    public static String buildMailToTip(MailDetailModel mail, int mode, int limit, ArrayList<AddressModel> recipients) {
        if (mail == null || mode == 3) {
            return null;
        }
        List<AddressModel> candidates = new ArrayList<>();
        candidates.add(mail.from);
        if (mode == 2 || mode == 5) {
            if (mail.to != null) {
                candidates.addAll(mail.to);
            }
            if (mail.cc != null) {
                candidates.addAll(mail.cc);
            }
        }
        List<String> seen = new ArrayList<>();
        for (AddressModel candidate : candidates) {
            if (candidate != null && !TextUtils.isEmpty(candidate.address) && !seen.contains(candidate.address.toLowerCase())) {
                seen.add(candidate.address.toLowerCase());
                recipients.add(candidate);
            }
        }
        if (recipients.isEmpty()) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < recipients.size() && i < limit; i++) {
            if (i > 0) {
                names.append(", ");
            }
            names.append(recipients.get(i).getName());
        }
        android.content.Context context = AppContextHolder2.getInstance().getContext();
        int more = recipients.size() - limit;
        return more > 0 ? context.getString(R.string.cmail_reply_to_tip_more, names, more)
                : context.getString(R.string.cmail_reply_to_tip, names);
    }

    /** Whether the attachments of the mail (its header) are held back: those of a confidential mail. */
    public static boolean isRestricted(Object attachTag) {
        return attachTag instanceof MailHeaderModel
                && !TextUtils.isEmpty(((MailHeaderModel) attachTag).getConfidentialityIdentity());
    }
}
