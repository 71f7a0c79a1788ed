/*
 * Binds CustomScanActivity's annotated fields to views found under a root view, and routes clicks
 * on the flashlight and left menu views to onViewClicked; unbind reverses both. The one-argument
 * constructor uses the window's decor view as that root.
 */
package com.talvedor.findmacau.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.talvedor.findmacau.R;

public class CustomScanActivity_ViewBinding implements Unbinder {
  private CustomScanActivity target;

  private View view7f090473;

  private View view7f090474;

  @UiThread
  public CustomScanActivity_ViewBinding(CustomScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomScanActivity_ViewBinding(final CustomScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an ID is missing or has another type, so the layout must
    // contain every view listed here.
    target.barcodeScannerView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'barcodeScannerView'", DecoratedBarcodeView.class);
    target.qrcodeScannerView = Utils.findRequiredViewAsType(source, R.id.zxing_qrcode_scanner, "field 'qrcodeScannerView'", DecoratedBarcodeView.class);
    view = Utils.findRequiredView(source, R.id.main_title_flashlight, "field 'main_title_flashlight' and method 'onViewClicked'");
    target.main_title_flashlight = Utils.castView(view, R.id.main_title_flashlight, "field 'main_title_flashlight'", ImageView.class);
    // Kept so that unbind can remove this click listener later.
    view7f090473 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the main thread has
    // handled the previous one, so a quick double tap toggles the torch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.error_tips = Utils.findRequiredViewAsType(source, R.id.error_tips, "field 'error_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_left_menu, "method 'onViewClicked'");
    view7f090474 = view;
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
    CustomScanActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeScannerView = null;
    target.qrcodeScannerView = null;
    target.main_title_flashlight = null;
    target.title = null;
    target.tips = null;
    target.error_tips = null;

    // Removing the listeners drops the anonymous listener classes, which hold references to the
    // activity.
    view7f090473.setOnClickListener(null);
    view7f090473 = null;
    view7f090474.setOnClickListener(null);
    view7f090474 = null;
  }
}
