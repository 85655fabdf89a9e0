package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.user.login.factor.LoginFactor;

import java.util.ArrayList;
import java.util.List;

/**
 * The account server's answer to a factor lookup: the factors the account typed in can sign in
 * with, or a page to open instead; and the page of the number's earlier accounts when the number
 * was given to a new owner.
 */
public class FactorObject {
    public List<FidoFactorModel> factors;
    public String redirectUrl;
    public String historyUrl;

    /** The biometric factor among them, if any. */
    public FidoFactorModel getBiometricFactor() {
        if (factors != null) {
            for (FidoFactorModel model : factors) {
                if (model != null && LoginFactor.nativeBiometric.code().equals(model.factorCode)) {
                    return model;
                }
            }
        }
        return null;
    }

    /** Whether the account can sign in with any factor. */
    public boolean isAvailable() {
        return factors != null && !factors.isEmpty();
    }

    /**
     * Whether the account signs in only through its organisation's own sign-in (then no factor is
     * offered); no such sign-in is set up here.
     */
    public boolean isExcluded() {
        return false;
    }

    /** The factors of this answer that are among the given ones, in this answer's order. */
    public List<FidoFactorModel> filterFactors(LoginFactor[] allowed) {
        List<FidoFactorModel> kept = new ArrayList<>();
        if (factors == null || allowed == null) {
            return kept;
        }
        for (FidoFactorModel model : factors) {
            for (LoginFactor factor : allowed) {
                if (model != null && factor.code().equals(model.factorCode)) {
                    kept.add(model);
                    break;
                }
            }
        }
        return kept;
    }

    /** Whether a factor list lets the user sign in by certification: it names that factor. */
    public static boolean isCertifyAllowed(List<FidoFactorModel> factors) {
        if (factors != null) {
            for (FidoFactorModel model : factors) {
                if (model != null && LoginFactor.certify.code().equals(model.factorCode)) {
                    return true;
                }
            }
        }
        return false;
    }
}
