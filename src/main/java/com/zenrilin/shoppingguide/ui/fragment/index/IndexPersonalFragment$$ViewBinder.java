/*
 * Binds the personal page's views onto an IndexPersonalFragment's fields and later releases them.
 * bind looks up each of twenty-four view IDs inside source, requires each to exist, casts it to
 * the field's declared type and stores it on the target. unbind sets those same twenty-four fields
 * back to null. The fragment's onCreateView triggers bind through ButterKnife.bind and its
 * onDestroyView triggers unbind through ButterKnife.unbind, so the fields hold views only between
 * those two calls.
 */
package com.zenrilin.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app494069.R;

/**
 * The type parameter lets the same binder fill a subclass of IndexPersonalFragment, since it only
 * assigns fields declared on that class; those fields must stay non-private for these direct
 * assignments from the same package to compile.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every line follows one pattern: findRequiredView throws if the ID is absent from source, and
     * castView throws if the found view is not of the field's type, with the quoted description
     * naming the field in either error. Because each lookup is required, a layout missing any ID
     * stops binding at that line and leaves the fields after it unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The cast target comes from the field's declaration in the fragment: ImageView here, and
        // LinearLayout or TextView for the rest.
        target.imagePersonalTopLogo = finder.castView(finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'"), R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        target.linearToMyOrder = finder.castView(finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyOrder'"), R.id.linear_to_myorder, "field 'linearToMyOrder'");
        target.linearToMycar = finder.castView(finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'"), R.id.linear_to_mycar, "field 'linearToMycar'");
        target.linearToLogistics = finder.castView(finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'"), R.id.linear_to_logistics, "field 'linearToLogistics'");
        target.linearToAfterSale = finder.castView(finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'"), R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        target.linearPersonalFoot = finder.castView(finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'"), R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion = finder.castView(finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'"), R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalService = finder.castView(finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'"), R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linearPersonalAboutUs = finder.castView(finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"), R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        target.linearPersonalClearCache = finder.castView(finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'"), R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        // One of the few TextViews among the rows; the fragment hands it out through
        // getCacheSizeView.
        target.tvPersonalCacheSize = finder.castView(finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'"), R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        target.linearPersonalShare = finder.castView(finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'"), R.id.linear_personal_share, "field 'linearPersonalShare'");
        // This and the next four lines bind the Old update section, and the five after them bind a
        // Pro section with the same shape: a clickable row, a version-name layout and three text
        // views.
        target.linearPersonalUpdateOld = finder.castView(finder.findRequiredView(source, R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'"), R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");
        target.linearVersionNameOld = finder.castView(finder.findRequiredView(source, R.id.linear_version_name_old, "field 'linearVersionNameOld'"), R.id.linear_version_name_old, "field 'linearVersionNameOld'");
        target.tvPersonalVersionNameRemindOld = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'"), R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
        target.tvPersonalVersionNameOld = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'"), R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
        target.tvPersonalVersionNameNotificationOld = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'"), R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
        target.linearPersonalUpdatePro = finder.castView(finder.findRequiredView(source, R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'"), R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");
        target.linearVersionNamePro = finder.castView(finder.findRequiredView(source, R.id.linear_version_name_pro, "field 'linearVersionNamePro'"), R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
        target.tvPersonalVersionNameRemindPro = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'"), R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
        target.tvPersonalVersionNamePro = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'"), R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNameNotificationPro = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'"), R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
        // The field name and the ID differ here: linearDownloadStatusPro is filled from
        // linear_download_status, so renaming either side means keeping this line in step.
        target.linearDownloadStatusPro = finder.castView(finder.findRequiredView(source, R.id.linear_download_status, "field 'linearDownloadStatusPro'"), R.id.linear_download_status, "field 'linearDownloadStatusPro'");
        // This field keeps the snake_case ID as its name, and the fragment returns it from
        // getAppUpdateDownloadStatusView.
        target.tv_personal_app_update_download_status = finder.castView(finder.findRequiredView(source, R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'"), R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
    }

    /**
     * Runs when the fragment's onDestroyView calls ButterKnife.unbind. Clearing each field drops
     * the fragment's references to the destroyed view tree, so those views can be collected while
     * the fragment instance itself lives on.
     */
    @Override
    public void unbind(T target) {
        // Order does not matter here, but each field added to bind needs its own line here too, or
        // it keeps pointing at the old view after unbinding.
        target.imagePersonalTopLogo = null;
        target.linearToMyOrder = null;
        target.linearToMycar = null;
        target.linearToLogistics = null;
        target.linearToAfterSale = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linearPersonalAboutUs = null;
        target.linearPersonalClearCache = null;
        target.tvPersonalCacheSize = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdateOld = null;
        target.linearVersionNameOld = null;
        target.tvPersonalVersionNameRemindOld = null;
        target.tvPersonalVersionNameOld = null;
        target.tvPersonalVersionNameNotificationOld = null;
        target.linearPersonalUpdatePro = null;
        target.linearVersionNamePro = null;
        target.tvPersonalVersionNameRemindPro = null;
        target.tvPersonalVersionNamePro = null;
        target.tvPersonalVersionNameNotificationPro = null;
        target.linearDownloadStatusPro = null;
        target.tv_personal_app_update_download_status = null;
    }
}
