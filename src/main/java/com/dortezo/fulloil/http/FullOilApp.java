/*
 * Runs once when the process starts: onCreate initialises CacheUtils with the application, then
 * starts the QbSdk X5 environment on the application context with a callback that only logs the
 * view-initialisation result.
 */
package com.dortezo.fulloil.http;

import androidx.multidex.MultiDexApplication;

import com.tencent.mm.opensdk.utils.Log;
import com.tencent.smtt.sdk.QbSdk;

import app.util.CacheUtils;

public class FullOilApp extends MultiDexApplication {
    public final void initX5Environment() {

        // onViewInitFinished receives the success flag and logs it at error level;
        // onCoreInitFinished is left empty.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override

            public void onViewInitFinished(boolean arg0) {

                // x5內核初始化完成的回调

                Log.e("FullOilApp"," onViewInitFinished is ======== >>> " + arg0 );

            }



            @Override

            public void onCoreInitFinished() {



            }

        };

        //x5内核初始化接口

        QbSdk.initX5Environment (getApplicationContext() , cb );
    }
    @Override public void onCreate() {
        super.onCreate();

        CacheUtils.init(this);

        initX5Environment();
    }
}
