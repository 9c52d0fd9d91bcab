/*
 * Loading, error and sent callbacks; the feedback text itself goes to sendComment.
 */
package app.auth.presenter;

/** Feedback sent to the server. */
public interface CommentView {
    void attachPresenter(Object presenter);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void onCommentSent();
}
