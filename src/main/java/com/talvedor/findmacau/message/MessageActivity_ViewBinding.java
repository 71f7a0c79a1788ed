/*
 * Adds MessageActivity's message list to the bindings the base title activity binding already
 * makes. The one-argument constructor searches the whole window decor view. unbind clears this
 * class's field first and then lets the base class release its own; it throws if called twice.
 */
package com.talvedor.findmacau.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseTitleActivity_ViewBinding;

public class MessageActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.message_rlv = Utils.findRequiredViewAsType(source, R.id.message_rlv, "field 'message_rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_rlv = null;

    super.unbind();
  }
}
