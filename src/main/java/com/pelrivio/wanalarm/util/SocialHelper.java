package com.pelrivio.wanalarm.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.controller.ShareController;

/**
 * Sharing and rating for the discovery screen. Shares go through the social SDK's controller,
 * which opens the platform's share chooser.
 */
public class SocialHelper {
    private final Activity activity;
    private final ShareController controller = new ShareController();

    private SocialHelper(Activity activity) {
        this.activity = activity;
    }

    public static SocialHelper create(Activity activity) {
        return new SocialHelper(activity);
    }

    public ShareController getController() {
        return controller;
    }

    /**
     * Opens the app's page in the market app. The flag is not used.
     */
    public void openRating(boolean flag) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Shares the title, the content and the image address as one text. The flag is not used.
     */
    public void shareWithDetails(boolean flag, String title, String content, String imageUrl) {
        controller.share(activity, title, title + " " + content + " " + imageUrl);
    }
}
