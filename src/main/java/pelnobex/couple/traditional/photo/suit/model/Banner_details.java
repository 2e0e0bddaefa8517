/*
 * A plain holder for one banner promotion: the target app's name, ids, package, key, store links,
 * logo and banner image values, and the colors for the close and install buttons and their text.
 * Each of its twelve private string fields has a matching getter and setter. Nothing here checks
 * or converts a value, so a color string that is malformed or empty passes through unchanged. Such
 * a value only fails where some consumer parses it.
 */
package pelnobex.couple.traditional.photo.suit.model;

public class Banner_details {
    private String app_name;
    private String appstore_link;
    /**
     * The banner value is stored as given; whether it is a link or a name is up to the caller.
     */
    private String banner;
    /**
     * The four color fields are plain strings, so their format is set by whoever fills and reads
     * them.
     */
    private String close_btn_background_clr;
    private String install_text_clr;
    private String logo;
    private String install_btn_background_clr;
    /**
     * app_key is kept as opaque text alongside application_id, and the two are never compared.
     */
    private String app_key;
    private String package_name;
    private String playstore_link;
    private String application_id;
    private String close_text_clr;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getClose_text_clr() {
        return close_text_clr;
    }

    public void setClose_text_clr(String close_text_clr) {
        this.close_text_clr = close_text_clr;
    }

    public String getPlaystore_link() {
        return playstore_link;
    }

    public void setPlaystore_link(String playstore_link) {
        this.playstore_link = playstore_link;
    }

    public String getInstall_btn_background_clr() {
        return install_btn_background_clr;
    }

    public void setInstall_btn_background_clr(String install_btn_background_clr) {
        this.install_btn_background_clr = install_btn_background_clr;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getApplication_id() {
        return application_id;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public String getInstall_text_clr() {
        return install_text_clr;
    }

    public void setInstall_text_clr(String install_text_clr) {
        this.install_text_clr = install_text_clr;
    }

    public String getClose_btn_background_clr() {
        return close_btn_background_clr;
    }

    public void setClose_btn_background_clr(String close_btn_background_clr) {
        this.close_btn_background_clr = close_btn_background_clr;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getAppstore_link() {
        return appstore_link;
    }

    public void setAppstore_link(String appstore_link) {
        this.appstore_link = appstore_link;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
