/*
 * Supplies the phone, the code, the password, its repeat and the agreement tick; receives the
 * countdown start, verification success before the password step, and registration success.
 */
package app.auth.presenter;

/** Register: SMS code, then the password is set. */
public interface RegisterView {
    void attachPresenter(Object presenter);

    String getPhone();

    String getVerifyCode();

    String getPassword();

    String getRepassword();

    boolean isAgreementChecked();

    void showLoading();

    void hideLoading();

    void showError(String message);

    void startCountdown();

    void onVerifySuccess();

    void onRegisterSuccess();
}
