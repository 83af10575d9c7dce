/*
 * Stand-in for the banner library (not served by any registry): own code, written from the app's
 * calls. Told which banner page was tapped.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
