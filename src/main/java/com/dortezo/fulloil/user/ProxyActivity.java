/*
 * Fills the agent contact screen from cached data: the AppConfig stored under key_gent_data
 * supplies the phone, the service hours and the message.
 */
package com.dortezo.fulloil.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.AppConfig;
import app.util.CacheUtils;

import com.dortezo.fulloil.R;

/** 代理商申请 (members only): shows the agent data UserPresenter.loadAgents cached under key_gent_data. */
public class ProxyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy);
        AppConfig agent = (AppConfig) CacheUtils.get("key_gent_data");
        // With nothing cached, the layout keeps its default texts; this screen sends no request to
        // fetch the data.
        if (agent == null) return;
        ((TextView) findViewById(R.id.tv_proxy_phone)).setText(agent.getContact_phone());
        ((TextView) findViewById(R.id.tv_proxy_service_time)).setText(agent.getService_time());
        ((TextView) findViewById(R.id.tv_proxy_message)).setText(agent.getRoll_message());
    }
}
