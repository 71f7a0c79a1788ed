/*
 * Wires AiChatActivity's views from a root view, either the decor view or one passed in, into the
 * activity's fields and sends eight views' clicks to onViewClicked. Each lookup requires the view
 * to exist, and its description string names the field or method in the error. unbind undoes this:
 * it nulls the activity's fields and detaches every listener. The target field is the only state,
 * and clearing it makes a second unbind throw.
 */
package com.talvedor.findmacau.ai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.RecordButton;

public class AiChatActivity_ViewBinding implements Unbinder {
  private AiChatActivity target;

  private View recordImgView;
  private View sendImgView;
  private View stopView;
  private View question0View;
  private View question1View;
  private View question2View;
  private View backIvView;
  private View questionView;

  @UiThread
  public AiChatActivity_ViewBinding(AiChatActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiChatActivity_ViewBinding(final AiChatActivity target, View source) {
    this.target = target;

    View view;
    // Views that are only looked up and cast are found with findRequiredViewAsType. Views that
    // also get a click handler are found first as plain views, so the same View can be cast into
    // the field and kept for unbind.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.recordText = Utils.findRequiredViewAsType(source, R.id.record_text, "field 'recordText'", RecordButton.class);
    view = Utils.findRequiredView(source, R.id.record_img, "field 'recordImg' and method 'onViewClicked'");
    target.recordImg = Utils.castView(view, R.id.record_img, "field 'recordImg'", ImageView.class);
    recordImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, which
    // forwards the clicked view to onViewClicked so its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_img, "field 'sendImg' and method 'onViewClicked'");
    target.sendImg = Utils.castView(view, R.id.send_img, "field 'sendImg'", ImageView.class);
    sendImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop, "field 'stop' and method 'onViewClicked'");
    target.stop = Utils.castView(view, R.id.stop, "field 'stop'", ImageView.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.welcomeLayout = Utils.findRequiredViewAsType(source, R.id.welcome_layout, "field 'welcomeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.question0, "field 'question0' and method 'onViewClicked'");
    target.question0 = Utils.castView(view, R.id.question0, "field 'question0'", TextView.class);
    question0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question1, "field 'question1' and method 'onViewClicked'");
    target.question1 = Utils.castView(view, R.id.question1, "field 'question1'", TextView.class);
    question1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question2, "field 'question2' and method 'onViewClicked'");
    target.question2 = Utils.castView(view, R.id.question2, "field 'question2'", TextView.class);
    question2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_iv and question have no activity field. Only the View is kept, so that unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question, "method 'onViewClicked'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiChatActivity target = this.target;
    // Throws on a second call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.recordText = null;
    target.recordImg = null;
    target.sendImg = null;
    target.stop = null;
    target.recyclerView = null;
    target.welcomeLayout = null;
    target.question0 = null;
    target.question1 = null;
    target.question2 = null;

    // Listeners are removed through the stored Views because the activity's fields were already
    // nulled above and back_iv and question never had fields.
    recordImgView.setOnClickListener(null);
    recordImgView = null;
    sendImgView.setOnClickListener(null);
    sendImgView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    question0View.setOnClickListener(null);
    question0View = null;
    question1View.setOnClickListener(null);
    question1View = null;
    question2View.setOnClickListener(null);
    question2View = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
