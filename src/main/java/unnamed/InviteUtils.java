package unnamed;

import android.text.TextUtils;

import com.alibaba.android.user.model.OrgInviteObject;

/** Helpers of organisation invitations. */
public final class InviteUtils {
    private InviteUtils() {
    }

    /** A red-packet invitation carries a red-packet link. */
    public static boolean isRedPacketInvite(OrgInviteObject invite) {
        return invite != null && !TextUtils.isEmpty(invite.redPacketInviteUrl);
    }

    /** The link to share for an address: a media id becomes its URL, an address stays as it is. */
    public static String toShareLink(String url) {
        return MediaIdUtils.isMediaId(url) ? MediaIdUtils.mediaIdToUrl(url) : url;
    }
}
