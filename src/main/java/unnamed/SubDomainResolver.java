package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.UserSubDomain;

/** The side (work or personal) a page was opened for, from its "userSubDomain" argument. */
public final class SubDomainResolver {
    private SubDomainResolver() {
    }

    public static UserSubDomain resolve(Activity activity) {
        String type = activity == null || activity.getIntent() == null ? null : activity.getIntent().getStringExtra("userSubDomain");
        return UserSubDomain.fromType(type);
    }
}
