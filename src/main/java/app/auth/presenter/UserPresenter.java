/*
 * Runs the account, profile, order-list and card actions for the app's screens. Each action reads
 * input from a view that has been bound, checks some of it locally, builds a HashMap of form
 * fields and sends it through ApiService as an RxJava request. Each request subscribes on the io
 * scheduler, delivers on the Android main thread, and is added to one shared CompositeDisposable,
 * so dispose() can cancel it. Every response is split three ways on its code: 2000 updates the
 * view or stores data, 5008 runs the same action again from the start, and any other code shows
 * the server's message.
 */
package app.auth.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dortezo.fulloil.R;
import app.common.AppUtils;
import app.model.ApiResponse;
import app.model.AppConfig;
import app.model.UserInfo;
import app.network.api.ApiService;
import app.util.CacheUtils;
import app.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * One instance serves all eleven view types. Each bind method stores its view and calls
 * attachPresenter(this), so the view and this presenter hold each other. Because every view has
 * its own field, several screens can be bound at once, and each action touches only the view field
 * of its own screen.
 */
public class UserPresenter implements AuthPresenter {
    /**
     * Used to look up string resources for validation errors, to show toasts, and to let
     * AppUtils.getErrorMessage turn a failure into text. The constructor also hands it to
     * AppUtils.createApiService.
     */
    public Context context;
    /**
     * Created once in the constructor and shared by all requests. Each action picks one endpoint
     * on it and passes a map of string fields.
     */
    public final ApiService apiService;
    /**
     * Collects every request subscription made here. Most chains also add the upstream disposable
     * they see in doOnSubscribe, so dispose() cancels them together.
     */
    public final CompositeDisposable disposables;

    /**
     * View references stay null until the matching bind method is called. Some actions return
     * early when their view is null. Others call the field in their callbacks without a check, so
     * those views must be bound first.
     */
    public RegisterView registerView;
    public LoginView loginView;
    public RechargeOrderListView rechargeOrderListView;
    public GasOrderListView gasOrderListView;
    public RebateOrderListView rebateOrderListView;
    public AgentView agentView;
    public ProfileView profileView;
    public CardBindView cardBindView;
    public CommentView commentView;
    /**
     * Read only by loginWithPassword(), which returns early while this is null.
     */
    public PasswordLoginView passwordLoginView;
    /**
     * Shared by sendResetCode(), resetAccount() and resetPassword().
     */
    public ResetPasswordView resetView;

    /**
     * Only wires up the network client and an empty disposable set. No view is bound and no
     * request is sent until a bind method and an action are called.
     */
    public UserPresenter(Context context) {
        this.context = context;
        this.apiService = AppUtils.createApiService(context);
        this.disposables = new CompositeDisposable();
    }

    /**
     * Logs in with the phone and password from passwordLoginView. The checks run in a fixed order
     * and the first failure wins: with a bad phone and an empty password, only the phone error is
     * shown. On code 2000 the first item of the response data becomes the stored login.
     */
    @Override
    public void loginWithPassword() {
        if (passwordLoginView == null) return;

        String mobile = passwordLoginView.getPhone();
        // generateSign() is called again on every pass, including each rerun after 5008, and its
        // result goes out as the token field.
        String token = AppUtils.generateSign();
        String password = passwordLoginView.getPassword();

        if (!AppUtils.isPhoneNumber(mobile)) {
            passwordLoginView.showError(context.getString(R.string.error_phone));
            return;
        }
        // TextUtils.isEmpty treats both null and the empty string as empty. Either one stops here
        // with a fixed message instead of a resource string.
        if (TextUtils.isEmpty(password)) {
            passwordLoginView.showError("密码输入不能为空");
            return;
        }
        // The agreement checkbox is checked last, only after the phone and password have passed.
        if (!passwordLoginView.isAgreementChecked()) {
            passwordLoginView.showError(context.getString(R.string.error_agreement));
            return;
        }

        // The password goes into the map exactly as the view returned it, with no trimming.
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("mobile_phone", mobile);
        params.put("token", token);
        params.put("password", password);

        // The returned Disposable is added to disposables right away, so dispose() can cancel the
        // request even before it completes.
        disposables.add(apiService.loginByPassword(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        // The raw Consumer passes an Object, which is cast back to the upstream
                        // Disposable. Adding it means dispose() reaches it as well as the outer
                        // subscription.
                        disposables.add((Disposable) disposable);
                        passwordLoginView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        // The cast is needed because the raw Consumer type passes values as
                        // Object. If the consumer throws, RxJava's subscribe(onNext, onError)
                        // routes the exception to the error consumer below.
                        ApiResponse resp = (ApiResponse) value;
                        // hideLoading comes before the branch, so the spinner is cleared for every
                        // code. After 5008 the rerun shows it again when it resubscribes.
                        passwordLoginView.hideLoading();
                        if (resp.getCode() == 2000) {

                            // Assumes the data list has at least one element and that this element
                            // is a UserInfo. An empty list makes get(0) throw, and the error
                            // consumer then shows the message.
                            UserInfo info = (UserInfo) resp.getData().get(0);
                            AppUtils.saveLoginInfo(info);
                            // The user is stored twice: once through AppUtils.saveLoginInfo and
                            // once in CacheUtils under key_user_info. onLoginSuccess is called
                            // only after both.
                            CacheUtils.saveCache("key_user_info", info);

                            passwordLoginView.onLoginSuccess();
                        } else if (resp.getCode() == 5008) {
                            // Code 5008 reruns the whole method: the view is read again,
                            // validation repeats, and a new request is built and added to
                            // disposables. Each further 5008 answer starts one more pass.
                            loginWithPassword();
                        } else {
                            passwordLoginView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        passwordLoginView.hideLoading();
                        // Network and parsing failures land here. Loading is hidden first, then
                        // the view gets the text AppUtils.getErrorMessage produces for that
                        // Throwable.
                        passwordLoginView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Every bind method follows the same two steps. It keeps the view in its field, replacing any
     * earlier one, then hands this presenter to the view through attachPresenter.
     */
    @Override
    public void bindAgentView(AgentView view) {
        this.agentView = view;
        view.attachPresenter(this);
    }

    @Override
    public void bindLoginView(LoginView view) {
        this.loginView = view;
        view.attachPresenter(this);
    }

    @Override
    public void bindPasswordLoginView(PasswordLoginView view) {
        this.passwordLoginView = view;
        view.attachPresenter(this);
    }

    @Override
    public void bindGasOrderListView(GasOrderListView view) {
        this.gasOrderListView = view;
        view.attachPresenter(this);
    }

    @Override
    public void loadGasOrders() {
        // Requires a logged-in user, because getUserInfo() is dereferenced without a check. It
        // also requires gasOrderListView to be bound, because the callbacks use it unguarded.
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("token", AppUtils.generateSign());
        params.put("user_id", String.valueOf(AppUtils.getUserInfo().getId()));

        // Unlike the login chains, doOnSubscribe here only shows loading. The request is held in
        // disposables through the outer add alone.
        disposables.add(apiService.getOrderList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        gasOrderListView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        gasOrderListView.hideLoading();
                        if (resp.getCode() == 2000) {

                            // The response list is copied into a new ArrayList before sorting.
                            // Collections.sort then reorders the copy, not the list inside the
                            // response.
                            ArrayList data = new ArrayList<>(resp.getData());
                            Collections.sort(data, new GasOrderComparator(this));
                            // The view receives the sorted copy, never the raw response data.
                            gasOrderListView.showGasOrders(data);

                        } else if (resp.getCode() == 5008) {
                            // On 5008 the whole load repeats, including the user lookup and a new
                            // sign.
                            loadGasOrders();
                        } else {
                            gasOrderListView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        gasOrderListView.hideLoading();
                        // Any failure, including one thrown by the sort above, ends here with the
                        // loading indicator hidden.
                        gasOrderListView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Sends content as the text field for the stored user. Neither commentView nor the user is
     * checked before getId() and the callbacks, so both must exist. The inner class captures the
     * same content string and sends it again if the server answers 5008.
     */
    @Override
    public void sendComment(String content) {
        String token = AppUtils.generateSign();

        HashMap<String, String> params = new HashMap<>();
        // The user id is read before the map is filled. A null user throws here, before any
        // request is built.
        String uid = String.valueOf(AppUtils.getUserInfo().getId());
        params.put("appid", "YOUR_APP_ID");
        params.put("token", token);
        params.put("user_id", uid);
        params.put("text", content);

        disposables.add(apiService.createReport(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        commentView.showLoading();
                        disposables.add((Disposable) disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        commentView.hideLoading();
                        if (resp.getCode() == 2000) {
                            // onCommentSent is the only success signal; the response data is not
                            // read.
                            commentView.onCommentSent();
                        } else if (resp.getCode() == 5008) {
                            // content is the method parameter captured by this inner class, so the
                            // rerun posts exactly the same text.
                            sendComment(content);
                        } else {
                            commentView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        commentView.hideLoading();
                        commentView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Binds the card screen that bindCard() reads the card number and password from. bindCard()
     * does not check this field.
     */
    @Override
    public void bindCardBindView(CardBindView view) {
        this.cardBindView = view;
        view.attachPresenter(this);
    }

    /**
     * Binds the screen read by updateProfile(). That method returns early while this has not been
     * called.
     */
    @Override
    public void bindProfileView(ProfileView view) {
        this.profileView = view;
        view.attachPresenter(this);
    }

    /**
     * Binds the screen used by sendResetCode(), resetAccount() and resetPassword(). All three
     * return early while it is unbound.
     */
    @Override
    public void bindResetView(ResetPasswordView view) {
        this.resetView = view;
        view.attachPresenter(this);
    }

    /**
     * Loads member details for the stored user and shows them on agentView when bound. agentView
     * is optional throughout: loading, results and errors are all skipped while it is null, but
     * the request still runs.
     */
    @Override
    public void loadUserInfo() {
        String token = AppUtils.generateSign();

        UserInfo user = AppUtils.getUserInfo();
        // Returns quietly when no user is stored; no request is made and no loading is shown.
        if (user == null) return;
        // This chain has no doOnSubscribe, so loading is shown here, synchronously, before the
        // request is built.
        if (agentView != null) {
            agentView.showLoading();
        }

        // The stored user's username, not its id, is sent as mobile_phone.
        String mobile = user.getUsername();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_phone", mobile);
        params.put("appid", "YOUR_APP_ID");
        params.put("token", token);

        disposables.add(apiService.getMemberInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        // agentView is checked again when the response arrives, because it can be
                        // bound or replaced after the request starts. While it is null the whole
                        // response, 5008 included, is ignored and no rerun happens.
                        if (agentView != null) {
                            agentView.hideLoading();
                            if (resp.getCode() == 2000) {
                                // The result is only shown. Unlike the login paths, this UserInfo
                                // is not written to AppUtils or CacheUtils.
                                UserInfo info = (UserInfo) resp.getData().get(0);
                                agentView.showUserInfo(info);
                            } else if (resp.getCode() == 5008) {
                                loadUserInfo();
                            } else {
                                agentView.showError(resp.getMessage());
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        if (agentView != null) {
                            // Here the error is shown before loading is hidden, the reverse of the
                            // other error handlers.
                            agentView.showError(AppUtils.getErrorMessage(context, t));
                            agentView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * Sends the four profile fields from profileView for the stored user. It returns without a
     * message when either the view or the user is missing. The values go out exactly as the view
     * returns them, with no validation, so empty strings are sent as empty fields.
     */
    @Override
    public void updateProfile() {
        if (profileView == null) return;

        UserInfo user = AppUtils.getUserInfo();
        if (user == null) return;

        String gender = profileView.getGender();
        String birthday = profileView.getBirthday();
        String wechat = profileView.getWechat();
        String phone = profileView.getPhone();
        String token = AppUtils.generateSign();

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        // The local user above serves only the null check. The id is read by calling getUserInfo()
        // again.
        params.put("user_id", String.valueOf(AppUtils.getUserInfo().getId()));
        params.put("token", token);
        params.put("gender", gender);
        params.put("phone", phone);
        params.put("wechat", wechat);
        params.put("birthday", birthday);

        disposables.add(apiService.setProfile(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        disposables.add((Disposable) disposable);
                        profileView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        profileView.hideLoading();
                        if (resp.getCode() == 2000) {
                            // Success only notifies the view; nothing stored locally is changed
                            // here.
                            profileView.onProfileUpdated();
                        } else if (resp.getCode() == 5008) {
                            updateProfile();
                        } else {
                            profileView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        profileView.hideLoading();
                        profileView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Requests an SMS code for the phone on the reset screen, and only the phone format is
     * checked. It uses the same endpoint and type value "1" as sendLoginCode() and
     * sendVerifyCode(). Those two differ only in the view they read and update.
     */
    @Override
    public void sendResetCode() {
        if (resetView == null) return;

        String mobile = resetView.getPhone();

        // An invalid phone stops here before any sign is generated or request is made.
        if (!AppUtils.isPhoneNumber(mobile)) {
            resetView.showError(context.getString(R.string.error_phone));
            return;
        }

        String token = AppUtils.generateSign();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_phone", mobile);
        params.put("appid", "YOUR_APP_ID");
        params.put("token", token);
        params.put("type", "1");

        disposables.add(apiService.sendRegisterSms(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        disposables.add((Disposable) disposable);
                        resetView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        resetView.hideLoading();
                        if (resp.getCode() == 2000) {
                            ToastUtil.showToast(context, "验证码已发送");
                            // startCountdown is called only on code 2000, so a failed send leaves
                            // the view's countdown untouched.
                            resetView.startCountdown();
                        } else if (resp.getCode() == 5008) {
                            sendResetCode();
                        } else {
                            resetView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        resetView.hideLoading();
                        resetView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Verifies the SMS code entered on the reset screen. Checks run as phone, code, password
     * match, then agreement; for example, code "123456" with passwords "abc" and "abd" stops at
     * the mismatch. The passwords are compared locally but not sent: the request carries only
     * phone, code, appid and token.
     */
    @Override
    public void resetAccount() {
        if (resetView == null) return;

        String mobile = resetView.getPhone();
        String code = resetView.getVerifyCode();
        String password = resetView.getPassword();
        String repassword = resetView.getRepassword();

        if (!AppUtils.isPhoneNumber(mobile)) {
            resetView.showError(context.getString(R.string.error_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            resetView.showError(context.getString(R.string.error_verify_code));
            return;
        }
        // getPassword() must not return null, because equals is called on it. A null repassword
        // with a non-null password simply counts as a mismatch.
        if (!password.equals(repassword)) {
            resetView.showError("两次密码输入不一致，请确认后输入");
            return;
        }
        if (!resetView.isAgreementChecked()) {
            resetView.showError(context.getString(R.string.error_agreement));
            return;
        }

        String token = AppUtils.generateSign();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_phone", mobile);
        params.put("appid", "YOUR_APP_ID");
        params.put("verify_code", code);
        params.put("token", token);

        disposables.add(apiService.verifySmsCode(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        disposables.add((Disposable) disposable);
                        resetView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        resetView.hideLoading();
                        if (resp.getCode() == 2000) {
                            // Success only calls onVerifySuccess; the response data is not read
                            // and nothing is stored.
                            resetView.onVerifySuccess();
                        } else if (resp.getCode() == 5008) {
                            resetAccount();
                        } else {
                            resetView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        resetView.hideLoading();
                        resetView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Sends the phone and both password entries from the reset screen, with no local checks. The
     * server receives password and repassword as separate fields. The phone is read again from the
     * view rather than kept from resetAccount().
     */
    @Override
    public void resetPassword() {
        if (resetView == null) return;

        String mobile = resetView.getPhone();
        String token = AppUtils.generateSign();
        String password = resetView.getPassword();
        String repassword = resetView.getRepassword();

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("mobile_phone", mobile);
        params.put("token", token);
        params.put("password", password);
        params.put("repassword", repassword);

        disposables.add(apiService.registerByPassword(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        disposables.add((Disposable) disposable);
                        resetView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        resetView.hideLoading();
                        if (resp.getCode() == 2000) {
                            // onResetSuccess is the only outcome of code 2000; no user data is
                            // read from the response.
                            resetView.onResetSuccess();
                        } else if (resp.getCode() == 5008) {
                            resetPassword();
                        } else {
                            resetView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        resetView.hideLoading();
                        resetView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Registers with the phone and password from registerView. Only the phone format and the match
     * of the two entries are checked, so an empty password matching an empty repassword passes.
     * Only the password field is sent, not repassword.
     */
    @Override
    public void registerWithPassword() {
        if (registerView == null) return;

        String mobile = registerView.getPhone();
        String token = AppUtils.generateSign();
        String password = registerView.getPassword();
        String repassword = registerView.getRepassword();

        if (!AppUtils.isPhoneNumber(mobile)) {
            registerView.showError(context.getString(R.string.error_phone));
            return;
        }
        // password must be non-null for equals. Two different entries such as "abc" and "abd" stop
        // here with a fixed message.
        if (!password.equals(repassword)) {
            registerView.showError("密码输入不一致，请确认后输入");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("mobile_phone", mobile);
        params.put("token", token);
        params.put("password", password);

        disposables.add(apiService.changePassword(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        disposables.add((Disposable) disposable);
                        registerView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        registerView.hideLoading();
                        if (resp.getCode() == 2000) {
                            // Success calls onRegisterSuccess, but the response data is not
                            // stored, so this path saves no login.
                            registerView.onRegisterSuccess();
                        } else if (resp.getCode() == 5008) {
                            registerWithPassword();
                        } else {
                            registerView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        registerView.hideLoading();
                        registerView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Same SMS request as sendResetCode(), driven by loginView. It checks only the phone format
     * before sending.
     */
    @Override
    public void sendLoginCode() {
        if (loginView == null) return;

        String mobile = loginView.getPhone();
        if (!AppUtils.isPhoneNumber(mobile)) {
            loginView.showError(context.getString(R.string.error_phone));
            return;
        }

        String token = AppUtils.generateSign();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_phone", mobile);
        params.put("appid", "YOUR_APP_ID");
        params.put("token", token);
        params.put("type", "1");

        disposables.add(apiService.sendRegisterSms(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        disposables.add((Disposable) disposable);
                        loginView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        loginView.hideLoading();
                        if (resp.getCode() == 2000) {
                            ToastUtil.showToast(context, "验证码已发送");
                            loginView.startCountdown();
                        } else if (resp.getCode() == 5008) {
                            sendLoginCode();
                        } else {
                            loginView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        loginView.hideLoading();
                        loginView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Same SMS request as sendResetCode(), but it reads and updates registerView.
     * registerAccount() verifies a code entered on the same view.
     */
    @Override
    public void sendVerifyCode() {
        if (registerView == null) return;

        String mobile = registerView.getPhone();

        if (!AppUtils.isPhoneNumber(mobile)) {
            registerView.showError(context.getString(R.string.error_phone));
            return;
        }

        String token = AppUtils.generateSign();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_phone", mobile);
        params.put("appid", "YOUR_APP_ID");
        params.put("token", token);
        params.put("type", "1");

        disposables.add(apiService.sendRegisterSms(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        disposables.add((Disposable) disposable);
                        registerView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        registerView.hideLoading();
                        if (resp.getCode() == 2000) {
                            ToastUtil.showToast(context, "验证码已发送");
                            registerView.startCountdown();
                        } else if (resp.getCode() == 5008) {
                            sendVerifyCode();
                        } else {
                            registerView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        registerView.hideLoading();
                        registerView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Verifies the SMS code on the register screen. It runs the same checks in the same order as
     * resetAccount(): phone, non-empty code, matching passwords, agreement. Only phone and code
     * are sent, and success just calls onVerifySuccess on registerView.
     */
    @Override
    public void registerAccount() {
        if (registerView == null) return;

        String mobile = registerView.getPhone();
        String code = registerView.getVerifyCode();
        String password = registerView.getPassword();
        String repassword = registerView.getRepassword();

        if (!AppUtils.isPhoneNumber(mobile)) {
            registerView.showError(context.getString(R.string.error_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            registerView.showError(context.getString(R.string.error_verify_code));
            return;
        }
        if (!password.equals(repassword)) {
            registerView.showError("两次密码输入不一致，请确认后输入");
            return;
        }
        if (!registerView.isAgreementChecked()) {
            registerView.showError(context.getString(R.string.error_agreement));
            return;
        }

        String token = AppUtils.generateSign();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_phone", mobile);
        params.put("appid", "YOUR_APP_ID");
        params.put("verify_code", code);
        params.put("token", token);

        disposables.add(apiService.verifySmsCode(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        disposables.add((Disposable) disposable);
                        registerView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        registerView.hideLoading();
                        if (resp.getCode() == 2000) {
                            registerView.onVerifySuccess();
                        } else if (resp.getCode() == 5008) {
                            registerAccount();
                        } else {
                            registerView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        registerView.hideLoading();
                        registerView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Binds the screen used by sendComment(). That method calls this field without a null check,
     * so binding must come first.
     */
    @Override
    public void bindCommentView(CommentView view) {
        this.commentView = view;
        view.attachPresenter(this);
    }

    /**
     * Verifies the SMS code from loginView after the phone, code and agreement checks; no password
     * is involved. Success only calls onVerifySuccess, and this path stores no user.
     */
    @Override
    public void loginWithCode() {
        if (loginView == null) return;

        String mobile = loginView.getPhone();
        String code = loginView.getVerifyCode();

        if (!AppUtils.isPhoneNumber(mobile)) {
            loginView.showError(context.getString(R.string.error_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            loginView.showError(context.getString(R.string.error_verify_code));
            return;
        }
        if (!loginView.isAgreementChecked()) {
            loginView.showError(context.getString(R.string.error_agreement));
            return;
        }

        String token = AppUtils.generateSign();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_phone", mobile);
        params.put("appid", "YOUR_APP_ID");
        params.put("verify_code", code);
        params.put("token", token);

        disposables.add(apiService.verifySmsCode(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        disposables.add((Disposable) disposable);
                        loginView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        loginView.hideLoading();
                        if (resp.getCode() == 2000) {
                            loginView.onVerifySuccess();
                        } else if (resp.getCode() == 5008) {
                            loginWithCode();
                        } else {
                            loginView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        loginView.hideLoading();
                        loginView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Binds the list used by loadRechargeOrders(). That method does not check this field, so bind
     * before loading.
     */
    @Override
    public void bindRechargeOrderListView(RechargeOrderListView view) {
        this.rechargeOrderListView = view;
        view.attachPresenter(this);
    }

    /**
     * Binds the list that loadRebateOrders() fills.
     */
    @Override
    public void bindRebateOrderListView(RebateOrderListView view) {
        this.rebateOrderListView = view;
        view.attachPresenter(this);
    }

    /**
     * Binds the screen used by registerWithPassword(), sendVerifyCode() and registerAccount().
     * Each of them returns early while it is unbound.
     */
    @Override
    public void bindRegisterView(RegisterView view) {
        this.registerView = view;
        view.attachPresenter(this);
    }

    /**
     * Fetches agent data with only appid and token and no user fields, so it can run without a
     * stored user. Unlike loadUserInfo(), it uses agentView with no null check, so the view must
     * be bound.
     */
    @Override
    public void loadAgents() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("token", AppUtils.generateSign());

        disposables.add(apiService.getAgentById(params).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        agentView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        agentView.hideLoading();
                        if (resp.getCode() == 2000) {
                            // The whole data list goes to the view, while only its first element
                            // is cast to AppConfig and cached under key_gent_data. An empty list
                            // makes get(0) throw after the view was updated, so the error consumer
                            // also shows a message.
                            agentView.showAgents(resp.getData());

                            AppConfig config = (AppConfig) resp.getData().get(0);
                            CacheUtils.saveCache("key_gent_data", config);
                        } else if (resp.getCode() == 5008) {
                            loadAgents();
                        } else {
                            agentView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        agentView.hideLoading();
                        agentView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Sends only the phone number from loginView, with no local checks. On code 2000 it stores the
     * returned user exactly like loginWithPassword(): the first data item is saved through
     * AppUtils and CacheUtils, then onLoginSuccess is called.
     */
    @Override
    public void loginWithVerifiedPhone() {
        if (loginView == null) return;

        String mobile = loginView.getPhone();
        String token = AppUtils.generateSign();

        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_phone", mobile);
        params.put("token", token);
        params.put("appid", "YOUR_APP_ID");

        disposables.add(apiService.register(params).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        disposables.add((Disposable) disposable);
                        loginView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        loginView.hideLoading();
                        if (resp.getCode() == 2000) {

                            UserInfo info = (UserInfo) resp.getData().get(0);
                            AppUtils.saveLoginInfo(info);
                            CacheUtils.saveCache("key_user_info", info);

                            loginView.onLoginSuccess();
                        } else if (resp.getCode() == 5008) {
                            loginWithVerifiedPhone();
                        } else {
                            loginView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        loginView.hideLoading();
                        loginView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Loads recharge orders for the stored user. Neither the user nor rechargeOrderListView is
     * checked, so both must be present. A missing user throws at getId() before any request is
     * built.
     */
    @Override
    public void loadRechargeOrders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("token", AppUtils.generateSign());
        params.put("user_id", String.valueOf(AppUtils.getUserInfo().getId()));

        disposables.add(apiService.getRechargeOrders(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        rechargeOrderListView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        rechargeOrderListView.hideLoading();
                        if (resp.getCode() == 2000) {

                            // Copied before sorting, as in the gas order list, so the response's
                            // own list keeps its order.
                            ArrayList data = new ArrayList<>(resp.getData());
                            // As in loadGasOrders(), `this` here is the Consumer, not the
                            // presenter.
                            Collections.sort(data, new RechargeOrderComparator(this));
                            rechargeOrderListView.showRechargeOrders(data);

                        } else if (resp.getCode() == 5008) {
                            loadRechargeOrders();
                        } else {
                            rechargeOrderListView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        rechargeOrderListView.hideLoading();
                        rechargeOrderListView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    @Override
    public void loadRebateOrders() {
        // Guards against a missing user before getId() is used below. rebateOrderListView is not checked
        // and must already be bound.
        if (AppUtils.getUserInfo() == null) return;

        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppUtils.generateSign());
        params.put("appid", "YOUR_APP_ID");
        params.put("user_id", String.valueOf(AppUtils.getUserInfo().getId()));

        disposables.add(apiService.queryTaokeOrders(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        rebateOrderListView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        rebateOrderListView.hideLoading();
                        if (resp.getCode() == 2000) {
                            // The copy is what gets sorted and what showRebateOrders receives.
                            ArrayList data = new ArrayList<>(resp.getData());
                            Collections.sort(data, new RebateOrderComparator(this));
                            rebateOrderListView.showRebateOrders(data);
                        } else if (resp.getCode() == 5008) {
                            // A 5008 rerun repeats the user check too, so if the user has been
                            // cleared in the meantime the retries end quietly.
                            loadRebateOrders();
                        } else {
                            rebateOrderListView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        rebateOrderListView.hideLoading();
                        rebateOrderListView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Binds a card for the stored user from the number and password on cardBindView. It returns
     * silently when no user is stored. An empty number or password each gets its own resource
     * message, with the number checked first. The request carries user_id, card, card_pass and
     * token.
     */
    @Override
    public void bindCard() {
        if (AppUtils.getUserInfo() == null) return;

        String number = cardBindView.getCardNumber();
        String password = cardBindView.getCardPassword();

        if (TextUtils.isEmpty(number)) {
            cardBindView.showError(context.getString(R.string.error_card));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            cardBindView.showError(context.getString(R.string.error_card_password));
            return;
        }

        String token = AppUtils.generateSign();
        int uid = AppUtils.getUserInfo().getId();

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(uid));
        params.put("card", number);
        params.put("card_pass", password);
        params.put("token", token);

        disposables.add(apiService.rechargeCard(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) throws Exception {
                        // The submit control is disabled as the request subscribes. It is enabled
                        // again in both the result consumer and the error consumer, before loading
                        // is hidden.
                        cardBindView.disableSubmit();
                        cardBindView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        ApiResponse resp = (ApiResponse) value;
                        cardBindView.enableSubmit();
                        cardBindView.hideLoading();
                        if (resp.getCode() == 2000) {
                            cardBindView.showBindSuccess();
                        } else if (resp.getCode() == 5008) {
                            // On 5008 bindCard() runs again and re-reads the card fields. Submit
                            // was re-enabled above and is disabled again when the rerun
                            // subscribes.
                            bindCard();
                        } else {
                            cardBindView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable t = (Throwable) throwable;
                        cardBindView.enableSubmit();
                        cardBindView.hideLoading();
                        cardBindView.showError(AppUtils.getErrorMessage(context, t));
                    }
                }));
    }

    /**
     * Disposes the shared CompositeDisposable, cancelling every request still running. Once
     * disposed, a CompositeDisposable disposes anything added to it at once, so actions called
     * afterwards have their requests cancelled immediately. The view fields are left as they are.
     */
    @Override
    public void dispose() {
        disposables.dispose();
    }
}
