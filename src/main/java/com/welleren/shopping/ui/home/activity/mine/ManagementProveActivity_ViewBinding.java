/*
 * Connects ManagementProveActivity to its inflated layout. The constructor looks up each required
 * view by id and assigns it to the activity's fields. It then attaches debouncing click listeners
 * to the overseas row and the save button, and both forward to target.OnClick. unbind reverses all
 * of this and may run only once.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

public class ManagementProveActivity_ViewBinding<T extends ManagementProveActivity> implements Unbinder {
    /**
     * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Holds the overseas row so unbind can detach its click listener.
     */
    private View view2131296617;

    /**
     * Holds the save button so unbind can detach its click listener.
     */
    private View view2131296991;

    public ManagementProveActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has another type; the quoted
        // text names the field in that error.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_is_hai = Utils.findRequiredViewAsType(source, R.id.tv_is_hai, "field 'tv_is_hai'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_icard = Utils.findRequiredViewAsType(source, R.id.et_icard, "field 'et_icard'", EditText.class);
        target.et_weixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'et_weixin'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_is_hai, "method 'OnClick'");
        view2131296617 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled on the main thread, so a quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'OnClick'");
        view2131296991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.rightTv = null;
        target.toolbar = null;
        target.tv_is_hai = null;
        target.et_name = null;
        target.et_phone = null;
        target.et_icard = null;
        target.et_weixin = null;

        // Removing the listeners drops their references to the activity before the views are
        // released.
        view2131296617.setOnClickListener(null);
        view2131296617 = null;
        view2131296991.setOnClickListener(null);
        view2131296991 = null;

        this.target = null;
    }
}
