/*
 * Stand-in for the mini-app engine's service lookup: hands out its app database.
 */
package dingtalk.alipay.mobile.nebula.util;

import dingtalk.alipay.mobile.nebula.appcenter.H5AppDBService;

public final class H5ServiceUtils {
    private static final H5AppDBService APP_DB = new H5AppDBService();

    private H5ServiceUtils() {
    }

    public static H5AppDBService getAppDBService() {
        return APP_DB;
    }
}
