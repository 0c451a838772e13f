/*
 * Hosts the main screen: five fragments sit in a pager, and a five-tab bottom bar switches between
 * them. Tabs 1 to 3 open only when a non-empty "userInfo" value is stored; otherwise the bar falls
 * back to the last shown tab and a login dialog appears. On first launch a delayed message shows a
 * user-agreement popup, and the agreement flag is stored only when the user accepts. onCreate also
 * fetches the grade list into the App instance, and the intent extras "home", "toMall" and "login"
 * jump to fixed tabs.
 */
package com.welleren.shopping.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.welleren.shopping.App;
import com.welleren.shopping.Bean.Agent;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.LoginDialog;
import com.welleren.shopping.ui.home.adapter.GeneralAdapter;
import com.welleren.shopping.ui.home.fragment.AgentFragment;
import com.welleren.shopping.ui.home.fragment.ExtensionFragment;
import com.welleren.shopping.ui.home.fragment.MineFragment;
import com.welleren.shopping.ui.home.fragment.ShoppingFragment;
import com.welleren.shopping.ui.home.fragment.ShoppingMallFragment;
import com.welleren.shopping.ui.me.Yinsi_AboutappActivity;
import com.welleren.shopping.view.SlidViewpager;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:主页
 */

public class HomeActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {
    @BindView(R.id.sv)
    SlidViewpager viewpager;

    @BindView(R.id.bottomnavigationbar)
    BottomNavigationBar bottomNavigationBar;

    private ShoppingFragment shoppingFragment;

    private AgentFragment agentFragment;

    private ShoppingMallFragment shoppingMallFragment;

    private ExtensionFragment extensionFragment;

    private MineFragment mineFragment;

    /**
     * Login prompt from the most recent blocked tab switch; onResume dismisses it once "userInfo"
     * is stored.
     */
    LoginDialog dialog;
    private GeneralAdapter generalAdapter;

    /**
     * Fragment order here fixes the tab index; onTabSelected casts
     * generalAdapter.getItem(position) to the matching fragment type.
     */
    private List<Fragment> list;

    /**
     * Index of the last tab actually shown; a blocked tab switch reselects it so the bar highlight
     * matches the visible page.
     */
    private int POSITION = 0;

    private CustomPopWindow xieyiPopWindow;

    /**
     * Message 0 shows the agreement popup; sending it delayed lets the popup be built after the
     * activity window is up.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ShowXieYi();
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //开启弹窗(第一次开启)
        if (TextUtils.isEmpty(SPUtils.getData(HomeActivity.this, "isfirst"))) {
            // An empty "isfirst" means the user has not accepted yet; it stays empty after "暂不使用",
            // so the popup returns on the next launch.
            popupHandler.sendEmptyMessageDelayed(0, 1000);
        }
        // initViewpager must run first, because initBottomNavigationBar calls onTabSelected(0),
        // which reads generalAdapter.
        initViewpager();
        initBottomNavigationBar();
        viewpager.setScanScroll(false);
    }

    private void ShowXieYi() {
        View inflate = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_xieyimsg, null);
        SetXieYi(inflate);
        xieyiPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOnDissmissListener(() -> {

                })
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void SetXieYi(View inflate) {
        TextView dialogCancle = inflate.findViewById(R.id.dialog_cancle);
        TextView dialogSubmit = inflate.findViewById(R.id.dialog_submit);
        TextView dialogTitle = inflate.findViewById(R.id.dialog_title);
        TextView dialogMsg = inflate.findViewById(R.id.dialog_msg);
        dialogCancle.setText("暂不使用");
        dialogSubmit.setText("同意");
        dialogTitle.setText("用户协议与隐私政策");
        SpannableStringBuilder builder = new SpannableStringBuilder("\t\t\t\t请你务必审慎阅读、充分理解“隐私协议”各条款。我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看，变更、删除个人信息并管理你的授权。\n" +
                "\t\t\t\t你可以阅读《用户协议与隐私政策》了解详细信息。如果你同意，请点击“同意”开始接受我们的服务。");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
        // Span offsets are character indexes into the text above, so any edit to the wording
        // shifts which characters they cover.
        builder.setSpan(colorSpan, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialogMsg.setMovementMethod(LinkMovementMethod.getInstance());
        // 可点击的协议链接，打开隐私政策页面
        builder.setSpan(new TextClick(), 90, 99, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialogMsg.setText(builder);
        dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the home screen without saving "isfirst".
                finish();
            }
        });
        dialogSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing "1" makes TextUtils.isEmpty false in initView, so the popup is never
                // scheduled again.
                SPUtils.setData(getApplicationContext(), "isfirst", "1");
                xieyiPopWindow.dissmiss();
            }
        });
    }

    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intentAboutUs = new Intent();
            // Extra "from" = 2 tells the target activity which screen opened it.
            intentAboutUs.putExtra("from", 2);
            intentAboutUs.setClass(HomeActivity.this, Yinsi_AboutappActivity.class);
            startActivity(intentAboutUs);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The "home" extra forces the shopping tab and refreshes it; it stays on the intent, so
        // every later onStart repeats this.
        if (getIntent().getBooleanExtra("home", false)) {
            onTabSelected(0);
            bottomNavigationBar.selectTab(0);
            shoppingFragment.smartrefresh();
        }
    }

    private void initBottomNavigationBar() {
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.setActiveColor(R.color.color_FD3939);
        bottomNavigationBar.setBarBackgroundColor(R.color.white);
        bottomNavigationBar.setInActiveColor(R.color.color_8E8E93);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.home_selected, "商城").setInactiveIconResource(R.mipmap.home_normal))
                .addItem(new BottomNavigationItem(R.mipmap.category_selected, "代理").setInactiveIconResource(R.mipmap.category_normal))
                .addItem(new BottomNavigationItem(R.mipmap.service_selected, "购物车").setInactiveIconResource(R.mipmap.service_normal))
                .addItem(new BottomNavigationItem(R.mipmap.extension_selected, "推广").setInactiveIconResource(R.mipmap.extension_normal))
                .addItem(new BottomNavigationItem(R.mipmap.mine_selected, "我的").setInactiveIconResource(R.mipmap.mine_normal));
        // Selects tab 0 before initialise() so the first page is shown and marked selected when
        // the bar is built.
        showTAB();
        bottomNavigationBar.initialise();
        // Called after initialise(), when the tab container holds the tab views to restyle: label
        // gap 12, icon 21 dp, text 12 dp.
        setBottomNavigationItem(bottomNavigationBar, 12, 21, 12);
        // The listener is attached last, so the setup steps above do not trigger extra tab
        // callbacks.
        bottomNavigationBar.setTabSelectedListener(this);

    }

    private void showTAB() {
        onTabSelected(0);
        bottomNavigationBar.setFirstSelectedPosition(0);
    }

    private void initViewpager() {
        shoppingFragment = new ShoppingFragment();
        agentFragment = new AgentFragment();
        shoppingMallFragment = new ShoppingMallFragment();
        extensionFragment = new ExtensionFragment();
        mineFragment = new MineFragment();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(shoppingFragment);
        list.add(agentFragment);
        list.add(shoppingMallFragment);
        list.add(extensionFragment);
        list.add(mineFragment);

        generalAdapter = new GeneralAdapter(getSupportFragmentManager(), list);
        viewpager.setAdapter(generalAdapter);
        // A limit equal to the list size (5) keeps every fragment alive, so the showData and
        // refresh calls never hit a destroyed fragment.
        viewpager.setOffscreenPageLimit(list.size());
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Tabs 0 and 4 open unconditionally; tabs 1, 2 and 3 open only when "userInfo" is non-empty.
     * Each successful branch records POSITION, refreshes the fragment and moves the pager.
     */
    @Override
    public void onTabSelected(int position) {
        if (position == 0) {
            POSITION = position;
            ((ShoppingFragment) generalAdapter.getItem(position)).showData();
            viewpager.setCurrentItem(position);
        } else if (position == 1) {
            String data = SPUtils.getData(HomeActivity.this, "userInfo");
            if (data != null && !TextUtils.isEmpty(data)) {
                POSITION = position;
                ((AgentFragment) generalAdapter.getItem(position)).showData();
                ((AgentFragment) generalAdapter.getItem(position)).toThis();
                viewpager.setCurrentItem(position);
            } else {
                // Moves the highlight back to the last shown tab, since the bar already shows the
                // tapped one as selected.
                bottomNavigationBar.selectTab(POSITION);
                dialog = new LoginDialog(HomeActivity.this);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialog.show();
            }
        } else if (position == 2) {
            String data = SPUtils.getData(HomeActivity.this, "userInfo");
            if (data != null && !TextUtils.isEmpty(data)) {
                POSITION = position;
                ((ShoppingMallFragment) generalAdapter.getItem(position)).showData();
                viewpager.setCurrentItem(position);
            } else {
                bottomNavigationBar.selectTab(POSITION);
                dialog = new LoginDialog(HomeActivity.this);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialog.show();
            }
        } else if (position == 3) {
            String data = SPUtils.getData(HomeActivity.this, "userInfo");
            if (data != null && !TextUtils.isEmpty(data)) {
                POSITION = position;
                ((ExtensionFragment) generalAdapter.getItem(position)).showData();
                viewpager.setCurrentItem(position);
            } else {
                bottomNavigationBar.selectTab(POSITION);
                dialog = new LoginDialog(HomeActivity.this);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialog.show();
            }
        } else if (position == 4) {
            POSITION = position;
            ((MineFragment) generalAdapter.getItem(position)).showData();
            viewpager.setCurrentItem(position);
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Time of the last back press that showed the exit hint; 0 makes the first press always show
     * it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second back press within 2000 ms closes the activity; a slower one restarts the
            // window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(HomeActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                this.finish();
            }
            // Returning true consumes every back press, so the default back handling never runs
            // here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from login with "userInfo" stored closes a login dialog that is still open.
        if (SPUtils.getData(HomeActivity.this, "userInfo") != null) {
            if (dialog != null)
                dialog.dismiss();
        }
        // The "toMall" extra jumps to tab 2; this tab requires login, so without "userInfo" the
        // login dialog appears instead.
        if (getIntent().getBooleanExtra("toMall", false)) {
            onTabSelected(2);
            bottomNavigationBar.selectTab(2);
        }
    }

    /**
     * Reaches the bar's private "mTabContainer" by reflection and resizes every tab: a 56 dp item
     * height, 12 dp side padding, label size testSize dp, and an icon of iconSize dp square at
     * bottom centre.
     */
    private void setBottomNavigationItem(BottomNavigationBar bottomNavigationBar, int lableGap, int iconSize, int testSize) {
        Field[] fields = bottomNavigationBar.getClass().getDeclaredFields();

        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);

            // Only a field with exactly this name is touched; if none matches, the bar keeps its
            // default styling.
            if (field.getName().equals("mTabContainer")) {

                try {
                    LinearLayout mTabContainer = (LinearLayout) field.get(bottomNavigationBar);
                    for (int j = 0; j < mTabContainer.getChildCount(); j++) {
                        View view = mTabContainer.getChildAt(j);

                        //整体
                        FrameLayout.LayoutParams mTabLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dip2px(56));
                        FrameLayout itemContainer = view.findViewById(R.id.fixed_bottom_navigation_container);
                        itemContainer.setLayoutParams(mTabLayoutParams);
                        itemContainer.setPadding(dip2px(12), dip2px(0), dip2px(12), dip2px(0));

                        TextView labelView = view.findViewById(R.id.fixed_bottom_navigation_title);
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, testSize);
                        labelView.setIncludeFontPadding(false);
                        // With testSize 12 and lableGap 12 this is dip2px(20 - 12 - 6) =
                        // dip2px(2); lableGap / 2 is integer division.
                        labelView.setPadding(0, 0, 0, dip2px((20 - testSize - lableGap / 2)));

                        ImageView iconView = view.findViewById(R.id.fixed_bottom_navigation_icon);
                        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(dip2px(iconSize), dip2px(iconSize));
                        // The margin takes lableGap / 2 as given, 6 with the values used.
                        iconLayoutParams.setMargins(0, 0, 0, lableGap / 2);
                        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        iconView.setLayoutParams(iconLayoutParams);
                    }

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int dip2px(float dpValue) {
        final float scale = getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 21 dp at density 2.75 gives
        // 57.75 + 0.5 = 58.25, so 58.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the views marked with @BindView through HomeActivity_ViewBinding.
        ButterKnife.bind(this);

        // Starts the grade-list request once per activity creation; it does not depend on the
        // views bound above.
        getAgent();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A touch that reaches the activity, not a child view, hides the soft keyboard of the
        // focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the getIntent() checks in onStart and onResume read
        // the new extras.
        setIntent(intent);
//        from login
        if (getIntent().getBooleanExtra("login", false)) {
            onTabSelected(0);
            bottomNavigationBar.selectTab(0);
            shoppingFragment.smartrefresh();
            agentFragment.refushData();
        }
    }

    private void getAgent() {
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").getGradeList(), new Callback<Agent>() {
            @Override
            public void onSuccess(Agent agent) {
                LogUtils.e(new Gson().toJson(agent));
                // Only code 200 updates the shared list; any other code leaves the previous App
                // list in place.
                if (agent.getCode() == 200) {
                    List<String> list = new ArrayList<>();
                    if (agent.getResult() != null && agent.getResult().size() != 0) {
                        for (Agent.ResultBean bean : agent.getResult()) {
                            list.add(bean.getGradeName());
                        }
                    }
                    // Appending "全部" and reversing puts it first and the grades in reverse order:
                    // ["A", "B"] becomes ["A", "B", "全部"] and then ["全部", "B", "A"]. An empty or
                    // null result yields just ["全部"].
                    list.add("全部");
                    Collections.reverse(list);
                    App.getInstance().setMlist(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                ToastUtil.show(HomeActivity.this, "");
            }
        });
    }
}
