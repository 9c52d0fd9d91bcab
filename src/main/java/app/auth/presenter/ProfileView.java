/*
 * The presenter reads gender, birthday, WeChat and phone from it, and reports loading, errors and
 * the saved update.
 */
package app.auth.presenter;

/** Member profile: gender, birthday, WeChat and phone. */
public interface ProfileView {
    void attachPresenter(Object presenter);

    String getGender();

    String getBirthday();

    String getWechat();

    String getPhone();

    void showLoading();

    void hideLoading();

    void showError(String message);

    void onProfileUpdated();
}
