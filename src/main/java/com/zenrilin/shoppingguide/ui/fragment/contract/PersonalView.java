/*
 * Gives a presenter the host activity and the personal-center views. These are the cache size and
 * share entries, the top logo, the download status views, and two matching sets of update entries,
 * version names and reminder and notification texts, one for "Old" and one for "Pro".
 */
package com.zenrilin.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 个人中心
 */
public interface PersonalView {
    Activity getHostActivity();
    TextView getAppUpdateDownloadStatusView();
    TextView getCacheSizeView();
    LinearLayout getShareView();
    LinearLayout getUpdateOldView();
    TextView getVersionNameRemindOldView();
    LinearLayout getUpdateProView();
    TextView getVersionNameProView();
    TextView getVersionNameOldView();
    TextView getVersionNameNotificationProView();
    TextView getVersionNameNotificationOldView();
    LinearLayout getDownloadStatusView();
    LinearLayout getVersionNameLayoutProView();
    TextView getVersionNameRemindProView();
    ImageView getTopLogoView();
}
