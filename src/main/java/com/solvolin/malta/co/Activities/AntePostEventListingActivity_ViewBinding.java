/*
 * Sets the activity's lstAntePostEventListing field to the RecyclerView with that id in the
 * inflated layout, and clears the field on unbind.
 */
package com.solvolin.malta.co.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvolin.malta.co.R;

public class AntePostEventListingActivity_ViewBinding implements Unbinder {
  private AntePostEventListingActivity target;

  @UiThread
  public AntePostEventListingActivity_ViewBinding(AntePostEventListingActivity target) {
    // Searches the window's decor view, which contains the whole inflated content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AntePostEventListingActivity_ViewBinding(AntePostEventListingActivity target,
      View source) {
    this.target = target;

    target.lstAntePostEventListing = Utils.findRequiredViewAsType(source, R.id.lstAntePostEventListing, "field 'lstAntePostEventListing'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AntePostEventListingActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstAntePostEventListing = null;
  }
}
