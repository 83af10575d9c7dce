/*
 * Tests for helper rules: price text, parsing date-times to epoch seconds, list spacing from
 * SpaceItemDecoration, request parameter encoding, and the starting values of two preference
 * stores. The spacing test lays out a real RecyclerView at a fixed size so that the decoration
 * receives attached item views.
 */
package com.zenrilin.shoppingguide.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenrilin.shoppingguide.cache.prefs.SearchKeywordPrefs;
import com.zenrilin.shoppingguide.data.prefs.PushCidPreference;
import com.zenrilin.shoppingguide.net.RequestParamsUtil;
import com.zenrilin.shoppingguide.util.format.PriceFormatter;
import com.zenrilin.shoppingguide.util.time.DateTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pricesDropNeedlessZeros() {
        // Up to two decimals are kept and trailing zeros are dropped, so 9.90 gives "9.9" and 10.0
        // gives "10".
        assertEquals("9.9", PriceFormatter.format(9.90));
        assertEquals("10", PriceFormatter.format(10.0));
        // 0.125 rounds up to "0.13".
        assertEquals("0.13", PriceFormatter.format(0.125));
    }

    @Test
    public void dateTimesBecomeSecondsAndBadOnesZero() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including milliseconds, so the expected value divides to
        // whole seconds. Calendar uses the default time zone, the same one the parse must use for
        // the values to match.
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, 15, 10, 30, 5);
        assertEquals(calendar.getTimeInMillis() / 1000, DateTimeUtil.toTimestamp("2026-12-15 10:30:05"));
        // Text in any other format, and null, both give 0 instead of throwing.
        assertEquals(0, DateTimeUtil.toTimestamp("15/12/2026"));
        assertEquals(0, DateTimeUtil.toTimestamp(null));
    }

    /** Lays out a two-column grid whose first item is a full-width header, and a plain list. */
    private Rect offsets(int listKind, RecyclerView.LayoutManager layoutManager, int position) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(layoutManager);
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header spans both columns, so the items after it each fill one column of
                    // the grid.
                    return position == 0 ? 2 : 1;
                }
            });
        }
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(context);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Three items: the header and one row of two grid cells.
                return 3;
            }
        });
        // Measuring and laying out at 320 by 500 px attaches all three 50 px items, so
        // findViewByPosition returns a view for each position.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 320, 500);
        Rect rect = new Rect();
        new SpaceItemDecoration(listKind, 8).getItemOffsets(rect, layoutManager.findViewByPosition(position),
                recyclerView, new RecyclerView.State());
        return rect;
    }

    @Test
    public void gridItemsGetColumnSpacingButHeadersNone() {
        // The full-width header gets no offsets at all.
        assertEquals(new Rect(0, 0, 0, 0), offsets(10001, new GridLayoutManager(context, 2), 0));
        // With spacing 8, the left cell gets 8 on its outer side and 4 (half of 8) toward the
        // other column, plus 8 below. The right cell at position 2 mirrors this.
        assertEquals(new Rect(8, 0, 4, 8), offsets(10003, new GridLayoutManager(context, 2), 1));
        assertEquals(new Rect(4, 0, 8, 8), offsets(10006, new GridLayoutManager(context, 2), 2));
        // In a plain list, items only get the 8 px bottom spacing.
        assertEquals(new Rect(0, 0, 0, 8), offsets(10010, new LinearLayoutManager(context), 1));
    }

    @Test
    public void requestParametersAreEncodedAndCarryTheVersion() {
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("keyword", RequestParamsUtil.encode("纯棉 T恤&"));
        Map<String, String> params = RequestParamsUtil.buildParams(infoMap, context);
        // The keyword is encoded before buildParams, giving UTF-8 percent-encoding with the space
        // as "+" and "&" as %26.
        assertEquals("%E7%BA%AF%E6%A3%89+T%E6%81%A4%26", params.get("keyword"));
        assertEquals("1", params.get("version"));
        // The slash in the value is percent-encoded as %2F, so it is turned back into "/" before
        // comparing.
        assertEquals("goods/list", RequestParamsUtil.buildParams(context, "r", "goods/list").get("r").replace("%2F", "/"));
    }

    @Test
    public void preferencesStartEmpty() {
        // Fresh preferences give an empty last keyword, a push cid of "-1" and an empty history.
        assertEquals("", SearchKeywordPrefs.getLastKeyword(context));
        assertEquals("-1", PushCidPreference.getPushCid(context));
        assertTrue(SearchKeywordPrefs.getHistory(context).isEmpty());
    }
}
