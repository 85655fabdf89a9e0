/*
 * Copies the server's mail account fields into the local account model, choosing the login type
 * from the aliMail flag.
 */
package unnamed;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.idl.model.CMailLoginTypeEnum;
import com.alibaba.alimei.idl.model.DingMailAccountModel;

/**
 * A mail account the app server tells of, as the mail pages keep it.
 */
public final class MailAccountConverter {

    private MailAccountConverter() {
    }

    public static CMailAccountModel convert(DingMailAccountModel model) {
        CMailAccountModel account = new CMailAccountModel();
        account.accountName = model.mail;
        account.orgId = model.orgId;
        account.orgName = model.orgName;
        account.autoLogin = model.canAutoLogin;
        // aliMail true gives one-click login; any other account gets the third-party mail login
        // type.
        account.loginType = model.aliMail ? CMailLoginTypeEnum.ONE_CLICK_LOGIN : CMailLoginTypeEnum.THIRD_PARTY_MAIL_LOGIN;
        return account;
    }
}
