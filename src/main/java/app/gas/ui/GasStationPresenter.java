/*
 * Presenter that turns requests from a station list screen (mainView) and a station detail screen
 * (detailView) into Retrofit calls, and reports each result back to one of those views. Each
 * request method, unless it returns early, builds a parameter map and subscribes on the io
 * scheduler. It shows loading, handles the reply on the Android main thread, and adds the
 * subscription to one shared CompositeDisposable, which clearSubscriptions empties. Calls through
 * tokenApi send the same appid plus AppUtils.generateSign(); they treat code 2000 as success and
 * 5008 as a reason to issue the same call again. Calls through signedApi send an md5 signature
 * over their key-ordered parameters and treat code 200 as success.
 */
package app.gas.ui;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

import app.common.AppUtils;
import app.model.ApiResponse;
import app.model.LoginResponse;
import app.model.ApiResult;
import app.model.AppConfig;
import app.model.GasStation;
import app.model.OrderDetail;
import app.model.OrderResult;
import app.network.NetworkCheckInterceptor;
import app.network.api.ApiService;
import app.network.context.AppContext;
import app.network.log.HttpLogger;
import app.util.CacheUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GasStationPresenter implements GasPresenter {
    /**
     * List-screen view, set by attachListView. Every list-side request calls into it from
     * doOnSubscribe onward, so it must be attached first.
     */
    public GasListView mainView;
    /**
     * Detail-screen view; it stays null until attachDetailsView runs.
     */
    public GasDetailsView detailView;
    /**
     * Used to build both API clients and to turn errors into text through
     * AppUtils.getErrorMessage.
     */
    public Context context;
    /**
     * Built in the constructor on its own OkHttpClient and used for the three md5-signed calls:
     * queryStationPrices, loginByPlatform and loadSecretCode.
     */
    public ApiService signedApi;
    /**
     * Built by AppUtils.createApiService and used for every call that sends appid and token.
     */
    public ApiService tokenApi;
    /**
     * Holds every subscription this presenter starts, so clearSubscriptions can cancel them all at
     * once.
     */
    public CompositeDisposable disposables;

    public GasStationPresenter(Context context) {
        this.context = context;
        // tokenApi comes from shared setup; the rest of the constructor builds a separate client
        // used only by signedApi.
        tokenApi = AppUtils.createApiService(context);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY level passes headers and full request and response bodies to HttpLogger.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        AppContext appContext = new AppContext(context);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // These timeouts (10 s to connect, 15 s to read) apply only to signedApi calls; a call
        // that exceeds them ends in that call's error consumer.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.addInterceptor(loggingInterceptor);
        // Application interceptors run in the order they are added, so the logger sees each
        // request before NetworkCheckInterceptor does.
        builder.addInterceptor(new NetworkCheckInterceptor(appContext));
        OkHttpClient client = builder.build();

        // The base URL can be overridden through a system property and otherwise falls back to a
        // built-in default. Gson parses the replies, and the RxJava2 adapter lets ApiService
        // methods return reactive types.
        signedApi = new Retrofit.Builder()
                .baseUrl(System.getProperty("fulloil.api.base", "https://mcs.czb365.com/services/v3/"))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);

        // Created once and reused. clearSubscriptions uses clear() rather than dispose(), which
        // leaves the container open for later requests.
        disposables = new CompositeDisposable();
    }

    @Override
    public void attachDetailsView(GasDetailsView view) {
        // throw null raises a NullPointerException, so a null view fails here at once instead of
        // later inside a callback.
        if (view == null) {
            throw null;
        }

        // Binding is two-way: the view keeps this presenter. This must happen before addDetailsOrderStatus,
        // queryStationPrices, loginByPlatform or loadSecretCode, whose callbacks call detailView.
        this.detailView = view;
        this.detailView.setPresenter(this);
    }

    @Override
    public void attachListView(GasListView view) {
        if (view == null) {
            throw null;
        }
        this.mainView = view;
        // Binding is two-way, as in attachDetailsView; mainView must be set before any list-side
        // request is made.
        this.mainView.setPresenter(this);
    }

    @Override
    public void loadEjiayouUrl(final GasStation station) {
        // The sign is generated on each call, so a request re-issued after code 5008 builds its
        // own token.
        String sign = AppUtils.generateSign();
        // userId falls back to an empty string when AppUtils.getUserInfo() is null, and that empty
        // value is still sent as userPhone.
        String userId = "";
        if (AppUtils.getUserInfo() != null) {
            userId = AppUtils.getUserInfo().getUsername();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("appid", "10437");
        // Coordinates and station id come from the GasStation passed in, not from the cached
        // location.
        params.put("longitude", station.getGasAddressLongitude());
        params.put("latitude", station.getGasAddressLatitude());
        params.put("userPhone", userId);
        params.put("stationId", station.getGasId());
        params.put("token", sign);

        Disposable subscription = tokenApi.getEjiayouUrl(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the thread that called this method, not on an io thread, because
                        // doOnSubscribe comes after subscribeOn in the chain.
                        mainView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResult<String>>() {
                    @Override
                    public void accept(ApiResult<String> response) throws Exception {
                        mainView.hideProgress();
                        // ApiResult carries its code as a String, compared with equals. For
                        // example, "2000" opens the page with the URL string in getData(), "5008"
                        // runs the whole method again for the same station, and any other code
                        // shows the server message.
                        if (response.getCode().equals("2000")) {
                            mainView.openEjiayouPage(response.getData());
                        } else if (response.getCode().equals("5008")){
                            // Each re-entry shows loading again and adds a new subscription to
                            // disposables.
                            loadEjiayouUrl(station);
                        } else {
                            mainView.showNotice(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mainView.hideProgress();
                        // Network and parsing failures land here. hideProgress runs first so the
                        // progress indicator does not stay up after an error.
                        mainView.showNotice(AppUtils.getErrorMessage(context, error));
                    }
                });

        this.disposables.add(subscription);
    }

    @Override
    public void loadXiaoJuUrl(final GasStation station, final String item) {
        // Same flow as loadEjiayouUrl, but with this endpoint's parameter names. openChannel is
        // always 1, and mobile and outUserId both carry the user name.
        String sign = AppUtils.generateSign();
        String userId = "";
        if (AppUtils.getUserInfo() != null) {
            userId = AppUtils.getUserInfo().getUsername();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("appid", "10437");
        params.put("lon", station.getGasAddressLongitude());
        params.put("lat", station.getGasAddressLatitude());
        params.put("openChannel", 1);
        params.put("mobile", userId);
        params.put("outUserId", userId);
        params.put("storeId", station.getGasId());
        // item is sent unchanged as itemName, and the 5008 branch re-sends that same value.
        params.put("itemName", item);
        params.put("token", sign);

        Disposable subscription = tokenApi.getXiaoJuUrl(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mainView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResult<String>>() {
                    @Override
                    public void accept(ApiResult<String> response) throws Exception {
                        mainView.hideProgress();
                        if (response.getCode().equals("2000")) {
                            mainView.openXiaoJuPage(response.getData());
                        } else if (response.getCode().equals("5008")){
                            loadXiaoJuUrl(station, item);
                        } else {
                            mainView.showNotice(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mainView.hideProgress();
                        mainView.showNotice(AppUtils.getErrorMessage(context, error));
                    }
                });

        this.disposables.add(subscription);
    }

    @Override
    public void addDetailsOrderStatus(final int level) {
        String sign = AppUtils.generateSign();

        // Requires AppUtils.getUserInfo() to be non-null; unlike loadBanners, this method has no
        // early return.
        int id = AppUtils.getUserInfo().getId();
        HashMap<String, String> body = new HashMap<>();
        // api_code carries the level as a decimal string, so 3 becomes "3". addDetailsOrderStatus and
        // addListOrderStatus send the same body to addOrderStatus.
        body.put("user_id", id + "");
        body.put("api_code", level+"");
        body.put("appid", "10437");
        body.put("token", sign);

        Disposable subscription = tokenApi.addOrderStatus(body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Loading, resend and error handling go to detailView here, while
                        // addListOrderStatus sends them to mainView.
                        detailView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Integer>>() {
                    @Override
                    public void accept(ApiResponse<Integer> response) throws Exception {
                        detailView.hideProgress();
                        if (response.getCode() == 2000) {
                            String msg = "获取加油订单" + response.getData();
                        } else if (response.getCode() == 5008){
                            addDetailsOrderStatus(level);
                        } else {
                            // Any code other than 2000 or 5008 only hides loading and shows no
                            // message, unlike the error consumer, which shows one.
                            detailView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        detailView.hideProgress();
                        detailView.showMessage(AppUtils.getErrorMessage(context, error));
                    }
                });

        this.disposables.add(subscription);
    }

    @Override
    public void addListOrderStatus(final int level) {
        // Differs from addDetailsOrderStatus only in reporting to mainView and showing errors
        // through showNotice instead of showMessage.
        String sign = AppUtils.generateSign();

        int id = AppUtils.getUserInfo().getId();
        HashMap<String, String> body = new HashMap<>();
        body.put("user_id", id + "");
        body.put("api_code", level+"");
        body.put("appid", "10437");
        body.put("token", sign);

        Disposable subscription = tokenApi.addOrderStatus(body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mainView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Integer>>() {
                    @Override
                    public void accept(ApiResponse<Integer> response) throws Exception {
                        mainView.hideProgress();
                        if (response.getCode() == 2000) {
                            int order = response.getCode();
                        } else if (response.getCode() == 5008){
                            addListOrderStatus(level);
                        } else {
                            mainView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mainView.hideProgress();
                        mainView.showNotice(AppUtils.getErrorMessage(context, error));
                    }
                });

        this.disposables.add(subscription);
    }

    @Override
    public void queryStationPrices(final GasStation station) {
        // The timestamp is taken once, so the value inside the signature equals the value sent.
        long timestamp = System.currentTimeMillis();

        // Returns silently, before showLoading, if either the config or the user info is missing.
        // The config supplies the key, the platform type and the secret, and the user info
        // supplies the phone.
        if (AppUtils.getAppConfig() == null) {
            return;
        }

        String p_id = AppUtils.getAppConfig().getTop_id();
        if (AppUtils.getUserInfo() == null) {
            return;
        }
        String phone = AppUtils.getUserInfo().getUsername();
        String appkey = AppUtils.getAppConfig().getTop_appkey();
        // trim drops surrounding whitespace from the secret before it wraps the signature string.
        String sign = AppUtils.getAppConfig().getTop_appsecret().trim();
        // sign: md5 of the key/value pairs wrapped in the app secret
        String signTemp = sign + "app_key" + appkey + "gasIds" + station.getGasId()
                + "phone" + phone + "platformType" + p_id + "timestamp" + timestamp + sign;
        // Keys appear in ascending order: app_key, gasIds, phone, platformType, timestamp. With
        // secret s, key k, gas id 9, phone p, type t and timestamp 1000, the input is
        // sapp_keykgasIds9phonepplatformTypettimestamp1000s. Adding or renaming a parameter means
        // changing this string to match.
        String signKey = AppUtils.md5(signTemp);

        // The HashMap's iteration order does not matter; only the signed string fixes the order.
        HashMap<String, String> params = new HashMap<>();
        params.put("app_key", appkey);
        params.put("gasIds", station.getGasId());
        params.put("platformType", p_id);
        params.put("phone", phone);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("sign", signKey);

        // Goes through signedApi, so the 10 s and 15 s timeouts and body logging apply.
        Disposable subscription = signedApi.queryPriceByPhone(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        detailView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderResult>() {
                    @Override
                    public void accept(OrderResult response) throws Exception {
                        detailView.hideProgress();
                        // This API uses code 200 for success and has no resend branch. The whole
                        // OrderResult goes to showGasStations, and any other code only hides
                        // loading.
                        if (response.getCode() == 200) {
                            detailView.showGasStations(response);
                        } else {
                            detailView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        detailView.hideProgress();
                        detailView.showMessage(AppUtils.getErrorMessage(context, error));
                    }
                });

        this.disposables.add(subscription);
    }

    @Override
    public void loadAppConfig() {
        String sign = AppUtils.generateSign();
        HashMap<String, String> body = new HashMap<>();
        body.put("appid", "10437");
        body.put("token", sign);

        Disposable subscription = tokenApi.getAppByAppId(body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mainView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<AppConfig>>() {
                    @Override
                    public void accept(ApiResponse<AppConfig> response) throws Exception {
                        mainView.hideProgress();
                        if (response.getCode() == 2000) {
                            // Only the first element of the returned list is cached, under
                            // key_app_config. An empty list makes get(0) throw inside this
                            // consumer, and RxJava then routes that exception to the error
                            // consumer below.
                            CacheUtils.put("key_app_config", response.getData().get(0));
                        } else if (response.getCode() == 5008){
                            loadAppConfig();
                        } else {
                            mainView.showNotice(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mainView.hideProgress();
                        mainView.showNotice(AppUtils.getErrorMessage(context, error));
                    }
                });

        this.disposables.add(subscription);
    }


    @Override
    public void clearSubscriptions() {
        // Disposes every pending subscription, so their callbacks no longer reach the views;
        // requests made afterwards can still be added.
        this.disposables.clear();
    }


    @Override
    public void loadStationsByRegion(final String provinceName, final String cityName, final String countyName) {
        String sign = AppUtils.generateSign();
        String lng = CacheUtils.getString("key_longitude", "");//经度
        String lat = CacheUtils.getString("key_latitude", "");//纬度
        HashMap<String, String> body = new HashMap<>();
        body.put("appid", "10437");
        body.put("token", sign);
        // Region names are sent exactly as given, and api_code is sent empty.
        body.put("province", provinceName);
        body.put("cityName", cityName);
        body.put("countyName", countyName);
        body.put("api_code", "");

        Disposable subscription = tokenApi.getStationsByRegion(body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mainView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<GasStation>>() {
                    @Override
                    public void accept(ApiResponse<GasStation> response) throws Exception {
                        mainView.hideProgress();
                        if (response.getCode() == 2000) {
                            List<GasStation> beans = new ArrayList<>(response.getData());
                            // Region results are copied and shown in server order through
                            // showRecommendedStations, with no sorting.
                            mainView.showRecommendedStations(beans);

                        } else if (response.getCode() == 5008){
                            loadStationsByRegion(provinceName, cityName, countyName);
                        } else {
                            mainView.showNotice(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mainView.hideProgress();
                        mainView.showNotice(AppUtils.getErrorMessage(context, error));
                    }
                });

        this.disposables.add(subscription);
    }

    @Override
    public void loadNearbyStations(final LatLng latLng) {
        String sign = AppUtils.generateSign();
        // The request uses the cached location strings, which default to empty when nothing is
        // cached. The latLng argument is used only to sort the reply.
        String lng = CacheUtils.getString("key_longitude", "");//经度
        String lat = CacheUtils.getString("key_latitude", "");//纬度
        HashMap<String, String> body = new HashMap<>();
        body.put("appid", "10437");
        body.put("token", sign);
        body.put("longitude", lng);
        body.put("latitude", lat);
        // 50 * 1000 is sent as the string "50000".
        body.put("radius", String.valueOf(50 * 1000));
        body.put("api_code", "");

        Disposable subscription = tokenApi.getMultStations(body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mainView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<GasStation>>() {
                    @Override
                    public void accept(ApiResponse<GasStation> response) throws Exception {
                        mainView.hideProgress();
                        if (response.getCode() == 2000) {
                            List<GasStation> beans = new ArrayList<>(response.getData());
                            // The list is sorted by distance from latLng before display. The copy
                            // made on the previous line leaves response.getData() in server order.
                            Collections.sort(beans, new DistanceComparator(new LocationHolder(latLng)));
                            mainView.showGasStationList(beans);

                        } else if (response.getCode() == 5008){
                            // Resends with the same latLng, so the retried reply is sorted against
                            // the same point.
                            loadNearbyStations(latLng);
                        } else {
                            mainView.showNotice(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mainView.hideProgress();
                        mainView.showNotice(AppUtils.getErrorMessage(context, error));
                    }
                });

        this.disposables.add(subscription);
    }

    /**
     * Fetches the agent data via getAgentById and passes it to mainView.showRollMessage. No user info is needed.
     */
    @Override
    public void loadRollMessage() {
        String sign = AppUtils.generateSign();
        HashMap<String, String> body = new HashMap<>();
        body.put("appid", "10437");
        body.put("token", sign);

        Disposable subscription = tokenApi.getAgentById(body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mainView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse response) throws Exception {
                        mainView.hideProgress();
                        if (response.getCode() == 2000) {
                            // ApiResponse is used raw here, so getData() is handed to
                            // showRollMessage without a type check.
                            mainView.showRollMessage(response.getData());
                        } else if (response.getCode() == 5008){
                            loadRollMessage();
                        } else {
                            mainView.showNotice(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mainView.hideProgress();
                        mainView.showNotice(AppUtils.getErrorMessage(context, error));
                    }
                });

        this.disposables.add(subscription);
    }

    @Override
    public void loadBanners() {
        // Returns before showLoading or any request when there is no user info, because user_id is
        // read from it.
        if (AppUtils.getUserInfo() == null) {
            return;
        }
        String sign = AppUtils.generateSign();
        HashMap<String, String> body = new HashMap<>();
        body.put("appid", "10437");
        body.put("token", sign);
        body.put("type", "1");
        body.put("user_id", AppUtils.getUserInfo().getId() + "");

        Disposable subscription = tokenApi.getAppBanners(body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mainView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse response) throws Exception {
                        mainView.hideProgress();
                        if (response.getCode() == 2000) {
                            // The getAppBanners result with type "1" goes to showBanners.
                            mainView.showBanners(response.getData());
                        } else if (response.getCode() == 5008){
                            loadBanners();
                        } else {
                            mainView.showNotice(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mainView.hideProgress();
                        mainView.showNotice(AppUtils.getErrorMessage(context, error));
                    }
                });

        this.disposables.add(subscription);

    }

    @Override
    public void loginByPlatform() {
        long timestamp = System.currentTimeMillis();
        if (AppUtils.getUserInfo() == null) {
            return;
        }
        // The user name is sent as platformCode and is also part of the signature.
        String t = AppUtils.getUserInfo().getUsername();
        if (AppUtils.getAppConfig() == null) {
            return;
        }

        String appkey = AppUtils.getAppConfig().getTop_appkey();
        String platformType = AppUtils.getAppConfig().getTop_id();
        String sign = AppUtils.getAppConfig().getTop_appsecret().trim();
        // Signed keys in order: app_key, platformCode, platformType, timestamp, wrapped in the
        // trimmed secret. For example, secret s, key k, name u, type t and time 5 give
        // sapp_keykplatformCodeuplatformTypettimestamp5s.
        String signTemp = sign + "app_key" + appkey + "platformCode" + t
                + "platformType" + platformType + "timestamp"+ timestamp + sign;
        String signKey = AppUtils.md5(signTemp);

        HashMap<String, String> params = new HashMap<>();
        params.put("app_key", appkey);
        params.put("platformCode", t);
        params.put("platformType", platformType);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("sign", signKey);


        Disposable subscription = signedApi.loginByPlatform(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        detailView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse response) throws Exception {
                        detailView.hideProgress();
                        // Code 200 leads to showEmptyState; any other code only hides loading.
                        if (response.getCode() == 200) {
                            detailView.showEmptyState();
                        } else {
                            detailView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        detailView.hideProgress();
                        detailView.showMessage(AppUtils.getErrorMessage(context, error));
                    }
                });

        this.disposables.add(subscription);

    }

    @Override
    public void loadSecretCode() {
        long timestamp = System.currentTimeMillis();
        if (AppUtils.getUserInfo() == null) {
            return;
        }
        String phone = AppUtils.getUserInfo().getUsername();
        if (AppUtils.getAppConfig() == null) {
            return;
        }

        String appkey = AppUtils.getAppConfig().getTop_appkey();
        // getTop_id is sent here under the key platformId, while queryStationPrices and
        // loginByPlatform send it as platformType.
        String p_code = AppUtils.getAppConfig().getTop_id();
        String sign = AppUtils.getAppConfig().getTop_appsecret().trim();
        // Signed keys in order: app_key, phone, platformId, timestamp, wrapped in the trimmed
        // secret on both sides.
        String signTemp = sign + "app_key" + appkey + "phone" + phone + "platformId"
                + p_code + "timestamp" + timestamp + sign;
        String signKey = AppUtils.md5(signTemp);

        HashMap<String, String> params = new HashMap<>();
        params.put("app_key", appkey);
        params.put("phone", phone);
        params.put("platformId", p_code);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("sign", signKey);

        Disposable subscription = signedApi.getSecretCode(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        detailView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetail>() {
                    @Override
                    public void accept(OrderDetail response) throws Exception {
                        detailView.hideProgress();
                        // On code 200 the full OrderDetail goes to showOrderResult.
                        if (response.getCode() == 200) {
                            detailView.showOrderResult(response);
                        } else {
                            detailView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        detailView.hideProgress();
                        detailView.showMessage(AppUtils.getErrorMessage(context, error));
                    }
                });

        this.disposables.add(subscription);
    }


}
