/*
 * Shows a screen of five buttons (share, update check, settings, rating and about), all handled by
 * one ButtonClickListener that branches on the view id. Sharing and rating go through a
 * SocialHelper built in onCreate; that helper also receives activity results so single sign-on
 * callbacks can finish. The update button creates an UpdateChecker with this activity as listener.
 * The autoUpgradeCheck flag decides whether onCheckComplete reports results with toasts or only
 * changes the button icon. Finishing the screen ends the whole process.
 */
package com.pelrivio.wanalarm.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelrivio.wanalarm.AlarmAboutActivity;
import com.pelrivio.wanalarm.AlarmAboutSetting;
import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.update.UpdateChecker;
import com.pelrivio.wanalarm.update.UpdateChecker.UpdateError;
import com.pelrivio.wanalarm.update.UpdateChecker.UpdateListener;
import com.pelrivio.wanalarm.update.UpdateChecker.UpdateState;
import com.pelrivio.wanalarm.util.ActivityTracker;
import com.pelrivio.wanalarm.util.SocialHelper;
import com.pelrivio.wanalarm.util.Utils;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.File;
import java.util.List;

public class MiscDiscovery extends Activity implements UpdateListener {
    Context context;

    private final String logTag = "DISCOVERY";
    SocialHelper socialHelper;
    UpdateChecker upgradeChecker;

    ImageButton shareButton;
    ImageButton upgradeButton;
    ImageButton settingsButton;
    ImageButton evaluateButton;
    ImageButton aboutButton;

    ButtonClickListener clickListener;
    ImageView logoView;

    /**
     * True means update results are silent apart from the icon. checkUpgrade clears it for one
     * user-started check, and onCheckComplete sets it back.
     */
    boolean autoUpgradeCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_discovery);

        context = this;

        shareButton = (ImageButton) findViewById(R.id.misc_share);
        upgradeButton = (ImageButton) findViewById(R.id.misc_upgrade);
        settingsButton = (ImageButton) findViewById(R.id.misc_settings);
        evaluateButton = (ImageButton) findViewById(R.id.misc_evaluate);
        aboutButton = (ImageButton) findViewById(R.id.misc_about);
        logoView = (ImageView) findViewById(R.id.misc_logo);
        // Long presses on the logo go to MiscDiscoveryLongClickListener, which is given this
        // activity.
        logoView.setOnLongClickListener(new MiscDiscoveryLongClickListener(this));

        // Must run before any click or activity result, since rateApp, shareAppSocial and
        // onActivityResult use socialHelper directly.
        initSocialHelper();

        getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int deltaMargin = Utils.dpToPx(40, getApplication().getResources());
        int deltaLogoMargin = Utils.dpToPx(160, getApplication().getResources());
        params.setMargins(0, deltaLogoMargin, 0, deltaMargin);

        // One listener instance serves all five buttons.
        clickListener = new ButtonClickListener();
        shareButton.setOnClickListener(clickListener);
        upgradeButton.setOnClickListener(clickListener);
        settingsButton.setOnClickListener(clickListener);
        evaluateButton.setOnClickListener(clickListener);
        aboutButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.onDestroy(this);
        // Killing the process here ends every component and all static state in it when this
        // screen is finished; a screen destroyed to be recreated, as on a rotation, keeps it.
        if (isFinishing()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void shareToWeChat() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, "hello");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void shareToTimeline() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, "hello");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        String shareText = this.getString(R.string.abt_share_text);
        intent.putExtra(Intent.EXTRA_TEXT, shareText
                + " http://www.wandoujia.com/apps/com.pelrivio.wanalarm");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, this.getTitle()));
    }

    private int getNoneCode() {
        return 0;
    }

    class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Ids other than the five buttons match no case and do nothing.
            switch (id) {
                case R.id.misc_share:
                    // Device info is written to the log before the share panel opens.
                    logDeviceInfo();
                    shareAppSocial();
                    break;
                case R.id.misc_upgrade:
                    checkUpgrade();
                    break;
                case R.id.misc_settings: {
                    Intent intent = new Intent(MiscDiscovery.this, AlarmAboutSetting.class);
                    MiscDiscovery.this.startActivity(intent);
                    break;

                }
                case R.id.misc_evaluate:
                    rateApp();
                    break;
                case R.id.misc_about: {
                    Intent intent = new Intent(MiscDiscovery.this, AlarmAboutActivity.class);
                    MiscDiscovery.this.startActivity(intent);
                    break;
                }
            }
        }
    }

    private void logRunningTasks() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo rn : list) {
            Log.i(logTag, "" + rn.baseActivity);
        }

        int i = 1;
        for (ActivityManager.RunningAppProcessInfo info : ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            Log.i("Application", "" + i + " PID: " + info.pid + "(" + info.processName + " UID="
                    + info.uid + ")");
            i++;
        }
    }

    private void openMarket() {
        Uri uri = Uri.parse("market://details?id=com.pelrivio.wanalarm");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(goToMarket);
    }

    /**
     * Opens a chooser for a mail with a fixed recipient, a "cc" entry, the subject from
     * misc_feeback_mail_title and an empty body, then copies the log file. startActivity returns
     * at once, so the copy runs while the chooser is showing, not after a mail is sent. Always
     * returns 1.
     */
    public int sendFeedbackMail() {
        String[] recipients = {
                "feedback@app.example"
        };
        String title = getString(R.string.misc_feeback_mail_title);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(android.content.Intent.EXTRA_CC, new String[] { "cc" });
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "");

        startActivity(Intent.createChooser(intent, "mail test"));
        copyLogFile();
        return 1;
    }

    /**
     * Copies applog.log from the app's internal files folder to log.txt at the root of external
     * storage. A toast is shown either way, and when the file is missing nothing is copied.
     */
    final void copyLogFile() {
        File dir = getFilesDir();
        Log.i(logTag, dir.getPath());
        File[] subFiles = dir.listFiles();
        File logFile = new File(dir.getPath() + "/applog.log");
        if (logFile.exists()) {
            String targetPath = Environment.getExternalStorageDirectory() + "/log.txt";
            Utils.copyFile(logFile.getPath(), targetPath);
            Toast.makeText(this, "日志文件已复制", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "没有日志文件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the JSON from getDeviceInfo to the log and always returns true.
     */
    private boolean logDeviceInfo() {
        Log.i(logTag, getDeviceInfo(this.getApplicationContext()));
        return true;
    }

    private void initSocialHelper() {
        socialHelper = SocialHelper.create(this);
    }

    /**
     * The SSO handler is looked up by request code. Results with no matching handler get only the
     * default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMSsoHandler ssoHandler = socialHelper.getController().getConfig()
                .getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onUpdateStart() {
    }

    /**
     * Creates a fresh UpdateChecker on each press and acts on its state. An unchecked state starts
     * a remote check and shows the network toast at once if checkUpdate returns false. A checked
     * or verified state shows the up-to-date toast, or calls checkForUpdate when an update exists.
     * Any other state calls checkForUpdate.
     */
    private void checkUpgrade() {
        upgradeChecker = new UpdateChecker(this);
        upgradeChecker.setListener(this);
        // Cleared before any check starts, so a result that reaches onCheckComplete from this call
        // is treated as user-started.
        autoUpgradeCheck = false;

        UpdateState updateState = upgradeChecker.getState();
        Log.i(logTag, "upgrade click " + updateState);
        if (updateState == UpdateState.REMOTE_UNCHECK) {
            if (!upgradeChecker.checkUpdate(true)) {
                showNetworkUnavailable();
            }
        } else if (updateState == UpdateState.REMOTE_CHECKED
                || updateState == UpdateState.VERIFIED_VERSION) {
            if (!upgradeChecker.isUpdateAvailable()) {
                Toast.makeText(getApplicationContext(), R.string.abt_update_latest,
                        Toast.LENGTH_SHORT).show();
            } else {
                upgradeChecker.checkForUpdate();
            }
        } else {
            upgradeChecker.checkForUpdate();
        }
    }

    private void rateApp() {
        socialHelper.openRating(false);
    }

    /**
     * Shares the app name and the social_desc text, with a remote icon image, through
     * SocialHelper.
     */
    private void shareAppSocial() {
        String title = this.getString(R.string.app_name);
        String content = this.getString(R.string.social_desc);
        socialHelper.shareWithDetails(false, title, content,
                "http://www.app.example/image/app_icon_150x150_bgwhite.png");
    }

    /**
     * Builds a JSON string with "mac" and "device_id". device_id is the telephony device ID, or
     * the Wi-Fi MAC when that is empty, or Settings.Secure.ANDROID_ID when both are empty. For
     * example, with no telephony ID, device_id repeats the "mac" value. Any exception is printed
     * and null is returned.
     */
    public static String getDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = tm.getDeviceId();

            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);

            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(
                        context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showNetworkUnavailable() {
        Toast.makeText(getApplicationContext(), R.string.abt_update_network_unavail,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * A negative result is an error. Only NETWORK_UNREACHABLE is reported, and only for a
     * user-started check; other errors are just logged. Otherwise the button icon shows whether an
     * update exists, and a user-started check with no update also gets the up-to-date toast.
     * Example: a result of -1 with NETWORK_UNREACHABLE after a button press shows the network
     * toast, and then the flag returns to true.
     */
    @Override
    public void onCheckComplete(int result) {
        Log.i(logTag, "update check finished:" + result);
        if (result < 0) {
            UpdateError error = upgradeChecker.getError();
            Log.i(logTag, "update check finished with error:" + error);
            if (error == UpdateError.NETWORK_UNREACHABLE) {
                if (!autoUpgradeCheck) {
                    showNetworkUnavailable();
                }
            }
        } else {
            if (upgradeChecker.isUpdateAvailable()) {
                Log.i(logTag, "has new version:");
                upgradeButton.setImageResource(R.drawable.ic_about_upgradable);
            } else {
                if (!autoUpgradeCheck) {
                    Toast.makeText(getApplicationContext(), R.string.abt_update_latest,
                            Toast.LENGTH_SHORT).show();
                }
                upgradeButton.setImageResource(R.drawable.ic_about_upgrade);
            }
        }
        if (!autoUpgradeCheck) {
            autoUpgradeCheck = true;
        }
    }

    /**
     * Download results are not used by this screen.
     */
    @Override
    public void onDownloadComplete(int result) {
    }
}
