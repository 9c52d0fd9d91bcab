/*
 * The presenter reads the card number and password from it, toggles the submit button and reports
 * loading, errors and success.
 */
package app.auth.presenter;

/** Member recharge with a prepaid card number and password. */
public interface CardBindView {
    void attachPresenter(Object presenter);

    String getCardNumber();

    String getCardPassword();

    void disableSubmit();

    void enableSubmit();

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showBindSuccess();
}
