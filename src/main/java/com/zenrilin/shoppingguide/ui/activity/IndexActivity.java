/*
 * Keeps six bottom-tab pages in one content frame. Each page is created the first time its tab is
 * tapped; after that it is only hidden and shown, so it keeps its state while another page is in
 * front. onCreate stores a push channel id, wires every tab-bar child to showTab by its index, and
 * opens tab 0. Key presses go first to a static handler on the current page's class and only then
 * to the default handling.
 */
package com.zenrilin.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.data.prefs.PushCidPreference;
import com.zenrilin.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * 首页：底部六个 Tab（首页、咚咚抢、必抢、9块9、小编说、我的），切换时显示/隐藏对应页面。
 * 启动 Intent 带推送的频道 cid 时，保存它并标记 fromPush，频道加载后打开该频道
 */
public class IndexActivity extends FragmentActivity {
    public static final String EXTRA_PUSH_CID = "push_cid";
    /**
     * Static, so it outlives this instance. onCreate only ever sets it to true, and only for a
     * non-empty push cid.
     */
    public static boolean fromPush = false;
    /**
     * Indexed by tab position. A null slot means that page has not been created or added yet.
     */
    private final Fragment[] tabs = new Fragment[6];
    /**
     * Stays at -1 until the first showTab call, which tells showTab there is no current page to
     * hide.
     */
    private int currentTab = -1;
    private LinearLayout tabBar;
    private LinearLayout headerLayout;
    private TextView headerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.activity_index);
        String pushCid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        // A missing extra and an empty string both skip this block, so fromPush keeps whatever
        // value it already had.
        if (!TextUtils.isEmpty(pushCid)) {
            PushCidPreference.setPushCid(getApplicationContext(), pushCid);
            fromPush = true;
        }
        headerLayout = (LinearLayout) findViewById(R.id.linear_index_header);
        headerTitle = (TextView) findViewById(R.id.tv_index_header_title);
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        // Child i of the tab bar opens tab i. The bar must therefore have at most six children,
        // the length of tabs.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int index = i;
            tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(0);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return IndexTodayNewsFragment.newInstance("tab_today");
            case 1:
                return IndexDdqFragment.newInstance("tab_ddq");
            case 2:
                return new EveryRushFragment();
            case 3:
                return new IndexNineNineFragment();
            case 4:
                // The editor-say page receives this activity's header layout and title view.
                return IndexEditorSayFragment.newInstance("tab_editor_say", headerLayout, headerTitle);
            default:
                return IndexPersonalFragment.newInstance("tab_personal");
        }
    }

    private void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        // On the first visit the new page is added to the frame; on later visits the existing page
        // is only shown.
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.frame_index_content, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // commitNow applies the hide, add and show immediately, so currentTab and the selection
        // below never run ahead of the fragments.
        transaction.commitNow();
        currentTab = index;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
        // 小编说的标题栏只在小编说显示，且网页标题已收到
        headerLayout.setVisibility(index == 4 && headerTitle.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 按键先交给当前页面；只有页面处理了的返回键算已处理，其他按键交给系统
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Tabs 2 and 3 have no handler, so handled stays false on those tabs.
        switch (currentTab) {
            case 0:
                handled = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexDdqFragment.isBackKey(keyCode, event);
                break;
            case 4:
                handled = IndexEditorSayFragment.handleKeyEvent(keyCode, event);
                break;
            case 5:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                break;
        }
        // Read as (back key and handled) or super. A handled back key is consumed without calling
        // super; any other key, or an unhandled back key, goes to the default handling. Example:
        // on tab 4, if handleKeyEvent reports a back press as handled, this returns true and the
        // activity stays open.
        return keyCode == KeyEvent.KEYCODE_BACK && handled || super.onKeyDown(keyCode, event);
    }
}
