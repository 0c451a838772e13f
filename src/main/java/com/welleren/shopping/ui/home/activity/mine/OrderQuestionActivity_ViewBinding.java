/*
 * Binds OrderQuestionActivity's toolbar title, right text, toolbar and HtmlTextView fields from
 * the layout by id. unbind sets each field back to null and clears target, and a second call
 * throws.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleren.shopping.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class OrderQuestionActivity_ViewBinding<T extends OrderQuestionActivity> implements Unbinder {
    protected T target;

    public OrderQuestionActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Throws if the html_text id is missing or is not an HtmlTextView.
        target.html_text = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'html_text'", HtmlTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.rightTv = null;
        target.toolbar = null;
        target.html_text = null;

        this.target = null;
    }
}
