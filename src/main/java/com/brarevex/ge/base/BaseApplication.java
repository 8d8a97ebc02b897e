/*
 * Application subclass that sets up process-wide services and a crash handler. Loading the class
 * registers default refresh header and footer creators, and attachBaseContext installs MultiDex.
 * onCreate stores the instance, initializes the networking, directory, image-loading and logging
 * helpers, and installs the crash handler last. On an uncaught exception, the handler saves the
 * stack traces to a timestamped file when storage write permission is granted, then kills the
 * process.
 */
package com.brarevex.ge.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import com.android.photo.PhotoConfig;
import com.bumptech.glide.Glide;
import com.brarevex.ge.http.DirectoryManager;
import com.brarevex.ge.http.volley.NetClient;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.xutils.x;

public class BaseApplication extends Application {

    /**
     * Set in onCreate, so getContext returns null for any code that runs before the application is
     * created.
     */
    @SuppressLint("StaticFieldLeak")
    private static BaseApplication ctx;

    /**
     * Replaces the default handler for every thread instead of chaining to it, so the platform's
     * own crash handling is skipped.
     */
    @SuppressLint("WrongConstant")
    private void cauchException() {
        Thread.setDefaultUncaughtExceptionHandler(new RunCaughtExceptionHandler());
    }

    static {
        //刷新控件的默认头部和底部（2.x 不再自带，没有时 autoRefresh 不会刷新）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public BaseApplication() {}

    public static BaseApplication getContext() {return ctx;}

    public int loginFlag = 0;

    /**
     * MultiDex must be installed here, before onCreate, so that anything running afterwards can
     * load classes from secondary dex files.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //分包方法
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ctx = this;
        x.Ext.init(this);
        x.Ext.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        DirectoryManager.init(this);
        NetClient.init(this);
        // Photo loading is delegated to Glide, which loads each URL straight into the given view.
        PhotoConfig.getInstance().setImageLoader((context, url, imageView) ->
                Glide.with(context).load(url).into(imageView));
        //日志输出格式
        PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .build();
        //日志不输出
        Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter() {
            // Returning false for every priority and tag means no Logger call produces output.
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
        // Installed last, so an exception thrown by an earlier initialization step is not caught
        // by this handler.
        cauchException();
    }

    /**
     * Returns null if writing throws, and an empty string if the crash folder can't be made.
     * Otherwise it returns the timestamped name, even when storage isn't mounted and nothing was
     * written.
     */
    private String saveCatchInfo2File(Throwable ex) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();

        try {
            // Names have one-second resolution, so two crashes in the same second map to the same
            // file, which FileOutputStream then overwrites.
            String timestamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
            String fileName = timestamp + ".txt";
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStorageDirectory() + "/hyge/" +
                        getPackageName() + "/crash/";
                File dir = new File(path);
                if (!dir.exists() && !dir.mkdirs()) {
                    return "";
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(result.getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            Log.e("error", "an error occured while writing file..." + e.getMessage());
        }
        return null;
    }

    private class RunCaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // Without the write permission nothing is saved; the process is killed either way.
            boolean hasPermission = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (hasPermission) {
                String fileName = saveCatchInfo2File(e);
                Log.e("error", "crash日志" + fileName);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
