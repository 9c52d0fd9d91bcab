/*
 * Read for the phone, the password and the agreement tick; told of loading, errors and a
 * successful login.
 */
package app.auth.presenter;

/** Phone + password login. */
public interface PasswordLoginView {
    void attachPresenter(Object presenter);

    String getPhone();

    String getPassword();

    boolean isAgreementChecked();

    void showLoading();

    void hideLoading();

    void showError(String message);

    void onLoginSuccess();
}
