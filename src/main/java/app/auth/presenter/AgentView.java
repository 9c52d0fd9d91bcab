/*
 * Callbacks for the user tab: a loading indicator, an error text, the member's info and the list
 * of agent configs.
 */
package app.auth.presenter;

import java.util.List;

import app.model.AppConfig;
import app.model.UserInfo;

/** The user tab: member info and agent data. */
public interface AgentView {
    void attachPresenter(Object presenter);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showUserInfo(UserInfo userInfo);

    void showAgents(List<AppConfig> agents);
}
