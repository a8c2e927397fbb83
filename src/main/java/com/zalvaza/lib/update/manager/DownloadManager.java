/*
 * Compares an update's version code with the installed app's and, when the update is newer, asks
 * the user in a dialog. On confirmation it downloads the package on a background thread, shows
 * progress in a notification and hands the finished file to the system installer. Callers get the
 * shared instance with the current Activity, fill in the package details through the chainable
 * setters, then call download(); the values stay on the single instance between uses. Dialog,
 * toast and installer steps run on the main thread, with the worker thread posting back through a
 * main-looper Handler.
 */
package com.zalvaza.lib.update.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zalvaza.lib.update.config.UpdateConfiguration;
import com.zalvaza.lib.util.ZSUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static final String TAG = "ZS_UPDATE";
    private static final String CHANNEL_ID = "zs_update";
    /**
     * One id serves every notification of a download, so progress, completion and failure replace
     * one another instead of stacking.
     */
    private static final int NOTIFY_ID = 1011;

    private static DownloadManager instance;

    /**
     * Creates the instance on first use and replaces its activity on every call, so the dialog,
     * toasts and installer use the most recent Activity passed in; all other fields keep their
     * earlier values.
     */
    public static synchronized DownloadManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Bound to the main looper so the worker thread can post the install and the failure toast
     * back to the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Activity activity;
    private String apkName;
    private String apkUrl;
    private boolean showNewerToast;
    private int apkVersionCode;
    private String apkVersionName;
    private String apkSize;
    private String apkDescription;
    private int smallIcon;
    /**
     * showUpdateDialog reads this without a null check, so setConfiguration must not be given
     * null.
     */
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager() {
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * The dialog appears only when apkVersionCode is strictly greater than the installed code. If
     * package info cannot be read, the installed code is 0, so any positive apkVersionCode, such
     * as 5, counts as newer. Equal or lower codes show the up-to-date toast only when
     * showNewerToast is set.
     */
    public void download() {
        int versionCode = ZSUtils.getVersionCode(activity);
        Log.d(TAG, "download apkVersionCode=" + apkVersionCode + ", versionCode=" + versionCode);
        if (apkVersionCode > versionCode) {
            showUpdateDialog();
        } else if (showNewerToast) {
            Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    private void showUpdateDialog() {
        // A forced upgrade makes the dialog non-cancelable and drops the later button, leaving
        // only the update button.
        boolean forced = configuration.isForcedUpgrade();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("版本：" + apkVersionName + "\n大小：" + apkSize + "\n\n" + apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload();
                    }
                });
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /**
     * apkName, apkUrl and smallIcon are copied into locals before the thread starts, so setter
     * calls made while the download runs don't affect it.
     */
    private void startDownload() {
        final Context context = activity.getApplicationContext();
        final String name = apkName;
        final String url = apkUrl;
        final int icon = smallIcon;
        // Prefers the external cache directory and falls back to the internal cache when the
        // external one is unavailable (null).
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        final File file = new File(dir, name);
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from API 26 on; creating an existing channel id again does
        // not fail, so this repeats on each download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        Log.d(TAG, "startDownload " + url + " -> " + file);

        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // Posts 0% before connecting, so the notification appears even while the
                    // connection is slow.
                    nm.notify(NOTIFY_ID, progress(context, icon, name, 0));
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    int code = conn.getResponseCode();
                    // Any status other than 200 becomes an IOException and goes through the
                    // failure path below.
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + code);
                    }
                    // getContentLength is -1 when the length is unknown; the percent then stays 0
                    // for the whole transfer.
                    long total = conn.getContentLength();
                    file.getParentFile().mkdirs();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int last = 0;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            // Percent is done*100/total in long arithmetic: for total 2,000,000
                            // and done 1,000,000 it is 50. A notification is sent only when the
                            // integer percent changes, so the notification updates at most once
                            // per percent step whatever the chunk count.
                            int p = total > 0 ? (int) (done * 100 / total) : 0;
                            if (p != last) {
                                last = p;
                                nm.notify(NOTIFY_ID, progress(context, icon, name, p));
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    Log.d(TAG, "download finished " + file);
                    nm.notify(NOTIFY_ID, builder(context, icon, name).setContentText("下载完成").setAutoCancel(true).build());
                    // Installation is posted to the main thread because it starts an Activity.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(file);
                        }
                    });
                } catch (Exception e) {
                    // On any failure, including the HTTP status check, the partial file is
                    // removed, the notification switches to failed and a toast is shown on the
                    // main thread.
                    Log.e(TAG, "download failed " + url, e);
                    file.delete();
                    nm.notify(NOTIFY_ID, builder(context, icon, name).setContentText("下载失败").setAutoCancel(true).build());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                } finally {
                    // The connection is released whether the download succeeded or failed.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * From API 24 on, the file is exposed as a content URI through the FileProvider authority
     * <package>.zs.fileprovider, whose paths must cover the cache directory chosen above. Earlier
     * versions use a plain file URI. FLAG_GRANT_READ_URI_PERMISSION lets the installer read the
     * file; failures such as a missing provider are only logged.
     */
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".zs.fileprovider", file) : Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "install failed " + file, e);
        }
    }

    /**
     * Ongoing and alert-once, so repeated progress updates under the same id stay silent and can't
     * be swiped away until the auto-cancel completion or failure notification replaces them.
     */
    private Notification progress(Context context, int icon, String title, int p) {
        return builder(context, icon, title)
                .setContentText("正在下载 " + p + "%")
                .setProgress(100, p, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    /**
     * From API 26 on, the builder must be bound to the channel created in startDownload; older
     * versions use the channel-less constructor.
     */
    private Notification.Builder builder(Context context, int icon, String title) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(icon).setContentTitle(title);
    }
}
