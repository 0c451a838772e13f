/*
 * Order-change activity whose only override returns 0 as its layout id.
 */
package com.welleren.shopping.ui.order;

import com.welleren.shopping.ui.home.BaseActivity;

public class ChangeApplyActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return 0;
    }
}
