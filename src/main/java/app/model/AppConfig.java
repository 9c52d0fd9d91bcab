/*
 * Serializable settings bean whose public fields carry the server's key names. Each of the two
 * calls fills only its own subset, so the fields of the other part read null, or 0 for
 * top_api_type, on an object filled by one call.
 */
package app.model;

import java.io.Serializable;

/**
 * App and agent settings. api/getapp/getAppByAppid fills the app part (name, URLs, version, the
 * gas partner's top_* keys) and is cached under key_app_config; api/agent/getAgentDataById fills
 * the agent part (roll messages, service time, help course, contact phone). app_url is the base
 * that relative image paths are joined to.
 */
public class AppConfig implements Serializable {

    public String app_name;

    /**
     * Base for relative paths such as BannerItem.img_url.
     */
    public String app_url;

    public String app_ico_url;

    /** A decimal number as text, e.g. "2.1". */
    public String app_version;

    public String android_new_url;

    /**
     * The three top_* values are the gas partner's keys; they are cached together with the rest of
     * the app part under key_app_config.
     */
    public String top_id;

    public String top_appkey;

    public String top_appsecret;

    /** 1: the partner page takes the username; 2: it takes the auth code. */
    public int top_api_type;

    /**
     * This and the agent fields below stay null until getAgentDataById has filled the object.
     */
    public String roll_message;

    public String shop_roll_message;

    public String service_time;

    public String help_course;

    public String contact_phone;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getApp_ico_url() {
        return app_ico_url;
    }

    /**
     * As decimals, "2.10" equals 2.1, so it is not larger than "2.9"; the format allows only one
     * meaningful fraction per value.
     */
    public String getApp_version() {
        return app_version;
    }

    public String getAndroid_new_url() {
        return android_new_url;
    }

    public String getTop_id() {
        return top_id;
    }

    public String getTop_appkey() {
        return top_appkey;
    }

    public String getTop_appsecret() {
        return top_appsecret;
    }

    /**
     * Only 1 and 2 have a meaning; a missing key reads 0, which matches neither.
     */
    public int getTop_api_type() {
        return top_api_type;
    }

    public String getRoll_message() {
        return roll_message;
    }

    public String getShop_roll_message() {
        return shop_roll_message;
    }

    public String getService_time() {
        return service_time;
    }

    public String getHelp_course() {
        return help_course;
    }

    public String getContact_phone() {
        return contact_phone;
    }
}
