/*
 * Stand-in for the mini-app engine's stored app record (one version of an app), with the
 * engine's field names.
 */
package dingtalk.alipay.mobile.nebula.appcenter.model;

public class AppInfo {
    public String app_id;
    public String name;
    public String version;
    public String app_dsec;
    public String icon_url;
    public String fallback_base_url;
    public String vhost;
    public String main_url;
    public long size;
    /** The package: a zip file, by path or file:// address. */
    public String package_url;
    public String release_type;
    /** JSON text of the app's extend info. */
    public String extend_info_jo;
    public String scene;
    public String syncTime;
    public String update_app_time;
    public int app_channel;
    public int app_type;
    public int auto_install;
}
