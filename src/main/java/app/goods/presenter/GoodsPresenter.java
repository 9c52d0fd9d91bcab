/*
 * Connects three attached views to two ApiService clients and turns each load call into one RxJava
 * subscription. The request runs on the io scheduler, results come back on the Android main
 * thread, and the matching view is told to show loading, data or an error. searchApi is built here
 * on OkHttp with timeouts, body logging and a network-check interceptor, while userApi comes from
 * AppUtils. All subscriptions share one CompositeDisposable that cancelRequests clears. A view
 * must be attached before any method that calls it, and most loads return with no effect while
 * AppUtils.getTkConfig() or getUserInfo() is null.
 */
package app.goods.presenter;

import android.content.Context;

import app.common.AppUtils;
import app.network.NetworkCheckInterceptor;
import app.network.TaskStatus;
import app.network.api.ApiService;
import app.network.context.AppContext;
import app.network.log.HttpLogger;
import app.util.CacheUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 好货
 */

public class GoodsPresenter implements ProductPresenter {

    /**
     * Receives results of loadGoods, loadTbGoods, loadPddGoods, loadTkConfig, loadBanners,
     * addTkOrder, loadGoodsPage and loadData; it is set only by attachCatalogView, and those
     * methods call it at subscribe time.
     */
    public CatalogView productView;
    /**
     * Receives results of loadPddPid and the three promotion-link methods; it stays null until
     * attachPromotionView runs, so calling those methods first throws on the first view call.
     */
    public PromotionView shopView;
    /**
     * Used to build AppContext for the network check, to create userApi, and to turn errors into
     * text with AppUtils.getErrorMessage.
     */
    public Context context;
    /**
     * Shared by every request; clear() in cancelRequests disposes what it holds but keeps it
     * usable, so later loads can still add to it.
     */
    public final CompositeDisposable disposables;
    /**
     * Signed client: requests send appid and token in a map, and replies use code 2000 for success
     * and 5008 to trigger a re-call.
     */
    public ApiService userApi;
    /**
     * Client built in the constructor for item search and link requests, which take config keys as
     * arguments and reply with code 200 on success.
     */
    public ApiService searchApi;
    /**
     * Receives results of searchTbGoods, searchJdGoods and searchPddGoods; it is set by
     * attachGoodsView.
     */
    public GoodsView favoriteView;

    /**
     * Each construction creates its own OkHttpClient and Retrofit instance; no request is sent
     * until a load method subscribes.
     */
    public GoodsPresenter(Context context) {
        this.context = context;
        this.disposables = new CompositeDisposable();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY level logs headers and full bodies of every searchApi request and response through
        // HttpLogger.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        AppContext appContext = new AppContext(context);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // A connect taking over 10 s, or a read stalling for 15 s, ends in the subscription's
        // error branch, which shows the text from getErrorMessage.
        httpClient.connectTimeout(10L, TimeUnit.SECONDS); //设置超时
        httpClient.readTimeout(15L, TimeUnit.SECONDS);
        // Application interceptors run in the order added, so the logger records each request
        // before NetworkCheckInterceptor handles it.
        httpClient.addInterceptor(loggingInterceptor);//打印响应report
        httpClient.addInterceptor(new NetworkCheckInterceptor(appContext));
        OkHttpClient client = httpClient.build();
        // The base URL comes from the fulloil.api.base system property when set, otherwise from
        // the default; the RxJava2 adapter gives ApiService reactive return types and Gson parses
        // the JSON replies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("fulloil.api.base", "http://api.example/"))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        this.searchApi = retrofit.create(ApiService.class);
        // The timeouts and interceptors above apply only to searchApi, because userApi is created
        // separately by AppUtils.createApiService.
        this.userApi = AppUtils.createApiService(context);
    }

    @Override
    public void attachCatalogView(CatalogView view) {
        // throw null raises a NullPointerException, so a null view fails here at attach time
        // instead of inside a later callback.
        if (view == null) throw null;
        this.productView = view;
        // Hands the presenter back to the view, so the two refer to each other; attaching again
        // replaces the earlier catalog view.
        this.productView.setPresenter(this);
    }

    @Override
    public void loadGoods( int eliteId,final int page) {

        // Without a config the method returns silently and the view gets no loading or error
        // state; the config is fetched again on the next line rather than kept.
        if(AppUtils.getTkConfig() == null) return;
        String jdId = AppUtils.getTkConfig().getTk_third_key();
        // Asks for 50 items of the given eliteId and page, sorted by price ascending, keyed by the
        // config's third key.
        Disposable disposable = this.searchApi
                .getJfItems(jdId, eliteId, page, 50,"price", "asc")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                    productView.showLoading();
                    productView.showStatus(TaskStatus.running);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    productView.hideLoading();
                    // searchApi replies carry an int code; 200 passes the whole response to
                    // showCatalogBanner, and any other code shows the reply's msg text.
                    if (response.getCode() == 200) {
                        productView.showCatalogBanner(response);
                    } else {//请求失败
                        productView.showError(response.getMsg());
                    }
                }, error -> {
                    productView.hideLoading();//step1、隐藏加载框
                    productView.showStatus(TaskStatus.success);
                    productView.showError(AppUtils.getErrorMessage(context, error));
                });
        // Tracking the disposable lets cancelRequests stop this request, after which neither
        // callback reaches productView.
        disposables.add(disposable);//加入监听集合
    }

    @Override
    public void loadTbGoods(final int cat, final int page) {
        // Only the presence of a config is checked; the request sends no config values, just the
        // signed appid, token and paging fields.
        if(AppUtils.getTkConfig() == null) return;
        Map<String, String> filters = new HashMap<String, String>();
        filters.put("appid", "YOUR_APP_ID");
        // generateSign is evaluated on every call, including each re-call made for code 5008.
        filters.put("token", AppUtils.generateSign());
        // Numbers travel as strings: cat 12 and page 3 become "12" and "3", with pagesize fixed at
        // "50".
        filters.put("cat", cat + "");
        filters.put("page", page + "");
        filters.put("pagesize", "50");
        Disposable disposable = this.userApi
                .getMyqProducts(filters)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                    productView.showLoading();
                    productView.showStatus(TaskStatus.running);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    productView.hideLoading();
                    // getMyqProducts reports its code as a String, so it is compared with equals;
                    // "2000" passes the data list to showCatalogGoodsList.
                    if (response.getCode().equals("2000")) {
                        productView.showCatalogGoodsList(response.getData());
                    } else if(response.getCode().equals("5008")){
                        // On "5008" the method calls itself with the same cat and page, which
                        // signs a new token and adds a further subscription to disposables.
                        loadTbGoods(cat, page);
                    } else {//请求失败
                        productView.showError(response.getMessage());
                    }
                }, error -> {
                    productView.hideLoading();//step1、隐藏加载框
                    productView.showStatus(TaskStatus.success);
                    productView.showError(AppUtils.getErrorMessage(context, error));
                });
        disposables.add(disposable);//加入监听集合
    }

    @Override
    public void loadPddGoods(int optId,final int page) {
        if(AppUtils.getTkConfig() == null) return;
        String jdId = AppUtils.getTkConfig().getTk_third_key();
        Disposable disposable = this.searchApi
                .getPddItems(jdId, optId, page, 50,"true", 0)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                    productView.showLoading();
                    productView.showStatus(TaskStatus.running);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    productView.hideLoading();
                    if (response.getCode() == 200) {
                        // Success hands the whole response, not just its data, to
                        // showCatalogHeader.
                        productView.showCatalogHeader(response);
                    } else {//请求失败
                        productView.showError(response.getMsg());
                    }
                }, error -> {
                    error.getMessage();
                    productView.hideLoading();//step1、隐藏加载框
                    productView.showStatus(TaskStatus.success);
                    productView.showError(AppUtils.getErrorMessage(context, error));
                });
        disposables.add(disposable);//加入监听集合
    }

    @Override
    public void cancelRequests() {
        // Disposes every pending request at once; a reply that arrives afterwards is dropped, and
        // the view's loading state is left as it was.
        disposables.clear();
    }

    @Override
    public void loadTkConfig() {
        // Unlike the other config-based loads this one has no config guard, and on success it
        // notifies the view only by hiding the loading indicator.
        Map<String, String> filters = new HashMap<String, String>();
        filters.put("appid", "YOUR_APP_ID");
        filters.put("token", AppUtils.generateSign());
        Disposable disposable = this.userApi
                .getTkConfig(filters)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                    productView.showLoading();
                    productView.showStatus(TaskStatus.running);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    productView.hideLoading();//step1、隐藏加载框
                    if (response.getCode() == 2000) {
                        // Only the first entry of the returned list is cached under key_tk_config;
                        // an empty list makes get(0) throw, which RxJava routes to the error
                        // handler below.
                        CacheUtils.put("key_tk_config", response.getData().get(0));
                    } else if(response.getCode() == 5008){
                        // Code 5008 re-issues the config request with a newly generated token.
                        loadTkConfig();
                    }
                    else {//请求失败
                        productView.showError(response.getMessage());
                    }
                }, error -> {
                    productView.hideLoading();//step1、隐藏加载框
                    productView.showStatus(TaskStatus.success);
                    productView.showError(AppUtils.getErrorMessage(context, error));
                });
        disposables.add(disposable);//加入监听集合
    }

    @Override
    public void loadPddPid() {
        // The pid request needs the config's pdd client id and third key; without a config nothing
        // reaches shopView.
        if(AppUtils.getTkConfig() == null) return;
        String client_id = AppUtils.getTkConfig().getPdd_client_id();
        String uid = AppUtils.getTkConfig().getTk_third_key();
        Disposable disposable = this.searchApi
                .createPddPid(uid, client_id, 10)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                    shopView.showLoading();
                    shopView.showStatus(TaskStatus.running);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    shopView.hideLoading();
                    if (response.getCode() == 200) {
                        // Success hands the whole response to showPddPid.
                        shopView.showPddPid(response);
                    } else {//请求失败
                        shopView.showError(response.getMsg());
                    }
                }, error -> {
                    shopView.hideLoading();//step1、隐藏加载框
                    shopView.showStatus(TaskStatus.success);
                    shopView.showError(AppUtils.getErrorMessage(context, error));
                });
        disposables.add(disposable);//加入监听集合
    }

    @Override
    public void attachPromotionView(PromotionView view) {
        // Same null check as the catalog attach; attaching again replaces the previous promotion
        // view.
        if (view == null) throw null;
        this.shopView = view;
        this.shopView.setPresenter(this);
    }

    @Override
    public void attachGoodsView(GoodsView view) {
        if (view == null) throw null;
        // The goods view receives every keyword-search result, so it must be attached before any
        // search method runs.
        this.favoriteView = view;
        this.favoriteView.setPresenter(this);
    }

    @Override
    public void loadTbPromotionUrl(String itemId) {
        if(AppUtils.getTkConfig() == null) return;
        String jdId = AppUtils.getTkConfig().getTk_third_key();
        // The link request combines itemId with three config values: third key, channel pid and
        // tbname.
        String pid = AppUtils.getTkConfig().getTk_channel_pid();
        String appName = AppUtils.getTkConfig().getTk_tbname();
        Disposable disposable = this.searchApi
                .getHighCommissionLink(jdId, itemId, pid, appName)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                    shopView.showLoading();
                    shopView.showStatus(TaskStatus.running);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    shopView.hideLoading();
                    if (response.getCode() == 200) {
                        shopView.showTbPromotionUrl(response);
                    } else {//请求失败
                        shopView.showError(response.getMsg());
                    }
                }, error -> {
                    shopView.hideLoading();//step1、隐藏加载框
                    shopView.showStatus(TaskStatus.success);
                    shopView.showError(AppUtils.getErrorMessage(context, error));
                });
        disposables.add(disposable);//加入监听集合
    }

    @Override
    public void loadPddPromotionUrl(String goodsId, final String pid) {
        if(AppUtils.getTkConfig() == null) return;
        // Needs both config and user info; if either is missing the call ends with no feedback to
        // the view.
        if(AppUtils.getUserInfo() == null) return;
        String jdId = AppUtils.getTkConfig().getTk_third_key();
        String client_id = AppUtils.getTkConfig().getPdd_client_id();
        // uid is the fixed appid string followed by the username, so a username u1 gives the appid
        // with u1 appended.
        String uid = "YOUR_APP_ID" + AppUtils.getUserInfo().getUsername();
        Disposable disposable = this.searchApi
                .createPddPromotionUrl(uid, jdId, pid, "[\"" + goodsId + "\"]", client_id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                    shopView.showLoading();
                    shopView.showStatus(TaskStatus.running);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    shopView.hideLoading();
                    if (response.getCode() == 200) {
                        shopView.showPddPromotionUrl(response);
                    } else {//请求失败
                        shopView.showError(response.getMsg());
                    }
                }, error -> {
                    shopView.hideLoading();//step1、隐藏加载框
                    shopView.showStatus(TaskStatus.success);
                    shopView.showError(AppUtils.getErrorMessage(context, error));
                });
        disposables.add(disposable);//加入监听集合
    }

    @Override
    public void loadJdPromotionUrl(String couponUrl, String materialUrl) {
        if(AppUtils.getTkConfig() == null) return;
        if(AppUtils.getUserInfo() == null) return;
        String uid = "YOUR_APP_ID" + AppUtils.getUserInfo().getUsername();
        String jdId = AppUtils.getTkConfig().getTk_third_key();
        // Here the value sent in the pid slot is the config's jd_appkey, not the channel pid used
        // by the other link methods.
        String pid = AppUtils.getTkConfig().getJd_appkey();
        Disposable disposable = this.searchApi
                .getJdCpsUrl(uid, jdId, materialUrl, pid, couponUrl)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                    shopView.showLoading();
                    shopView.showStatus(TaskStatus.running);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    shopView.hideLoading();
                    if (response.getCode() == 200) {//正常返回
                        shopView.showJdPromotionUrl(response);
                    } else {//请求失败
                        shopView.showError(response.getMsg());
                    }
                }, error -> {
                    shopView.hideLoading();//step1、隐藏加载框
                    shopView.showStatus(TaskStatus.success);
                    shopView.showError(AppUtils.getErrorMessage(context, error));
                });
        disposables.add(disposable);//加入监听集合
    }

    @Override
    public void loadBanners() {
        // Guarded on user info rather than config, because the request sends the user's id; an id
        // of 42 is sent as "42".
        if(AppUtils.getUserInfo() == null) return;
        Map<String, String> filters = new HashMap<String, String>();
        filters.put("appid", "YOUR_APP_ID");
        filters.put("token", AppUtils.generateSign());
        filters.put("type", "2");
        filters.put("user_id", (AppUtils.getUserInfo().getId()) + "");
        Disposable disposable = this.userApi
                .getAppBanners(filters)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> productView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    productView.hideLoading();
                    // The banner reply uses an int code; 2000 passes its data list to
                    // showCategories.
                    if (response.getCode() == 2000) {
                        productView.showCategories(response.getData());
                    } else if(response.getCode() == 5008){
                        loadBanners();
                    }
                    else {//请求失败
                        productView.showError(response.getMessage());
                    }
                }, error -> {

                    productView.hideLoading();//step1、隐藏加载框
                    productView.showError(AppUtils.getErrorMessage(context, error));
                });
        disposables.add(disposable);//加入监听集合
    }

    /**
     * 搜索过滤
     *
     * @param title    名字
     * @param item_url 商品链接
     * @param item_id  商品id
     * @param type     搜索平台
     */
    @Override
    public void addTkOrder(final String title, final String item_url, final String item_id, final int type) {
        // Sends title, url, id and username for the current user; type travels as tao_type, so 1
        // becomes "1".
        if(AppUtils.getUserInfo() == null) return;
        String token = AppUtils.generateSign();
        Map<String, String> filters = new HashMap<String, String>();
        filters.put("title", title);
        filters.put("appid", "YOUR_APP_ID");
        filters.put("token", token);
        filters.put("username", AppUtils.getUserInfo().getUsername());
        filters.put("item_url", item_url);
        filters.put("item_id", item_id);
        filters.put("tao_type", type + "");
        Disposable disposable = this.userApi
                .addTkOrder(filters)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                    productView.showLoading();
                    productView.showStatus(TaskStatus.running);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    productView.hideLoading();//step1、隐藏加载框
                    // A 2000 reply leads to no view call beyond hideLoading.
                    if (response.getCode() == 2000) {
                        if (type == 1) {
                        }
                    } else if(response.getCode() == 5008){
                        // The parameters are captured by the lambda, which re-issues the call with
                        // the same four values on code 5008.
                        addTkOrder(title,item_url,item_id,type);
                    }
                    else {
                        productView.showError(response.getMessage());
                    }
                }, error -> {
                    productView.hideLoading();//step1、隐藏加载框
                    productView.showStatus(TaskStatus.success);
                    productView.showError(AppUtils.getErrorMessage(context, error));
                });
        this.disposables.add(disposable);
    }

    @Override
    public void searchTbGoods(final String keyword) {
        // The search sends the page size as the string "50", together with the keyword and three
        // config values, and its results go to favoriteView.
        if(AppUtils.getTkConfig() == null) return;
        String jdId = AppUtils.getTkConfig().getTk_third_key();
        String pid = AppUtils.getTkConfig().getTk_channel_pid();
        String appName = AppUtils.getTkConfig().getTk_tbname();
        Disposable disposable = this.searchApi
                .getTkMaterials(jdId, pid, appName, 50+"", keyword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                    favoriteView.showLoading();
                    favoriteView.showStatus(TaskStatus.running);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    favoriteView.hideLoading();
                    // This reply type has a String code, and success here is "200", not the "2000"
                    // used by userApi replies.
                    if (response.getCode().equals("200")) {
                        favoriteView.showGoodsItems(response.getData());
                    } else {//请求失败
                        favoriteView.showError(response.getMessage());
                    }
                }, error -> {
                    favoriteView.hideLoading();//step1、隐藏加载框
                    favoriteView.showStatus(TaskStatus.success);
                    favoriteView.showError(AppUtils.getErrorMessage(context, error));
                });
        disposables.add(disposable);//加入监听集合
    }

    @Override
    public void searchJdGoods(final String keyword, int page) {
        if(AppUtils.getTkConfig() == null) return;
        String jdId = AppUtils.getTkConfig().getTk_third_key();
        Disposable disposable = this.searchApi
                .searchJdUnionItems(jdId, keyword, page+"", "30")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                    favoriteView.showLoading();
                    favoriteView.showStatus(TaskStatus.running);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    favoriteView.hideLoading();
                    if (response.getCode() == 200) {
                        // Success hands the whole response to showGoodsBanner.
                        favoriteView.showGoodsBanner(response);
                    } else {//请求失败
                        favoriteView.showError(response.getMsg());
                    }
                }, error -> {
                    favoriteView.hideLoading();//step1、隐藏加载框
                    favoriteView.showStatus(TaskStatus.success);
                    favoriteView.showError(AppUtils.getErrorMessage(context, error));
                });
        disposables.add(disposable);//加入监听集合
    }

    @Override
    public void loadGoodsPage(final int cat, int page) {
        // Sends the same request as loadTbGoods and handles the reply the same way; page is not
        // declared final but is never reassigned, so the retry lambda can still capture it.
        if(AppUtils.getTkConfig() == null) return;
        Map<String, String> filters = new HashMap<String, String>();
        filters.put("appid", "YOUR_APP_ID");
        filters.put("token", AppUtils.generateSign());
        filters.put("cat", cat + "");
        filters.put("page", page + "");
        filters.put("pagesize", "50");
        Disposable disposable = this.userApi
                .getMyqProducts(filters)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                    productView.showLoading();
                    productView.showStatus(TaskStatus.running);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    productView.hideLoading();
                    if (response.getCode().equals("2000")) {
                        productView.showCatalogGoodsList(response.getData());
                    } else if(response.getCode().equals("5008")){
                        loadGoodsPage(cat,page);
                    }else {//请求失败
                        productView.showError(response.getMessage());
                    }
                }, error -> {
                    productView.hideLoading();//step1、隐藏加载框
                    productView.showStatus(TaskStatus.success);
                    productView.showError(AppUtils.getErrorMessage(context, error));
                });
        disposables.add(disposable);//加入监听集合
    }

    @Override
    public void loadData() {
        // Has no config or user guard; it sends only appid and a fresh token, and on 2000 hands
        // the data to showCatalogGoods.
        Map<String, String> filters = new HashMap<String, String>();
        filters.put("appid", "YOUR_APP_ID");
        filters.put("token", AppUtils.generateSign());
        Disposable disposable = this.userApi
                .getAgentById(filters)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> productView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    productView.hideLoading();
                    if (response.getCode() == 2000) {
                        productView.showCatalogGoods(response.getData());
                    } else if(response.getCode() == 5008){
                        loadData();
                    }
                    else {//请求失败
                        productView.showError(response.getMessage());
                    }
                }, error -> {

                    productView.hideLoading();//step1、隐藏加载框
                    productView.showError(AppUtils.getErrorMessage(context, error));
                });
        disposables.add(disposable);//加入监听集合
    }

    @Override
    public void searchPddGoods(final String keyword, int page) {
        if(AppUtils.getTkConfig() == null) return;
        String jdId = AppUtils.getTkConfig().getTk_third_key();
        Disposable disposable = this.searchApi
                .searchPddItems(jdId, keyword, page, 50,"true", 0)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                    favoriteView.showLoading();
                    favoriteView.showStatus(TaskStatus.running);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    favoriteView.hideLoading();
                    if (response.getCode() == 200) {
                        // Success hands the whole response to favoriteView.showGoodsHeader.
                        favoriteView.showGoodsHeader(response);
                    } else {//请求失败
                        favoriteView.showError(response.getMsg());
                    }
                }, error -> {
                    error.getMessage();
                    favoriteView.hideLoading();//step1、隐藏加载框
                    favoriteView.showStatus(TaskStatus.success);
                    favoriteView.showError(AppUtils.getErrorMessage(context, error));
                });
        disposables.add(disposable);//加入监听集合
    }

}
