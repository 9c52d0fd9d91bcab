/*
 * Serializable settings record holding keys and switches for three groups of platform settings,
 * marked by the tk_, pdd_ and jd_ prefixes, plus an overall status and two timestamps. Each group
 * carries its own int status next to the shared status field, and nothing here ties them together
 * or defines what any status value means. Accessors only read and assign, with no checks, so empty
 * or null strings pass through unchanged. toString prints every field in declaration order. No
 * serialVersionUID is declared, so changing the field set changes the JVM-computed one and older
 * serialized copies stop reading back.
 */
package app.model;

import java.io.Serializable;

public class TkConfig implements Serializable {
    /**
     * id and appid are ints, so an unset record reads 0 for both, which cannot be told apart from
     * a real 0.
     */
    public int id;
    public int appid;//APPID
    public String tk_tbname;
    public String tk_appid;//淘宝客appid
    public String tk_appkey;//淘宝客appkey
    public String tk_appsecret;//淘宝客密令
    public String tk_mmpid;
    public String tk_adnum;
    public String tk_channel_pid;
    public String tk_third_key;
    /**
     * The three spare fields are opaque text slots; nothing here reads or interprets them, so
     * their meaning lives with whatever code fills them.
     */
    public String tk_spare_params1;//备用参数1
    public String tk_spare_params2;//备用参数2
    public String tk_spare_params3;//备用参数3
    /**
     * Defaults to 0 when never set, as do pdd_status, jd_status and status; the code gives no
     * mapping of values to states.
     */
    public int tk_status;
    public String pdd_client_id;//拼多多client_id
    public String pdd_client_secret;//拼多多client_secret
    public String pdd_ad_pid;//拼多多pid
    public int pdd_status;
    public String jd_unionid;//京东联盟UNIONID
    public String jd_appkey;//京东AppKEY
    public String jd_appsecret;//京东AppSecret
    /**
     * jd_accesstoken, jd_authkey and jd_auth_url are text like the rest, with no expiry or format
     * tracked by this class.
     */
    public String jd_accesstoken;
    public String jd_authkey;
    public String jd_auth_url;
    /**
     * Kept separate from the overall status field below; a caller wanting both group and overall
     * state must read each one.
     */
    public int jd_status;
    public int status;
    /**
     * Stored as int, so values above 2147483647 cannot be held; the unit is not stated here, and
     * both timestamps default to 0 when unset.
     */
    public int created_at;//创建时间
    public int updated_at;//更新时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getTk_tbname() {
        return tk_tbname;
    }

    public void setTk_tbname(String tk_tbname) {
        this.tk_tbname = tk_tbname;
    }

    public String getTk_appid() {
        return tk_appid;
    }

    /**
     * Plain assignment with no trimming or validation, like every setter here; a null or blank id
     * is stored as given.
     */
    public void setTk_appid(String tk_appid) {
        this.tk_appid = tk_appid;
    }

    public String getTk_appkey() {
        return tk_appkey;
    }

    public void setTk_appkey(String tk_appkey) {
        this.tk_appkey = tk_appkey;
    }

    public String getTk_appsecret() {
        return tk_appsecret;
    }

    public void setTk_appsecret(String tk_appsecret) {
        this.tk_appsecret = tk_appsecret;
    }

    public String getTk_mmpid() {
        return tk_mmpid;
    }

    public void setTk_mmpid(String tk_mmpid) {
        this.tk_mmpid = tk_mmpid;
    }

    public String getTk_adnum() {
        return tk_adnum;
    }

    public void setTk_adnum(String tk_adnum) {
        this.tk_adnum = tk_adnum;
    }

    public String getTk_channel_pid() {
        return tk_channel_pid;
    }

    public void setTk_channel_pid(String tk_channel_pid) {
        this.tk_channel_pid = tk_channel_pid;
    }

    public String getTk_third_key() {
        return tk_third_key;
    }

    public void setTk_third_key(String tk_third_key) {
        this.tk_third_key = tk_third_key;
    }

    public String getTk_spare_params1() {
        return tk_spare_params1;
    }

    public void setTk_spare_params1(String tk_spare_params1) {
        this.tk_spare_params1 = tk_spare_params1;
    }

    public String getTk_spare_params2() {
        return tk_spare_params2;
    }

    public void setTk_spare_params2(String tk_spare_params2) {
        this.tk_spare_params2 = tk_spare_params2;
    }

    public String getTk_spare_params3() {
        return tk_spare_params3;
    }

    public void setTk_spare_params3(String tk_spare_params3) {
        this.tk_spare_params3 = tk_spare_params3;
    }

    public int getTk_status() {
        return tk_status;
    }

    public void setTk_status(int tk_status) {
        this.tk_status = tk_status;
    }

    public String getPdd_client_id() {
        return pdd_client_id;
    }

    public void setPdd_client_id(String pdd_client_id) {
        this.pdd_client_id = pdd_client_id;
    }

    public String getPdd_client_secret() {
        return pdd_client_secret;
    }

    public void setPdd_client_secret(String pdd_client_secret) {
        this.pdd_client_secret = pdd_client_secret;
    }

    public String getPdd_ad_pid() {
        return pdd_ad_pid;
    }

    public void setPdd_ad_pid(String pdd_ad_pid) {
        this.pdd_ad_pid = pdd_ad_pid;
    }

    public int getPdd_status() {
        return pdd_status;
    }

    public void setPdd_status(int pdd_status) {
        this.pdd_status = pdd_status;
    }

    public String getJd_unionid() {
        return jd_unionid;
    }

    public void setJd_unionid(String jd_unionid) {
        this.jd_unionid = jd_unionid;
    }

    public String getJd_appkey() {
        return jd_appkey;
    }

    public void setJd_appkey(String jd_appkey) {
        this.jd_appkey = jd_appkey;
    }

    public String getJd_appsecret() {
        return jd_appsecret;
    }

    public void setJd_appsecret(String jd_appsecret) {
        this.jd_appsecret = jd_appsecret;
    }

    public String getJd_accesstoken() {
        return jd_accesstoken;
    }

    public void setJd_accesstoken(String jd_accesstoken) {
        this.jd_accesstoken = jd_accesstoken;
    }

    public String getJd_authkey() {
        return jd_authkey;
    }

    public void setJd_authkey(String jd_authkey) {
        this.jd_authkey = jd_authkey;
    }

    public String getJd_auth_url() {
        return jd_auth_url;
    }

    public void setJd_auth_url(String jd_auth_url) {
        this.jd_auth_url = jd_auth_url;
    }

    public int getJd_status() {
        return jd_status;
    }

    public void setJd_status(int jd_status) {
        this.jd_status = jd_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCreated_at() {
        return created_at;
    }

    /**
     * Neither timestamp changes on its own when another setter runs; only these setters and direct
     * field writes change them.
     */
    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Labels the output TkConfigModel rather than the class name, so log searches should use that
     * label.
     */
    @Override
    public String toString() {
        // Strings are wrapped in quotes and ints are not, so a null key prints as tk_appkey='null'
        // while an unset status prints as tk_status=0.
        return "TkConfigModel{" +
                "id=" + id +
                ", appid=" + appid +
                ", tk_tbname='" + tk_tbname + '\'' +
                ", tk_appid='" + tk_appid + '\'' +
                ", tk_appkey='" + tk_appkey + '\'' +
                ", tk_appsecret='" + tk_appsecret + '\'' +
                ", tk_mmpid='" + tk_mmpid + '\'' +
                ", tk_adnum='" + tk_adnum + '\'' +
                ", tk_channel_pid='" + tk_channel_pid + '\'' +
                ", tk_third_key='" + tk_third_key + '\'' +
                ", tk_spare_params1='" + tk_spare_params1 + '\'' +
                ", tk_spare_params2='" + tk_spare_params2 + '\'' +
                ", tk_spare_params3='" + tk_spare_params3 + '\'' +
                ", tk_status=" + tk_status +
                ", pdd_client_id='" + pdd_client_id + '\'' +
                ", pdd_client_secret='" + pdd_client_secret + '\'' +
                ", pdd_ad_pid='" + pdd_ad_pid + '\'' +
                ", pdd_status=" + pdd_status +
                ", jd_unionid='" + jd_unionid + '\'' +
                ", jd_appkey='" + jd_appkey + '\'' +
                ", jd_appsecret='" + jd_appsecret + '\'' +
                ", jd_accesstoken='" + jd_accesstoken + '\'' +
                ", jd_authkey='" + jd_authkey + '\'' +
                ", jd_auth_url='" + jd_auth_url + '\'' +
                ", jd_status=" + jd_status +
                ", status=" + status +
                ", created_at=" + created_at +
                ", updated_at=" + updated_at +
                '}';
    }
}
