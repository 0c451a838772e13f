/*
 * Connects HomeActivity's two @BindView fields to their views by id, and clears them on unbind.
 */
package com.welleren.shopping.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.welleren.shopping.R;
import com.welleren.shopping.view.SlidViewpager;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the view with this id is missing or is not the expected type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.sv, "field 'viewpager'", SlidViewpager.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottomnavigationbar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.bottomNavigationBar = null;

    this.target = null;
  }
}
