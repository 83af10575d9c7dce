/*
 * Connects the @Bind fields of IndexTodayNewsFragment to views in its inflated layout and clears
 * them again. bind looks up each of the 17 ids in source, casts the view to the field's declared
 * type and assigns it. unbind sets the same 17 fields to null. The fragment calls ButterKnife.bind
 * in onCreateView and ButterKnife.unbind in onDestroyView, so these fields hold views only between
 * those two calls.
 */
package com.zenrilin.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.ui.widget.DragFloatView;
import com.zenrilin.shoppingguide.ui.widget.XWebView;

public class IndexTodayNewsFragment$$ViewBinder<T extends IndexTodayNewsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field, when an id is missing from source, so every
   * id here must exist in the fragment's layout. castView converts the view to the field's type
   * and fails with the same description on a type mismatch. The lookups are independent, so their
   * order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_title_today_logo, "field 'imageTitleTodayLogo'");
    target.imageTitleTodayLogo = finder.castView(view, R.id.image_title_today_logo, "field 'imageTitleTodayLogo'");
    // Field name and id differ here: linearTitleTodayRec receives the view with id
    // linear_title_search_rec, which is the id the fragment's onClick switch checks for the search
    // entry.
    view = finder.findRequiredView(source, R.id.linear_title_search_rec, "field 'linearTitleTodayRec'");
    target.linearTitleTodayRec = finder.castView(view, R.id.linear_title_search_rec, "field 'linearTitleTodayRec'");
    view = finder.findRequiredView(source, R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'");
    target.linearIndexTitleLogo = finder.castView(view, R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'");
    view = finder.findRequiredView(source, R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'");
    target.tvTitleTodayHotSearchDesc = finder.castView(view, R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'");
    view = finder.findRequiredView(source, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
    target.linearTodayDeploy = finder.castView(view, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
    view = finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
    target.linearTab = finder.castView(view, R.id.linear_tab, "field 'linearTab'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    // The float-ad fields also take ids unlike their names: dragFloatViewBase gets
    // drag_float_view_index_ad, and imageFloatContent below gets image_float_index_ad.
    view = finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
    target.dragFloatViewBase = finder.castView(view, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
    view = finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'");
    target.linearFloatClose = finder.castView(view, R.id.linear_float_close, "field 'linearFloatClose'");
    view = finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'");
    target.imageFloatContent = finder.castView(view, R.id.image_float_index_ad, "field 'imageFloatContent'");
    // No cast is needed because the target field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
    target.viewCutLineIndicator = view;
    view = finder.findRequiredView(source, R.id.web_wg_index_effects, "field 'web_wg_index_effects'");
    target.web_wg_index_effects = finder.castView(view, R.id.web_wg_index_effects, "field 'web_wg_index_effects'");
    view = finder.findRequiredView(source, R.id.relative_web_effects_bac, "field 'relative_web_effects_bac'");
    target.relative_web_effects_bac = finder.castView(view, R.id.relative_web_effects_bac, "field 'relative_web_effects_bac'");
  }

  /**
   * Nulling every bound field drops the fragment's references to a view hierarchy that is being
   * destroyed. Any code that reads these fields after onDestroyView sees null.
   */
  @Override public void unbind(T target) {
    target.imageTitleTodayLogo = null;
    target.linearTitleTodayRec = null;
    target.linearIndexTitleLogo = null;
    target.tvTitleTodayHotSearchDesc = null;
    target.linearTodayDeploy = null;
    target.linearTab = null;
    target.tab = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.dragFloatViewBase = null;
    target.linearFloatClose = null;
    target.imageFloatContent = null;
    target.viewCutLineIndicator = null;
    target.web_wg_index_effects = null;
    target.relative_web_effects_bac = null;
  }
}
