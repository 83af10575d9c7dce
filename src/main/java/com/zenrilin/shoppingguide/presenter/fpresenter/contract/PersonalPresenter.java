/*
 * Declares the personal-center actions. They load its data, open personal or trade pages by an int
 * code, clear the cache, share the app, and run two separate update checks.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter.contract;

/**
 * 个人中心
 */
public interface PersonalPresenter {
    void loadPersonalData();
    void toPersonalPage(int code);
    void toTradePage(int code);
    void clearCache();
    void shareApp();
    void checkUpdateOld();
    void checkUpdatePro();
}
