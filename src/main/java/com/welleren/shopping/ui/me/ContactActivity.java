package com.welleren.shopping.ui.me;

/**
 * 订单里的"联系"：和 ParentUserActivity 一样显示上级（布局和控件绑定沿用父类）
 */
public class ContactActivity extends ParentUserActivity {
}
