/*
 * Holds a client's login configuration: login type, logo, color, API client, password and
 * registration links, a public user flag, custom texts, and a mode with its message. Both
 * constructors set the same defaults, and the second then overwrites seven of them from its
 * arguments; Gson fills the rest from JSON. Some getters substitute a StringDecoder value for an
 * empty or null field, and two check that a link starts with a fixed prefix. A block of alias
 * getters exposes the same fields under other names, and the nested CustomText holds four forgot
 * and register texts.
 */
package com.valtevel.woworker.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.repository.ApiResponse;

import java.io.Serializable;

import codec.strings.decoder.StringDecoder;

public class LoginConfig extends ApiResponse implements Serializable {

    @SerializedName("client_id")
    private int clientId = 0;

    @SerializedName("type_login")
    private int typeLogin;

    /**
     * Gson reads this from the JSON key logoResource, while the second constructor lets a caller
     * set it directly.
     */
    @SerializedName("logoResource")
    private int logoResource;

    @SerializedName("logo")
    private String logo;

    @SerializedName("color")
    private String color;

    @SerializedName("client_api")
    private String clientApi;

    @SerializedName("remember_password")
    private int rememberPassword;

    @SerializedName("password_url")
    private String passwordUrl;

    @SerializedName("registration_enabled")
    private int registrationEnabled;

    @SerializedName("registration_url")
    private String registrationUrl;

    private String extra;

    @SerializedName("public_user")
    private int publicUser;

    @SerializedName("custom_text")
    private CustomText customText;

    @SerializedName("mode")
    private int mode;

    @SerializedName("mode_msg")
    private String modeMsg;

    static {
        StringDecoder.decode(-502381389473820L);
    }

    public LoginConfig(){
        StringDecoder.decode(-502235360585756L);
        this.typeLogin = 0;
        this.logoResource = 0;
        this.logo = StringDecoder.decode(-502239655553052L);
        StringDecoder.decode(-502243950520348L);
        this.color = StringDecoder.decode(-502248245487644L);
        StringDecoder.decode(-502252540454940L);
        StringDecoder.decode(-502256835422236L);
        this.clientApi = StringDecoder.decode(-502261130389532L);
        this.rememberPassword = 0;
        this.passwordUrl = StringDecoder.decode(-502265425356828L);
        this.registrationEnabled = 0;
        this.registrationUrl = StringDecoder.decode(-502269720324124L);
        this.publicUser = 0;
        // CustomText is an inner class, so each instance created here is bound to this
        // LoginConfig.
        this.customText = new CustomText();
        this.mode = 0;
        this.modeMsg = StringDecoder.decode(-502274015291420L);
        this.extra = StringDecoder.decode(-502278310258716L);
    }

    /**
     * Starts from the same defaults as the no-argument constructor, then overwrites clientId,
     * logo, logoResource, rememberPassword, registrationEnabled, typeLogin and color. clientApi,
     * the URLs, mode, modeMsg, extra and publicUser keep their defaults. The default block must
     * stay first, or it would overwrite the arguments.
     */
    public LoginConfig(int clientId, String logo, int logoResource, int rememberPassword, int registrationEnabled, int typeLogin, String color) {
        StringDecoder.decode(-502282605226012L);
        this.typeLogin = 0;
        this.logoResource = 0;
        this.logo = StringDecoder.decode(-502286900193308L);
        StringDecoder.decode(-502291195160604L);
        this.color = StringDecoder.decode(-502295490127900L);
        StringDecoder.decode(-502299785095196L);
        StringDecoder.decode(-502304080062492L);
        this.clientApi = StringDecoder.decode(-502308375029788L);
        this.rememberPassword = 0;
        this.passwordUrl = StringDecoder.decode(-502312669997084L);
        this.registrationEnabled = 0;
        this.registrationUrl = StringDecoder.decode(-502316964964380L);
        this.publicUser = 0;
        this.customText = new CustomText();
        this.mode = 0;
        this.modeMsg = StringDecoder.decode(-502321259931676L);
        this.extra = StringDecoder.decode(-502325554898972L);
        this.clientId = clientId;
        this.logo = logo;
        this.logoResource = logoResource;
        this.rememberPassword = rememberPassword;
        this.registrationEnabled = registrationEnabled;
        this.typeLogin = typeLogin;
        this.color = color;
    }

    public String getClientApi() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one returns the
        // StringDecoder fallback, and the field itself is left unchanged.
        if(TextUtils.isEmpty(clientApi)){
            return StringDecoder.decode(-502329849866268L);
        }
        return clientApi;
    }

    public int getClientId() {
        return clientId;
    }

    public String getColor() {
        return color;
    }

    public CustomText getCustomText() {
        return customText;
    }

    public String getLogo() {
        return logo;
    }

    public int getLogoResource() {
        return logoResource;
    }

    public int getMode() {
        return mode;
    }

    public String getModeMsg() {
        // Only null is replaced, and the replacement is stored; an empty string from the server is
        // returned as it is.
        if(modeMsg == null){
            this.modeMsg = StringDecoder.decode(-502377094506524L);
        }
        return modeMsg;
    }

    public String getPasswordUrl() {
        return passwordUrl;
    }

    public int getPublicUser() {
        return publicUser;
    }

    public String getRegistrationUrl() {
        return registrationUrl;
    }

    public int getRememberPassword() {
        return rememberPassword;
    }

    public String getExtra() {
        return extra;
    }

    public int getTypeLogin() {
        return typeLogin;
    }

    public int getRegistrationEnabled() {
        return registrationEnabled;
    }

    /**
     * True only for a non-empty URL that begins with the StringDecoder prefix; null, "" or any
     * other start gives false.
     */
    public boolean isPasswordUrlValid(){
        if(!TextUtils.isEmpty(passwordUrl) && passwordUrl.startsWith(StringDecoder.decode(-502334144833564L))){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Applies the same rule as isPasswordUrlValid to registrationUrl, with its own prefix.
     */
    public boolean isRegistrationUrlValid(){
        if(!TextUtils.isEmpty(registrationUrl) && registrationUrl.startsWith(StringDecoder.decode(-502355619670044L))){
            return true;
        } else {
            return false;
        }
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * setTypeLogin and setLoginType write the same field, so either one changes what getTypeLogin
     * and getLoginType return.
     */
    public void setTypeLogin(int typeLogin) {
        this.typeLogin = typeLogin;
    }

    // ----- the names other screens use for the same values

    /**
     * The tenant's client code: its API client id (the OAuth client id of its Google sign-in),
     * with the same fallback as getClientApi.
     */
    public String getClientCode() {
        // Goes through getClientApi, so an empty clientApi yields the same fallback here.
        return getClientApi();
    }

    public int getIdClient() {
        return clientId;
    }

    /**
     * The tenant a login is sent for: the client id of this configuration.
     */
    public int getTenantId() {
        return clientId;
    }

    public int getLoginType() {
        return typeLogin;
    }

    public void setLoginType(int loginType) {
        this.typeLogin = loginType;
    }

    public String getLogoUrl() {
        return logo;
    }

    /**
     * The mode the server reports for this client; BaseActivity.handleMaintenanceMode acts on it.
     */
    public int getMaintenanceStatus() {
        // Returns the raw mode value from the mode key, which defaults to 0.
        return mode;
    }

    public String getMaintenanceMessage() {
        // Delegates to getModeMsg, so a null message is replaced and stored just as it is there.
        return getModeMsg();
    }

    public CustomText getTexts() {
        return customText;
    }

    /**
     * Holds the four texts from the custom_text object, and each starts from its own StringDecoder
     * value when its key is missing.
     */
    public class CustomText implements Serializable{

        @SerializedName("forgot_1")
        private String forgotText1 = StringDecoder.decode(-501784389019676L);

        @SerializedName("forgot_2")
        private String forgotText2 = StringDecoder.decode(-501788683986972L);

        @SerializedName("register_1")
        private String registerText1 = StringDecoder.decode(-501792978954268L);

        @SerializedName("register_2")
        private String registerText2 = StringDecoder.decode(-501797273921564L);

        public CustomText() {
        }

        public String getForgotText1() {
            return forgotText1;
        }

        public String getForgotText2() {
            return forgotText2;
        }

        public String getRegisterText1() {
            return registerText1;
        }

        public String getRegisterText2() {
            return registerText2;
        }

        /**
         * The label shown under the login forms: the first register text.
         */
        public String getText() {
            // getText and getRegisterText both return registerText1. registerText2 and the two
            // forgot texts are reachable only through their own getters.
            return registerText1;
        }

        public String getRegisterText() {
            return registerText1;
        }
    }
}
