/*
 * Binds the fragment's RecyclerView from the inflated root view, and unbind() later drops that
 * reference; unbind() may run only once per binding.
 */
package com.talnevo.bus.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class MessageTypeFragment_ViewBinding implements Unbinder {
  private MessageTypeFragment target;

  @UiThread
  public MessageTypeFragment_ViewBinding(MessageTypeFragment target, View source) {
    this.target = target;

    // The lookup is required, so a layout without recycler_view fails here, and the string names
    // the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTypeFragment target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
