package com.alibaba.alimei.sdk.api;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.displayer.Displayer;
import com.alibaba.alimei.server.MailServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContextHolder2;
import unnamed.LocalSignatureModel;
import unnamed.MailSignatureWrapperModel;
import unnamed.OrgMailSignatureModel;
import unnamed.SignatureDo;
import unnamed.WebMailSignatureModel;

/**
 * Shows the signature list of one account (the device's own signature, the web mail's and, for an
 * organization's account, the organization's) and tells its observers when it is loaded or the
 * choice changes.
 */
public class SignatureDisplayer extends Displayer<MailSignatureWrapperModel> {

    private static final Map<String, SignatureDisplayer> DISPLAYERS = new ConcurrentHashMap<>();

    private SignatureDisplayer(String accountName) {
        super(accountName);
    }

    public static SignatureDisplayer forAccount(String accountName) {
        return DISPLAYERS.computeIfAbsent(String.valueOf(accountName), SignatureDisplayer::new);
    }

    @Override
    public void executeLoad() {
        SignatureApi api = new SignatureApi(mAccountName);
        synchronized (mListDatas) {
            mListDatas.clear();
            mListDatas.add(new MailSignatureWrapperModel(MailSignatureWrapperModel.SELECT_LOCAL, null, null,
                    new LocalSignatureModel(api.getLocalSignature(), false), null, null));
            mListDatas.add(new MailSignatureWrapperModel(MailSignatureWrapperModel.SELECT_WEB, null, null, null,
                    new WebMailSignatureModel(api.getWebMailSignature(), null), null));
            // an organization's account lists the signatures its organization keeps on the server
            CMailAccountModel account = AccountApi.get().getCMailAccountByAccountName(
                    AppContextHolder2.getInstance().getUserContext().getCurrentUid(), mAccountName);
            if (account != null && account.isOrgAccount) {
                for (SignatureDo signature : SignatureDo.parse(MailServer.get().setting(mAccountName, "signatures"))) {
                    mListDatas.add(new MailSignatureWrapperModel(MailSignatureWrapperModel.SELECT_ORG, signature, null, null, null,
                            new OrgMailSignatureModel(null, false)));
                }
            }
        }
        SdkCalls.post(() -> {
            notifyDataChanged();
            notifyLoadSuccess();
        });
    }

    /** Loads the list; the listener (when given) hears success once it is loaded. */
    public void executeLoad(boolean force, SDKListener<Boolean> listener) {
        executeLoad();
        SdkCalls.success(listener, true);
    }

    @Override
    public void onRelease() {
    }

    /** Stores which signature the account uses, and tells the observers. */
    public void setSignatureSelect(long selectId) {
        new SignatureApi(mAccountName).setSignatureSelect((int) selectId);
        SdkCalls.post(this::notifyDataChanged);
    }
}
