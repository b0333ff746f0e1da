/*
 * Sets lstAntePostListing from the inflated layout into the activity and clears it on unbind;
 * findRequiredViewAsType throws if the id is missing or the view has another type.
 */
package com.solvolin.malta.co.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvolin.malta.co.R;

public class AntePostListingActivity_ViewBinding implements Unbinder {
  private AntePostListingActivity target;

  @UiThread
  public AntePostListingActivity_ViewBinding(AntePostListingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AntePostListingActivity_ViewBinding(AntePostListingActivity target, View source) {
    this.target = target;

    target.lstAntePostListing = Utils.findRequiredViewAsType(source, R.id.lstAntePostListing, "field 'lstAntePostListing'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AntePostListingActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstAntePostListing = null;
  }
}
