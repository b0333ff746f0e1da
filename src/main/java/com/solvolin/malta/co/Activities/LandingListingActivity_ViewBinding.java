/*
 * Looks up LandingListingActivity's text view and list in its window and assigns them to its
 * fields. unbind clears both fields afterwards. Construction fails if either view is missing or
 * has the wrong type.
 */
package com.solvolin.malta.co.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvolin.malta.co.R;

public class LandingListingActivity_ViewBinding implements Unbinder {
  private LandingListingActivity target;

  @UiThread
  public LandingListingActivity_ViewBinding(LandingListingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandingListingActivity_ViewBinding(LandingListingActivity target, View source) {
    this.target = target;

    // The view id, field description and expected class are passed so a failed lookup names the
    // missing field.
    target.txtNoStores = Utils.findRequiredViewAsType(source, R.id.txtNoStores, "field 'txtNoStores'", TextView.class);
    target.lstLanding = Utils.findRequiredViewAsType(source, R.id.lstLanding, "field 'lstLanding'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingListingActivity target = this.target;
    // target is the guard against double unbinding: it is set to null on the first call, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNoStores = null;
    target.lstLanding = null;
  }
}
