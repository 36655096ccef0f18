/*
 * Checks a remote update XML for a newer app version, asks the user, downloads the APK to external
 * storage and opens the package installer. checkUpdate starts a CheckRunnable thread that fills
 * remoteXml, and UpdateHandler receives its message on the handler's thread and may call
 * checkForUpdate, which parses the XML into versionInfo and shows the update dialog. Confirming
 * opens the progress dialog and starts DownloadThread, which streams the file, posts progress and
 * finished messages and watches cancelDownload. remoteXml, error, downloadProgress and
 * cancelDownload are shared between the worker threads and the handler.
 */
package com.pelrivio.wanalarm.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.util.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class UpdateChecker {
    
    /**
     * fetchRemoteXml clears error at the start of each fetch and sets NETWORK_UNREACHABLE on an
     * IOException, and DownloadThread sets SDCARD_WRITE_ERROR when no storage path is found.
     */
    public enum UpdateError {
        NETWORK_UNREACHABLE,
        SDCARD_WRITE_ERROR,
        UNKNOW_ERROR
    }
    
    /**
     * isUpdateAvailable sets VERIFIED_VERSION after parsing, and UpdateHandler sets
     * REMOTE_CHECKED, DOWNLOADING_APK and DOWNLOAD_FINISHED as messages arrive.
     */
    public enum UpdateState {
        REMOTE_UNCHECK, REMOTE_CHECKED, VERIFIED_VERSION, WAITING_DOWNLOAD, DOWNLOADING_APK, DOWNLOAD_FINISHED
    }
    
    // auto update states
    UpdateState        state              = UpdateState.REMOTE_UNCHECK;
    
    // download progress dialog
    private Dialog     progressDialog;
    /**
     * The bar is created in showDownloadDialog, and UpdateHandler sets it from downloadProgress, a
     * percentage written by the download thread.
     */
    ProgressBar        progressBar;
    int                downloadProgress;
    
    // remote version info
    HashMap<String, String> versionInfo;
    
    // remote update.xml content
    String remoteXml = null;
    
    // handler messages
    static final int     MSG_DOWNLOAD_PROGRESS = 1;
    static final int     MSG_DOWNLOAD_FINISHED = 2;
    /**
     * The two check messages differ only in whether the handler then calls checkForUpdate.
     */
    static final int     MSG_CHECK_DONE        = 3;
    static final int     MSG_CHECK_DONE_PROMPT = 4;
    
    /**
     * DownloadThread sets this to the storage path plus /download, so it stays null until a
     * download starts and resolveApkFile returns null before then.
     */
    private String downloadDir;
    private Activity       activity;
    /**
     * The cancel button sets this, the download loop polls it and resets it to false after
     * stopping.
     */
    boolean                cancelDownload = false;
    /**
     * Set by UpdateHandler only when a non-prompting check finishes.
     */
    boolean                checkFinished  = false;
    
    protected static final String TAG            = "UPATE";
    UpdateError                 error          = null;
    
    public interface UpdateListener {
        public void onUpdateStart();
        public void onDownloadComplete(int result);
        public void onCheckComplete(int result);
    }
    
    UpdateListener listener;
    
    /**
     * The handler is created with the instance, so it is bound to the looper of the thread that
     * constructs the checker, and the worker threads post to it to reach the UI.
     */
    Handler         handler              = new UpdateHandler(this);
    Context         appContext;
    
    /**
     * Keeps the Activity for building dialogs and the application context for resources, package
     * info and starting the installer.
     */
    public UpdateChecker(Activity activity) {
        appContext = activity.getApplicationContext();
        this.activity = activity;
    }
    
    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }
    
    public UpdateError getError() {
        return error;
    }
    
    /**
     * Returns true when a network is available and the background check was launched. The check's
     * outcome arrives later through the handler and listener, not through this value.
     */
    public boolean checkUpdate(boolean prompt) {
        boolean result = false;
        if (Utils.isNetworkAvailable(appContext)) {
            startCheck(prompt);
            result = true;
        } else {
            Log.i(TAG, "NETWORK Unreachable");
        }
        return result;
    }

    /**
     * Null until isUpdateAvailable has parsed versionInfo.
     */
    public String getVersionName() {
        if (versionInfo == null) {
            return null;
        }
        return versionInfo.get("version_name");
    }

    public UpdateState getState() {
        return state;
    }

    void setState(UpdateState state) {
        this.state = state;
    }
    
    /**
     * This needs a finished check: with remoteXml still null, isUpdateAvailable returns false and
     * no dialog is shown.
     */
    public void checkForUpdate() {
        if (isUpdateAvailable()) {
            showUpdateDialog();
        }
    }

    /**
     * Parses remoteXml into versionInfo and compares its version entry with the installed
     * versionCode, so server 12 against installed 11 returns true and 11 against 11 returns false.
     * Returns false when remoteXml is null or no map is available. A parse exception is only
     * logged, and versionInfo keeps its earlier value.
     */
    public boolean isUpdateAvailable() {
        int versionCode = getVersionCode(appContext);
        int serverCode = 0;
        if (remoteXml != null) {
            InputStream inStream = new ByteArrayInputStream(remoteXml.getBytes());
            UpdateXmlParser updateXml = new UpdateXmlParser();
            try {
                versionInfo = updateXml.parse(inStream);
                Log.d(TAG, "lastest version:" + versionInfo.get("name"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (versionInfo != null) {
                serverCode = Integer.valueOf(versionInfo.get("version"));
                // VERIFIED_VERSION is set whenever a version was read, even when that version is
                // not newer.
                setState(UpdateState.VERIFIED_VERSION);
                if (serverCode > versionCode) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns 0 when the package is not found, so any positive server version then counts as
     * newer.
     */
    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo("com.pelrivio.wanalarm", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // 设置Dialog样式
        builder.setTitle(R.string.soft_update_title);// 标题
        
        String msg = appContext.getResources().getString(R.string.soft_update_info);
        // The message is the localized update text followed by the remote version_name, so
        // versionInfo must already be parsed.
        msg = msg + " " + versionInfo.get("version_name");
        builder.setMessage(msg);
        
        // 更新
        builder.setPositiveButton(R.string.soft_update_updatebtn, new ConfirmClickListener(this));
        // 稍后更新
        builder.setNegativeButton(R.string.soft_update_later, new LaterClickListener(this));
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }
    
    /**
     * Called from the confirm button. The dialog has only a cancel button, and the download begins
     * right after it is shown.
     */
    final void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.soft_updating);
        
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(appContext);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        // progressBar must be set before startDownload, because the handler updates it on every
        // progress message.
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        builder.setNegativeButton(R.string.soft_update_cancel, new CancelClickListener(this));
        
        progressDialog = builder.create();
        progressDialog.show();
        startDownload();
    }

    private void startDownload() {
        DownloadThread dt = new DownloadThread();
        dt.start();
    }
    
    /**
     * Called by the handler after the finished message. It returns without action if the APK
     * cannot be resolved or does not exist.
     */
    final void installApk() {
        Log.i(TAG, Utils.getErrorLocation(new Exception()));
        File apkfile = resolveApkFile();
        if (apkfile == null || !apkfile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The file URI with the package-archive MIME type opens the APK in the installer. NEW_TASK
        // is needed because the application context, not an Activity, starts it.
        intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        appContext.startActivity(intent);
    }
    
    /**
     * Joins downloadDir with the name entry of versionInfo and returns that file only when its
     * canonical path lies inside the canonical download directory. A name such as ../x.apk
     * resolves outside and yields null. It also returns null when downloadDir is unset or
     * canonicalizing throws.
     */
    private File resolveApkFile() {
        if (downloadDir == null) {
            return null;
        }
        File dir = new File(downloadDir);
        File apk = new File(dir, versionInfo.get("name"));
        try {
            // Adding the separator keeps a sibling directory such as download2 from matching the
            // prefix.
            String base = dir.getCanonicalPath() + File.separator;
            if (apk.getCanonicalPath().startsWith(base)) {
                return apk;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Exceptions while starting the thread are only logged, and checkUpdate still returns true.
     */
    private void startCheck(boolean prompt) {
        try {
            CheckRunnable checkRun = new CheckRunnable(this, prompt);
            Thread checkThread = new Thread(checkRun);
            checkThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reads the whole response line by line and joins the lines with no separator, so line breaks
     * are dropped, and returns null on any failure. error is cleared first so that an earlier
     * failure does not carry over, and only an IOException sets NETWORK_UNREACHABLE.
     */
    String fetchRemoteXml(String site) {
        InputStreamReader reader = null;
        String xmlStr = null;
        HttpURLConnection conn = null;
        error = null;
        
        try {
            URL url = new URL(site);
            conn = (HttpURLConnection) url.openConnection();
            reader = new InputStreamReader(conn.getInputStream());
            BufferedReader buff = new BufferedReader(reader);
            StringBuffer sb = new StringBuffer();
            
            String line = null;
            while ((line = buff.readLine()) != null) {
                sb.append(line);
            }
            xmlStr = sb.toString();
        } catch (IOException e) {
            error = UpdateError.NETWORK_UNREACHABLE;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection and the reader are released whether or not reading succeeded.
            if (conn != null) {
                conn.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return xmlStr;
    }

    /**
     * Downloads the APK off the UI thread and reports through handler messages. It ends by
     * dismissing the progress dialog after it finishes, is cancelled, or hits a caught exception.
     */
    private class DownloadThread extends Thread {
        
        @Override
        public void run() {
            try {
                Log.i(TAG, Environment.getExternalStorageDirectory().toString());
                String sdpath = Utils.getExternalStoragePath();
                if (sdpath == null) {
                    error = UpdateError.SDCARD_WRITE_ERROR;
                    Log.e(TAG, "storage error :" + Environment.getExternalStorageState().toString());
                } else {
                    Log.i(TAG, Utils.getErrorLocation(new Exception()));
                    // downloadDir is set before resolveApkFile, which returns null while it is
                    // unset.
                    downloadDir = sdpath + "/download";
                    File ApkFile = resolveApkFile();
                    if (ApkFile == null) {
                        // A name that resolves outside the download directory ends the download
                        // through the IOException handler.
                        throw new IOException("invalid update file name");
                    }
                    URL url = new URL(versionInfo.get("url"));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();

                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();

                    // Files whose names contain pelrivio are deleted first, and the new APK is
                    // written after this cleanup.
                    File file = new File(downloadDir);
                    if (!file.exists()) {
                        file.mkdir();
                    } else {
                        // remove old update files from the directory
                        File[] contents = file.listFiles();
                        for (File f : contents) {
                            if (f.getName().contains("pelrivio")) {
                                boolean success = f.delete();
                                Log.i(TAG, "remove old update files delete " + success);
                            }
                        }
                    }

                    FileOutputStream fos = new FileOutputStream(ApkFile);

                    int count = 0;
                    byte buf[] = new byte[1024];

                    // Each pass reads up to 1024 bytes, adds them to count and posts a percentage,
                    // so 51200 of 102400 bytes gives 50. A read of 0 or -1 ends the loop with the
                    // finished message. cancelDownload is checked only after a write, so a
                    // cancelled download never sends the finished message.
                    do {
                        int numread = is.read(buf);
                        count += Math.max(numread, 0); // the end-of-stream -1 is no byte
                        downloadProgress = (int) (((float) count / length) * 100);
                        // 更新进度
                        handler.sendEmptyMessage(MSG_DOWNLOAD_PROGRESS);
                        if (numread <= 0) {
                            // 下载完成
                            handler.sendEmptyMessage(MSG_DOWNLOAD_FINISHED);
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (!cancelDownload);// 点击取消就停止下载.

                    // The flag is reset so that a later download is not stopped at once.
                    cancelDownload = false;
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // cancel download dialog
            progressDialog.dismiss();
        }
    };

}
