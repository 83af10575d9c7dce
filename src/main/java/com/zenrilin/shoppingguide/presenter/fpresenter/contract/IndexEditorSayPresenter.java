/*
 * Declares the editor-say actions: set up the view, load, refresh, and a key handler that reports
 * whether it consumed the key.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * 小编说
 */
public interface IndexEditorSayPresenter {
    boolean onKeyDown(int keyCode, KeyEvent event);
    void initView();
    void loadData();
    void refresh();
}
