package unnamed;

import com.alibaba.alimei.sdk.api.MailChatDraftApi;

/**
 * The account services of the quick mail page.
 */
public final class MailAccountManager {

    private MailAccountManager() {
    }

    public static MailChatDraftApi getMailChatDraftApi(String accountName) {
        return new MailChatDraftApi(accountName);
    }
}
