/*
 * Adds two empty hooks, reloadData and refreshView, that parent pages call on child pages;
 * subclasses override them.
 */
package com.zenrilin.shoppingguide.ui.fragment.base;

/**
 * 子页面基类：父页面通过 reloadData()、refreshView() 通知子页面
 */
public abstract class BaseChildFragment extends BaseFragment {
    public void reloadData() {
    }

    public void refreshView() {
    }
}
