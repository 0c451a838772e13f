/*
 * Binds a SearchActivity's toolbar, search box, search and clear texts, history panel and list,
 * refresh layout and result list from the given root view. Clicks on the search text and on the
 * clear text both go to the activity's single onViewClicked, which tells them apart by view id.
 * unbind nulls every bound field, removes both click listeners and clears target. A second call
 * therefore throws IllegalStateException.
 */
package com.welleren.shopping.ui.home.activity.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welleren.shopping.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.textSearch because unbind nulls the activity's fields before it removes
   * the listeners; textClearView plays the same role for the clear text.
   */
  private View textSearchView;

  private View textClearView;

  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // A plain lookup followed by castView keeps the untyped View for the listener as well as
    // filling the typed field. The description names both the field and the handler so that the
    // error for a missing view says what needed it.
    view = Utils.findRequiredView(source, R.id.text_search, "field 'textSearch' and method 'onViewClicked'");
    target.textSearch = Utils.castView(view, R.id.text_search, "field 'textSearch'", TextView.class);
    textSearchView = view;
    // The debouncing listener suppresses rapid repeat clicks before handing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearHistory = Utils.findRequiredViewAsType(source, R.id.linear_history, "field 'linearHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_clear, "field 'textClear' and method 'onViewClicked'");
    target.textClear = Utils.castView(view, R.id.text_clear, "field 'textClear'", TextView.class);
    textClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", ListView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.edtSearch = null;
    target.textSearch = null;
    target.linearHistory = null;
    target.textClear = null;
    target.listHistory = null;
    target.smartrefresh = null;
    target.recycler = null;

    textSearchView.setOnClickListener(null);
    textSearchView = null;
    textClearView.setOnClickListener(null);
    textClearView = null;

    this.target = null;
  }
}
