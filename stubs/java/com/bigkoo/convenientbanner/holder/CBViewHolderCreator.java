/*
 * Stand-in for the banner library (not served by any registry): own code, written from the app's
 * calls. Makes one Holder per banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
