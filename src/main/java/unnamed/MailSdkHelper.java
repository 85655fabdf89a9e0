package unnamed;

import com.alibaba.alimei.framework.datasource.FrameworkDatasourceCenter;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.MailApi;
import com.alibaba.alimei.sdk.model.MailGroupModel;

import java.util.ArrayList;

/**
 * Helpers of the mail SDK for the detail page.
 */
public final class MailSdkHelper {

    private MailSdkHelper() {
    }

    public static AccountApi getAccountApi() {
        return AccountApi.get();
    }

    /**
     * Asks for the calendar event of a mail to be loaded: the pages showing the account's mails
     * read them again (the mail server keeps no calendar part, so a mail has none to add).
     */
    public static void loadCalendarOfMail(String accountName, long accountId, String uid, long folderId) {
        FrameworkDatasourceCenter.getInstance().postContentChanged(MailGroupModel.class, new MailGroupModel(MailApi.CHANGE_SYNC, new ArrayList<>()));
    }
}
