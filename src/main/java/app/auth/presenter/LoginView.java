/*
 * Read for the phone, the code and the agreement tick; told to start the code countdown and of
 * verification and login success.
 */
package app.auth.presenter;

/** Phone + SMS code login. */
public interface LoginView {
    void attachPresenter(Object presenter);

    String getPhone();

    String getVerifyCode();

    boolean isAgreementChecked();

    void showLoading();

    void hideLoading();

    void showError(String message);

    void startCountdown();

    void onVerifySuccess();

    void onLoginSuccess();
}
