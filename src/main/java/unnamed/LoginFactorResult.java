package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.user.login.factor.LoginFactor;

import java.util.ArrayList;
import java.util.List;

/** The account server's answer to a factor lookup: the factors an account can sign in with, or a page to open. */
public class LoginFactorResult {
    public String redirectUrl;
    public List<FidoFactorModel> factors;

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
    public static boolean allowsCertify(List<FidoFactorModel> factors) {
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
