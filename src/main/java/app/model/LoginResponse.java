/*
 * Serializable login reply with setters as well as getters, so it can be built locally as well as
 * parsed. result nests the token and four account flags.
 */
package app.model;

import java.io.Serializable;

/**
 * Response whose result is a login status. code and serviceType are primitives, so an unset value
 * reads as 0, the same as an explicit 0.
 */
public class LoginResponse implements Serializable {

    public int code;

    public String message;

    /**
     * Null when no result was set; check it before reading any flag.
     */
    public LoginStatus result;

    /**
     * Read through getServiceType. A reply without this key and one that sends 0 look the same.
     */
    public int serviceType;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LoginStatus getResult() {
        return result;
    }

    public int getServiceType() {
        return serviceType;
    }

    /**
     * setCode(0) yields a reply that cannot be told apart from one that never had a code.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Passing null restores the unset state that the field comment warns about.
     */
    public void setResult(LoginStatus result) {
        this.result = result;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }


    /**
     * Must stay Serializable so that LoginResponse can serialize with a non-null result. Every flag
     * reads false until set.
     */
    public static class LoginStatus implements Serializable{
        /**
         * The flags beside it are set independently, so a null token can come with true flags.
         */
        public String token;
        /**
         * Read through isAuthenStatus; false both when unset and when sent as false.
         */
        public boolean authenStatus;
        public boolean oilNoStatus;//用户是否设置了油号
        public boolean energyTypeStatus;//用户是否选择所属能源类型
        public boolean newRegister;//用户是否为新注册用户

        public String getToken() {
            return token;
        }

        public boolean isAuthenStatus() {
            return authenStatus;
        }

        public boolean isEnergyTypeStatus() {
            return energyTypeStatus;
        }

        public boolean isNewRegister() {
            return newRegister;
        }

        public boolean isOilNoStatus() {
            return oilNoStatus;
        }

        public void setAuthenStatus(boolean authenStatus) {
            this.authenStatus = authenStatus;
        }

        public void setEnergyTypeStatus(boolean energyTypeStatus) {
            this.energyTypeStatus = energyTypeStatus;
        }

        public void setNewRegister(boolean newRegister) {
            this.newRegister = newRegister;
        }

        public void setOilNoStatus(boolean oilNoStatus) {
            this.oilNoStatus = oilNoStatus;
        }

        /**
         * Setters let a cached status be updated flag by flag without rebuilding the object.
         */
        public void setToken(String token) {
            this.token = token;
        }
    }

}
