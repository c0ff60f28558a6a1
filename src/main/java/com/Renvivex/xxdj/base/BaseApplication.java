/*
 * Sets up process-wide state at startup. Loading the class registers default refresh header and
 * footer creators for SmartRefreshLayout. attachBaseContext installs MultiDex and gives non-main
 * processes their own WebView data directory. onCreate stores the singleton, starts crash
 * reporting with uploads limited to the main process, and then configures the recorder, router and
 * dialog style. clearLoginData removes the stored token keys during the logout sequence
 * SettingActivity runs.
 */
package com.Renvivex.xxdj.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;

import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import app.util.PrefsUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class BaseApplication extends Application {

    /**
     * Assigned at the start of onCreate; getInstance returns null before that, including during
     * attachBaseContext.
     */
    public static BaseApplication instance;

    static {
        //设置全局的下拉刷新Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);    //设置刷新头主题颜色
                return new MaterialHeader(context);
            }
        });

        //设置全局的下拉加载更多底部
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(16.0F);
            }
        });
    }


    /**
     * Reads the first line of /proc/<pid>/cmdline, where the name ends in NUL bytes; trim strips
     * them because it removes every char at or below space. Returns null when the file cannot be
     * read, and readLine gives null for an empty file.
     */
    public static String readProcessCmdline(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The reader is closed on every path; a failure to close is only printed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed before any class in a secondary dex is loaded, hence its
        // place right after super.
        MultiDex.install(this);
        setWebViewDataDirectorySuffix(this);
    }

    public final void initRouter() {
        ARouter.init(this);
    }

    public final void initDialogSettings(){
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.titleTextInfo = new TextInfo().setBold(false);
        DialogSettings.buttonTextInfo = new TextInfo().setFontSize(14).setBold(true).setFontColor(getResources().getColor(R.color.colorPrimary));;
        DialogSettings.autoShowInputKeyboard = true;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code reached from the calls below can use getInstance.
        instance = this;
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = readProcessCmdline(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads come from the main process only: with package x, process x gives true and x:push
        // gives false, and an unreadable name also gives true.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);

        RecordManager.getInstance().init(this, false);//在application中配置
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);

        RecordManager recorder = RecordManager.getInstance();
        RecordConfig recordConfig = RecordManager.getInstance().getRecordConfig();
        recordConfig.setSampleRate(16000);
        recorder.changeRecordConfig(recordConfig);

        recorder = RecordManager.getInstance();
        recordConfig = RecordManager.getInstance().getRecordConfig();
        recordConfig.setEncodingConfig(3);
        recorder.changeRecordConfig(recordConfig);

        // ARouter build calls in activities need this init to have run.
        initRouter();
        initDialogSettings();
        XXPermissions.setDebugMode(true);
    }

    public void setWebViewDataDirectorySuffix(Context context) {
        // From API 28, processes of one app may not share a WebView data directory, so each
        // process whose name differs from the package name uses that name as its suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(context);
            if (!context.getPackageName().equals(processName)){
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 获取当前进程名
     *
     * @param context 上下文对象
     * @return 进程名称
     */
    public String getCurrentProcessName(Context context) {


        if (context == null) {
            return null;
        }

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // Scans the running processes for this pid; returns null for a null context, for no
            // match, or when the lookup throws.
            for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {

                if (procInfo.pid == android.os.Process.myPid()) {

                    return procInfo.processName;
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * 清除登录数据
     */
    public void clearLoginData() {
        //清除token
        PrefsUtil.clearKey(this, "token", null);
        // TOKEN_DE and VERIFY_DE are the keys putTokenDetail and putDriverDetail write the token
        // and verification details under; logout calls this after stopping the heartbeat and
        // before closing screens.
        PrefsUtil.clearKey(this, "TOKEN_DETAILS", "TOKEN_DE");
        PrefsUtil.clearKey(this, "DRIVER_DETAILS", "VERIFY_DE");

    }

}
