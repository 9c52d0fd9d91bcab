/*
 * Gathers the app's static helpers around two kinds of shared state: lastClickTime, which is one
 * throttle for every screen in the process, and the session objects read from CacheUtils under
 * fixed keys. The login and membership gates all come from getUserInfo, so an empty key_user_info
 * means both logged out and not a member. The network helpers work as a set: createApiService
 * builds the Retrofit client, generateSign makes the token each call carries, and getErrorMessage
 * turns failures into text. Several methods are plain aliases of another, so either name behaves
 * the same.
 */
package app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dortezo.fulloil.R;
import com.dortezo.fulloil.user.LoginActivity;
import com.dortezo.fulloil.user.MemberRechargeActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonParseException;

import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.model.AppConfig;
import app.model.PayConfig;
import app.model.TkConfig;
import app.model.UserInfo;
import app.network.NetworkCheckInterceptor;
import app.network.NoNetworkException;
import app.network.api.ApiService;
import app.network.context.AppContext;
import app.network.log.HttpLogger;
import app.util.CacheUtils;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import pub.devrel.easypermissions.EasyPermissions;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's shared static helpers: signing, hashing, distance, validation, click throttle, the
 * cached user / config / channel, gates, snackbars and dialogs.
 */
public final class AppUtils {

    /**
     * Only static members; the private constructor stops instances from being made.
     */
    private AppUtils() {
    }

    // ---- shared ----

    /** The app API's address; the system property fulloil.api.base replaces it when set. */
    public static final String API_BASE_URL = "http://api.example/";

    /** Appended to the timestamp before hashing in generateSign; the server checks the same. */
    public static final String SIGN_SALT = "fulloil";

    /** Taps closer together than this are dropped by isClickAllowed. */
    public static final long CLICK_INTERVAL_MS = 1000;

    /**
     * Starts at minus one interval so the first tap is always allowed: with now at 0 or more, now
     * - (-1000) is at least 1000. Being static, a tap on any screen blocks taps on all other
     * screens for the interval.
     */
    public static long lastClickTime = -CLICK_INTERVAL_MS;

    /**
     * The app API client (appid/token calls), with the network check and the silent logger.
     */
    public static ApiService createApiService(Context context) {
        // BODY makes the interceptor hand request and response lines, headers and full bodies to
        // HttpLogger.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Timeouts surface as SocketTimeoutException, which getErrorMessage maps to its own text.
        // Application interceptors run in the order they are added, so the logger sees each
        // request before the network check does.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new NetworkCheckInterceptor(new AppContext(context)))
                .build();
        // The base URL is read on every call, so the property must be set before the client is
        // built; Retrofit rejects a base URL that does not end in a slash. Gson parse failures
        // arrive as JsonParseException subclasses, which getErrorMessage handles.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("fulloil.api.base", API_BASE_URL))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * The token every app API call carries: "&lt;unix seconds&gt;.&lt;md5 of seconds + salt&gt;", e.g.
     * "1700000000." + md5("1700000000fulloil"). The server refuses it (5008) when stale.
     */
    public static String generateSign() {
        // Integer division truncates, e.g. 1700000000999 ms gives 1700000000.
        long seconds = System.currentTimeMillis() / 1000;
        // long + String concatenates, so the hashed text is the decimal seconds followed directly
        // by the salt; the same seconds go before the dot so the server can rebuild the hash.
        return seconds + "." + md5(seconds + SIGN_SALT);
    }

    /** Lower-case hex md5 of the UTF-8 bytes. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0-255, and %02x pads it to two digits: byte
                // -1 gives "ff" and byte 10 gives "0a", so the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected; it is rethrown
            // unchecked so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** A text for the user from a failed request. */
    public static String getErrorMessage(Context context, Throwable error) {
        // NoNetworkException carries its own user text, which is shown unchanged.
        if (error instanceof NoNetworkException) {
            return error.getMessage();
        } else if (error instanceof SocketTimeoutException) {
            return "网络连接超时,请稍后重试";
        } else if (error instanceof ConnectException || error instanceof UnknownHostException) {
            return "无法连接服务器,请检查网络";
        } else if (error instanceof HttpException) {
            // For example, a 500 answer gives "服务器错误(500)".
            return "服务器错误(" + ((HttpException) error).code() + ")";
        } else if (error instanceof JsonParseException) {
            return "数据解析错误";
        }
        // Any other error shows its own message, or "请求失败" when it has none.
        return error.getMessage() == null ? "请求失败" : error.getMessage();
    }

    /** Great-circle (haversine) distance in kilometres between two longitude/latitude points. */
    public static double calculateDistance(double lon1, double lat1, double lon2, double lat2) {
        // Haversine: a is the squared half-chord between the points, and 6371 is the Earth's mean
        // radius in km. For example, two points one degree of latitude apart on one meridian give
        // about 111.19 km. Longitude comes before latitude in both pairs.
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** calculateDistance as text with two decimals, e.g. "3.27" (km). */
    public static String calculateDistanceText(double lon1, double lat1, double lon2, double lat2) {
        // Locale.US keeps the decimal point a dot whatever the device locale; a comma locale would
        // otherwise give "3,27".
        return String.format(Locale.US, "%.2f", calculateDistance(lon1, lat1, lon2, lat2));
    }

    /** a - b in decimal arithmetic, so 2.1 - 2 is 0.1 and not 0.10000000000000009. */
    public static double subtractPrecise(double a, double b) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 2.1 becomes
        // exactly 2.1; the exact difference is then rounded once back to a double.
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    /** Same as subtractPrecise. */
    public static double subtract(double a, double b) {
        return subtractPrecise(a, b);
    }

    /** A mainland mobile number: 11 digits starting with 1 and 3-9. */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit: "13800138000" passes, "12800138000" fails on its
        // second digit and a 10-digit number fails on length; null gives false.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** False for a tap within CLICK_INTERVAL_MS of the last allowed one. */
    public static boolean isClickAllowed() {
        // elapsedRealtime counts from boot and does not jump when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        // Only allowed taps move the mark, so refused taps do not extend the wait: taps at 5000,
        // 5600 and 6000 ms give allowed, refused, allowed.
        lastClickTime = now;
        return true;
    }

    /** Same as isClickAllowed. */
    public static boolean canClick() {
        return isClickAllowed();
    }

    /** The logged-in member (key_user_info), or null. */
    public static UserInfo getUserInfo() {
        // Whatever is stored under the key is cast, so anything other than a UserInfo there throws
        // ClassCastException.
        return (UserInfo) CacheUtils.get("key_user_info");
    }

    /** Keeps the session's username; the caller caches the whole user under key_user_info. */
    public static void saveLoginInfo(UserInfo info) {
        // info must not be null, since getUsername is called on it.
        CacheUtils.saveValue("key_username", info.getUsername());
    }

    /** The app config (key_app_config), or null before it is loaded. */
    public static AppConfig getAppConfig() {
        return (AppConfig) CacheUtils.get("key_app_config");
    }

    /** The Taoke config (key_tk_config), or null before it is loaded. */
    public static TkConfig getTkConfig() {
        return (TkConfig) CacheUtils.get("key_tk_config");
    }

    /** The payment channel config (key_channel_config), or null before it is loaded. */
    public static PayConfig getChannelConfig() {
        return (PayConfig) CacheUtils.get("key_channel_config");
    }

    /**
     * Only the presence of a cached user counts; nothing here checks whether the session has
     * expired.
     */
    public static boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    /** Same as isLoggedIn. */
    public static boolean isLogin() {
        return isLoggedIn();
    }

    /** A member is a logged-in user whose is_vip is 1. */
    public static boolean isVip() {
        UserInfo user = getUserInfo();
        // is_vip must be exactly 1; any other value, or no cached user, means not a member.
        return user != null && user.getIs_vip() == 1;
    }

    /** The member gas channel is open to members only. */
    public static boolean isAuthorized() {
        return isVip();
    }

    public static void goLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /** Same as goLogin. */
    public static void toLogin(Activity activity) {
        goLogin(activity);
    }

    /** Opens the membership page. */
    public static void goAuthorize(Activity activity) {
        activity.startActivity(new Intent(activity, MemberRechargeActivity.class));
    }

    public static void showSnackbar(Activity activity, String message) {
        // Anchored to android.R.id.content, so the activity must already have its content view
        // set.
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    /** Same as showSnackbar. */
    public static void showMessage(Activity activity, String message) {
        showSnackbar(activity, message);
    }

    public static void showJoinMemberSnackbar(final Activity activity) {
        // The action button leads to the membership page through goAuthorize, the same place
        // showVipDialog sends the user.
        Snackbar.make(activity.findViewById(android.R.id.content), "您还不是会员,开通会员后即可使用", Snackbar.LENGTH_LONG)
                .setAction("开通会员", v -> goAuthorize(activity))
                .show();
    }

    public static void showLoginSnackbar(final Activity activity) {
        Snackbar.make(activity.findViewById(android.R.id.content), "您还没有登录,请先登录", Snackbar.LENGTH_LONG)
                .setAction("登录", v -> goLogin(activity))
                .show();
    }

    /** Tells a non-member that recharging needs a membership, with a way to the membership page. */
    public static void showVipDialog(final Activity activity) {
        // A null listener on the negative button just dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("开通会员后才能充值,是否去开通?")
                .setPositiveButton("去开通", (dialog, which) -> goAuthorize(activity))
                .setNegativeButton("取消", null)
                .show();
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        // Glide.with ties the request to the lifecycle of the given context.
        Glide.with(context).load(url).into(imageView);
    }

    /** loadImage cut to a circle. */
    public static void loadAvatar(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * "yyyy-MM-dd" of a timestamp in seconds or milliseconds (13 digits); other text is returned
     * as it is.
     */
    public static String formatTimestamp(String timestamp) {
        return formatTime(timestamp, "yyyy-MM-dd");
    }

    /** "yyyy年MM月dd" of a timestamp in seconds or milliseconds; the caller adds "日". */
    public static String formatDate(String timestamp) {
        return formatTime(timestamp, "yyyy年MM月dd");
    }

    public static String formatTime(String timestamp, String pattern) {
        long value;
        try {
            // timestamp must not be null, since only NumberFormatException is caught. Surrounding
            // spaces are trimmed first, but text that fails to parse, such as "--", is returned
            // untrimmed.
            value = Long.parseLong(timestamp.trim());
        } catch (NumberFormatException e) {
            return timestamp;
        }
        // Values of 11 digits or fewer are taken as seconds and scaled to milliseconds, so
        // "1700000000" and "1700000000000" give the same day.
        if (value < 100000000000L) {
            value *= 1000;
        }
        // A new SimpleDateFormat is made per call, since the class is not thread-safe; it formats
        // in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(value));
    }

    /** The value of one query parameter of a URL (e.g. a scanned code), or null. */
    public static String getUrlParam(String url, String key) {
        // Only the text after the first '?' is searched; a URL without one gives null.
        if (url == null || url.indexOf('?') < 0) {
            return null;
        }
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty name are skipped, and the first matching pair
            // wins: for "p?id=7&name=a%20b" and key name, the result is "a b".
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return android.net.Uri.decode(pair.substring(eq + 1));
            }
        }
        return null;
    }

    /** Draws the activity under a transparent status bar. */
    public static void setTransparentStatusBar(Activity activity) {
        // FLAG_TRANSLUCENT_STATUS would override the colour set below, and setStatusBarColor takes
        // effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // These flags let the layout extend under the status bar, so the activity's own views must
        // leave room at the top.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** A status bar in the app's dark primary colour. */
    public static void initStatusBar(Activity activity) {
        // Same flag pair as setTransparentStatusBar, needed for setStatusBarColor to apply.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Shows the title centred in the toolbar (the action bar's own title is switched off by the
     * callers) and gives it a back arrow when it has no navigation icon.
     */
    public static void setToolbarTitle(AppCompatActivity activity, Toolbar toolbar, String title) {
        // Found by tag, so repeated calls reuse one TextView instead of stacking a new title each
        // time.
        TextView titleView = toolbar.findViewWithTag("toolbar_title");
        if (titleView == null) {
            titleView = new TextView(activity);
            titleView.setTag("toolbar_title");
            titleView.setTextSize(18);
            titleView.setSingleLine();
            toolbar.addView(titleView, new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        titleView.setText(title);
        // An icon already set, such as one from setNavigationIcon, is kept; only a toolbar with no
        // icon gets AppCompat's back arrow.
        if (toolbar.getNavigationIcon() == null) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        }
    }

    public static void setToolbarTitle(AppCompatActivity activity, Toolbar toolbar, int titleResId) {
        setToolbarTitle(activity, toolbar, activity.getString(titleResId));
    }

    public static void setNavigationIcon(Activity activity, Toolbar toolbar, int iconResId) {
        toolbar.setNavigationIcon(iconResId);
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to hide the keyboard against, so nothing
        // is done.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static boolean hasPermissions(Context context, String[] perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    /** Hands a permission result to EasyPermissions, which calls the receivers' callbacks. */
    public static void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults, Object[] receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    // ---- home ----

    // ---- mall ----

    // ---- catalog ----

    // ---- user ----

    // ---- recharge ----
}
