/*
 * Stand-in for the flow-layout library (not served by any registry): own code, written from the
 * app's calls. Makes the view of each tag of a TagFlowLayout.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    /**
     * Lacks the library's notifyDataChanged; refresh by calling setAdapter again.
     */
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);
}
