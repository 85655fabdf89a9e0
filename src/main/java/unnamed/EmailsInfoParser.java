package unnamed;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.idl.model.DingMailAccountModel;
import com.alibaba.alimei.idl.model.GetEmailsInfoV2Response;
import com.alibaba.alimei.sdk.api.AccountApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the accounts of a mail lookup answer as the user's bound mail accounts.
 */
public final class EmailsInfoParser {

    private EmailsInfoParser() {
    }

    /** The user's bound accounts among those of the answer, in its order. */
    public static Result parse(long uid, GetEmailsInfoV2Response response) {
        List<CMailAccountModel> accounts = new ArrayList<>();
        if (response != null && response.accounts != null) {
            for (DingMailAccountModel account : response.accounts) {
                CMailAccountModel model = account == null ? null : AccountApi.get().getCMailAccountByAccountName(uid, account.mail);
                if (model != null) {
                    accounts.add(model);
                }
            }
        }
        return new Result(accounts);
    }

    /** What a lookup answer holds. */
    public static final class Result {

        private final List<CMailAccountModel> accountModels;

        Result(List<CMailAccountModel> accountModels) {
            this.accountModels = accountModels;
        }

        public List<CMailAccountModel> getAccountModels() {
            return accountModels;
        }
    }
}
