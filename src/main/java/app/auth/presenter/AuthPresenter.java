/*
 * Declares one presenter for all the account screens. Each bind method hands a screen's view to
 * the presenter, and the action methods then run that screen's request. Only sendComment takes an
 * argument (its content), so phone numbers, codes and passwords must come from the bound view's
 * getters. The same view is where loading, errors and success are reported back.
 */
package app.auth.presenter;

/**
 * What the user tab and the login, register, profile, card, feedback and order screens ask of
 * their presenter. Each screen binds itself with its bind method before calling the others.
 */
public interface AuthPresenter {
    void bindAgentView(AgentView view);

    void bindLoginView(LoginView view);

    void bindPasswordLoginView(PasswordLoginView view);

    void bindRegisterView(RegisterView view);

    void bindResetView(ResetPasswordView view);

    void bindProfileView(ProfileView view);

    void bindCardBindView(CardBindView view);

    void bindCommentView(CommentView view);

    void bindRechargeOrderListView(RechargeOrderListView view);

    void bindGasOrderListView(GasOrderListView view);

    void bindRebateOrderListView(RebateOrderListView view);

    void loginWithPassword();

    void sendLoginCode();

    void loginWithCode();

    void loginWithVerifiedPhone();

    void sendVerifyCode();

    void registerAccount();

    void registerWithPassword();

    void sendResetCode();

    void resetAccount();

    void resetPassword();

    void loadUserInfo();

    void loadAgents();

    void updateProfile();

    void bindCard();

    void sendComment(String content);

    void loadGasOrders();

    void loadRechargeOrders();

    void loadRebateOrders();

    void dispose();
}
