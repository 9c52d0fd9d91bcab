/*
 * Plain record of the logged-in member, with public fields read through getters. Being
 * Serializable lets CacheUtils keep it in Java serialized form. No serialVersionUID is declared,
 * so changing the fields changes the computed id, and a copy cached earlier no longer reads back.
 */
package app.model;

import java.io.Serializable;

/**
 * A member as the app API returns it, cached under key_user_info. is_vip 1 is a member;
 * expire_time is the membership end in seconds; money and coin are amounts as text.
 */
public class UserInfo implements Serializable {

    public int id;

    public String username;

    public long expire_time;

    public int is_vip;

    public String money;

    public String coin;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public int getIs_vip() {
        return is_vip;
    }

    /**
     * The only setter, so is_vip is the one field callers change on a record they already hold.
     */
    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getMoney() {
        return money;
    }

    public String getCoin() {
        return coin;
    }
}
