/*
 * Supplies the phone, the code, the new password, its repeat and the agreement tick; receives the
 * countdown start, verification success and reset success.
 */
package app.auth.presenter;

/** Reset password: SMS code, then the new password is set. */
public interface ResetPasswordView {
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

    void onResetSuccess();
}
