/*
 * Wires EventLandingActivity's list field to its view and clears it again. The single-argument
 * constructor looks the view up in the window's decor view.
 */
package com.solvolin.malta.co.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvolin.malta.co.R;

public class EventLandingActivity_ViewBinding implements Unbinder {
  private EventLandingActivity target;

  @UiThread
  public EventLandingActivity_ViewBinding(EventLandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventLandingActivity_ViewBinding(EventLandingActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no lstEvent view of type RecyclerView.
    target.lstEvent = Utils.findRequiredViewAsType(source, R.id.lstEvent, "field 'lstEvent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLandingActivity target = this.target;
    // Unbinding a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstEvent = null;
  }
}
