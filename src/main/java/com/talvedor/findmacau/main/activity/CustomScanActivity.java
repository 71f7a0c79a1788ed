/*
 * Opens a camera scanner in one of two modes chosen by the isICCID intent extra: a bar code mode
 * that accepts only 19-digit numbers, and a QR mode that checks values read from the decoded text.
 * init picks the DecoratedBarcodeView for the mode, wires a CaptureManager to it and registers a
 * continuous decode callback, and the lifecycle and permission callbacks are forwarded to that
 * CaptureManager. Once a scan passes its mode's checks, setResultData saves the frame as a JPEG in
 * the cache directory, returns a RESULT_OK intent built by resultIntent and finishes. Failed scans
 * only show error_tips, and scanning goes on.
 */
package com.talvedor.findmacau.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CustomScanActivity extends BaseActivity {

    private AppData appData;

    /**
     * Created in init for the view of the active mode; the lifecycle overrides below dereference
     * it, so they depend on init having run first.
     */
    private CaptureManager capture;
    @BindView(R.id.zxing_barcode_scanner)
    DecoratedBarcodeView barcodeScannerView;
    @BindView(R.id.zxing_qrcode_scanner)
    DecoratedBarcodeView qrcodeScannerView;
    @BindView(R.id.main_title_flashlight)
    ImageView main_title_flashlight;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.error_tips)
    TextView error_tips;

    /**
     * Tracks the torch state so each click on main_title_flashlight flips it; it starts false, so
     * the first click turns the torch on.
     */
    private boolean isOpenLight = false;

    /**
     * Read once in init from the isICCID extra, which counts as false when absent, and used
     * afterwards to pick which scanner view the torch calls reach.
     */
    private boolean isICCID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_capture;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        appData = new AppData();
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
        // 禁止左滑返回
        setSwipeBackEnable(false);
        isICCID = getIntent().getBooleanExtra("isICCID",false);
        // ICCID mode shows the bar code view and hides the QR view; the QR branch leaves both
        // visibilities as the layout sets them.
        if (isICCID) {
            title.setText("Serial Number");
            tips.setText(R.string.bar_code_tips);
            barcodeScannerView.setVisibility(View.VISIBLE);
            qrcodeScannerView.setVisibility(View.GONE);
            capture = new CaptureManager(this, barcodeScannerView);
            capture.initializeFromIntent(getIntent(), savedInstanceState);
            // decodeContinuous below then sets this activity's own callback on the same view, and
            // that callback decides when scanning ends.
            capture.decode();
            // Clears the status line under the viewfinder; the title and tips views carry the
            // instructions instead.
            barcodeScannerView.setStatusText("");
            barcodeScannerViewResultCallBack();
        } else {
            title.setText(getString(R.string.scan));
            capture = new CaptureManager(this, qrcodeScannerView);
            capture.initializeFromIntent(getIntent(), savedInstanceState);
            capture.decode();
            qrcodeScannerView.setStatusText("");
            qrcodeScannerViewResultCallBack();
        }
    }

    @OnClick({R.id.main_title_left_menu, R.id.main_title_flashlight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_flashlight:
                // The torch call goes to the view of the current mode, then the flag and icon are
                // updated to match.
                if (isOpenLight) {
                    if (isICCID) {
                        barcodeScannerView.setTorchOff();
                    } else {
                        qrcodeScannerView.setTorchOff();
                    }
                    isOpenLight = false;
                    main_title_flashlight.setImageResource(R.drawable.flashlight_off);
                } else {
                    if (isICCID) {
                        barcodeScannerView.setTorchOn();
                    } else {
                        qrcodeScannerView.setTorchOn();
                    }
                    isOpenLight = true;
                    main_title_flashlight.setImageResource(R.drawable.flashlight_on);
                }
                break;
            case R.id.main_title_left_menu:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding these lifecycle calls lets CaptureManager start and stop the camera together
        // with the activity.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets CaptureManager store its own state in the bundle that initializeFromIntent later
        // receives.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Camera permission answers go to CaptureManager so it can react to them; super is not
        // called here.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to barcodeScannerView first, and the default handling runs only if it does
        // not consume them.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private void barcodeScannerViewResultCallBack() {
        // Each decoded bar code is checked here and is accepted only if its text is exactly 19
        // characters and all digits: "8985301234567890123" passes, while an 18-digit string, or 19
        // characters with one letter, shows barcode_tips and scanning continues.
        barcodeScannerView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                String text = result.getText();
                // A null text still falls through: length becomes 0 below, which reaches the same
                // error branch.
                if (text == null) {
                    error_tips.setVisibility(View.VISIBLE);
                    error_tips.setText(getString(R.string.barcode_tips));
                }
                int length = text != null ? text.length() : 0;
                if (length == 19) {
                    // matches() requires the whole string to fit, so [0-9]* rejects any non-digit;
                    // the empty match it would allow is already ruled out by the length check.
                    Pattern pattern = Pattern.compile("[0-9]*");
                    if (pattern.matcher(text).matches()) {
                        //设置数据返回并关闭
                        setResultData(result);
                    }else {
                        error_tips.setVisibility(View.VISIBLE);
                        error_tips.setText(getString(R.string.barcode_tips));
                    }
                } else {
                    error_tips.setVisibility(View.VISIBLE);
                    error_tips.setText(getString(R.string.barcode_tips));
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });
    }


    private void qrcodeScannerViewResultCallBack() {
        // Accepts only QR codes, and any other format shows barcode_tips. Spaces are stripped from
        // the text before the findmacau_qrcode and code_type values are read from it.
        qrcodeScannerView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                // Blank or whitespace-only results are dropped without showing any error.
                if (StringUtils.isTrimEmpty(result.getText())) {
                    return;
                }
                String content = result.getText().replace(" ", "");
                if (result.getBarcodeFormat() == BarcodeFormat.QR_CODE) {
                    String content_text = FMStringUtls.getParmFromUrl(content, "findmacau_qrcode");
                    // code_type picks the rule: "6" accepts the scan as is, while "1" to "5" and
                    // any other value need content_text to be non-blank and to pass
                    // FMStringUtls.isNumber. For example, code_type "2" with a blank
                    // findmacau_qrcode value shows qrcode_tips.
                    switch (FMStringUtls.getParmFromUrl(content, "code_type")) {
                        case "1":
                            boolean number_1 = FMStringUtls.isNumber(content_text);
                            if (StringUtils.isTrimEmpty(content_text) || !number_1) {
                                error_tips.setText(getString(R.string.qrcode_tips));
                                error_tips.setVisibility(View.VISIBLE);
                            } else {
                                setResultData(result);
                            }
                            break;
                        case "2":
                            boolean number_2 = FMStringUtls.isNumber(content_text);
                            if (StringUtils.isTrimEmpty(content_text) || !number_2) {
                                error_tips.setText(getString(R.string.qrcode_tips));
                                error_tips.setVisibility(View.VISIBLE);
                            } else {
                                setResultData(result);
                            }
                            break;
                        case "3":
                            boolean number_3 = FMStringUtls.isNumber(content_text);
                            if (StringUtils.isTrimEmpty(content_text) || !number_3) {
                                error_tips.setText(getString(R.string.qrcode_tips));
                                error_tips.setVisibility(View.VISIBLE);
                            } else {
                                setResultData(result);
                            }
                            break;

                        case "4":
                            boolean number_4 = FMStringUtls.isNumber(content_text);
                            if (StringUtils.isTrimEmpty(content_text) || !number_4) {
                                error_tips.setText(getString(R.string.qrcode_tips));
                                error_tips.setVisibility(View.VISIBLE);
                            } else {
                                setResultData(result);
                            }
                            break;

                        case "5":
                            boolean number_5 = FMStringUtls.isNumber(content_text);
                            if (StringUtils.isTrimEmpty(content_text) || !number_5) {
                                error_tips.setText(getString(R.string.qrcode_tips));
                                error_tips.setVisibility(View.VISIBLE);
                            } else {
                                setResultData(result);
                            }
                            break;

                        case "6":
                            // content_text is not checked for this type, so any QR code with
                            // code_type 6 ends the scan.
                            setResultData(result);
                            break;
                        // Unknown code_type values get the same numeric check as types 1 to 5
                        // rather than being rejected.
                        default:
                            boolean number_default = FMStringUtls.isNumber(content_text);
                            if (StringUtils.isTrimEmpty(content_text) || !number_default) {
                                error_tips.setText(getString(R.string.qrcode_tips));
                                error_tips.setVisibility(View.VISIBLE);
                            } else {
                                setResultData(result);
                            }
                            break;
                    }
                } else {
                        error_tips.setText(getString(R.string.barcode_tips));
                        error_tips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> list) {

            }
        });
    }

    /**
     * Shared exit for both modes. The intent is built from the original result, not from the
     * space-stripped copy checked in QR mode. finish() then ends the activity, and onPause and
     * onDestroy hand the scanner back through CaptureManager.
     */
    private void setResultData(BarcodeResult result) {
        error_tips.setVisibility(View.GONE);
        String imagePath = getBarcodeImagePath(result); // 图片路径
        setResult(Activity.RESULT_OK, resultIntent(result, imagePath));
        finish();
    }

    private String getBarcodeImagePath(BarcodeResult rawResult) {
        String imagePath = null;
        Bitmap bitmap = rawResult.getBitmap();
        try {
            // Each call creates a new, uniquely named barcodeimage*.jpg file in the app cache
            // directory; nothing here deletes earlier files.
            File bitmapFile = File.createTempFile("barcodeimage", ".jpg", getCacheDir());
            FileOutputStream outputStream = new FileOutputStream(bitmapFile);
            // Quality 100 keeps the saved frame as close to the captured bitmap as JPEG allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            imagePath = bitmapFile.getAbsolutePath();
        } catch (IOException ioex) {
            // 保存失败时返回 null
        }
        // Null when writing failed, in which case resultIntent leaves out SCAN_RESULT_IMAGE_PATH.
        return imagePath;
    }

    public Intent resultIntent(BarcodeResult rawResult, String barcodeImagePath) {
        // The action and the extra keys follow the ZXing scan intent names, so callers read
        // SCAN_RESULT, SCAN_RESULT_FORMAT and the optional keys below from the returned intent.
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra("SCAN_RESULT", rawResult.toString());
        intent.putExtra("SCAN_RESULT_FORMAT", rawResult.getBarcodeFormat().toString());
        byte[] rawBytes = rawResult.getRawBytes();
        // Missing or empty raw bytes are left out rather than sent as an empty array.
        if (rawBytes != null && rawBytes.length > 0) {
            intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
        }
        Map<ResultMetadataType, ?> metadata = rawResult.getResultMetadata();
        if (metadata != null) {
            // Each metadata entry is added only when the decoder reported it, so callers must
            // treat all of these extras as optional.
            if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION))
                intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
            Number orientation = (Number) metadata.get(ResultMetadataType.ORIENTATION);
            if (orientation != null) intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
            String ecLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
            if (ecLevel != null) intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);

            @SuppressWarnings("unchecked")
            Iterable<byte[]> byteSegments = (Iterable<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS);

            if (byteSegments != null) {
                int i = 0;
                // Segments are numbered from 0 in iteration order, so two segments become
                // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1. No count extra is
                // sent, so readers must probe indices until one is missing.
                for (byte[] byteSegment : byteSegments) {
                    intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegment);
                    i++;
                }
            }
        }
        if (barcodeImagePath != null) {
            intent.putExtra("SCAN_RESULT_IMAGE_PATH", barcodeImagePath);
        }
        return intent;
    }
}
