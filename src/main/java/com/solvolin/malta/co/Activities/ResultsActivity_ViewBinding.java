/*
 * Binds lstResults for ResultsActivity: the constructor looks the view up in the given root, the
 * window's decor view by default, and stores it in the field, and unbind clears it. A second
 * unbind throws IllegalStateException.
 */
package com.solvolin.malta.co.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvolin.malta.co.R;

public class ResultsActivity_ViewBinding implements Unbinder {
  private ResultsActivity target;

  @UiThread
  public ResultsActivity_ViewBinding(ResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultsActivity_ViewBinding(ResultsActivity target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a RecyclerView, naming the field in the message.
    target.lstResults = Utils.findRequiredViewAsType(source, R.id.lstResults, "field 'lstResults'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstResults = null;
  }
}
