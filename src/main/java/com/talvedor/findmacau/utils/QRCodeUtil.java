/*
 * Builds QR code bitmaps for the user's code and for tickets, each with the app's logo drawn in
 * the centre. Every public method funnels into create with a side length. create asks encode for a
 * black-and-white bitmap, then paints a white rounded pad and the logo over the middle. encode
 * sets high error correction so the covered centre still scans. A null result means the content
 * was empty or could not be encoded.
 */
package com.talvedor.findmacau.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成：把字符串编码成二维码位图，中间叠加 logo
 */
public class QRCodeUtil {

    /** Side of the user's QR code in pixels. */
    private static final int USER_SIZE = 600;
    /** Side of a ticket QR code in pixels; scanned at a gate, so a little larger. */
    private static final int TICKET_SIZE = 800;

    /**
     * The user's code as a QR code with the logo in the middle.
     */
    public static Bitmap createQRCodeWithLogo(String content, Context context, @DrawableRes int logoRes) {
        return create(content, context, logoRes, USER_SIZE);
    }

    public static Bitmap createQRCodeWithLogoForUser(String content, Context context, @DrawableRes int logoRes) {
        return create(content, context, logoRes, USER_SIZE);
    }

    /**
     * An order's parent ticket number as a QR code with the logo in the middle.
     */
    public static Bitmap createQRCodeWithLogoForTicket(String content, Context context, @DrawableRes int logoRes) {
        return create(content, context, logoRes, TICKET_SIZE);
    }

    /**
     * One ticket's number as a QR code with the logo in the middle.
     */
    public static Bitmap createQRCodeWithLogoForTicketNumber(String content, Context context, @DrawableRes int logoRes) {
        return create(content, context, logoRes, TICKET_SIZE);
    }

    /**
     * Null for empty content or when the content does not fit a QR code.
     */
    private static Bitmap create(String content, Context context, int logoRes, int size) {
        Bitmap qrCode = encode(content, size);
        // Without a context the logo cannot be loaded, so the plain code is returned; a null code
        // from encode passes straight through.
        if (qrCode == null || context == null) {
            return qrCode;
        }
        Drawable logo = null;
        try {
            logo = ContextCompat.getDrawable(context, logoRes);
        } catch (RuntimeException e) {
            // no such resource: the code is shown without a logo
        }
        if (logo == null) {
            return qrCode;
        }
        // High error correction leaves the code readable with a fifth of its side covered.
        int logoSize = size / 5;
        int left = (size - logoSize) / 2;
        // The canvas draws straight into the bitmap from encode, which is mutable because it was
        // created empty by createBitmap.
        Canvas canvas = new Canvas(qrCode);
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(Color.WHITE);
        // The pad is a tenth of the logo side and also serves as the corner radius. With
        // TICKET_SIZE 800 the logo side is 160 and left is 320, so the pad spans 304 to 496 and
        // the logo 320 to 480.
        int pad = logoSize / 10;
        canvas.drawRoundRect(new RectF(left - pad, left - pad, left + logoSize + pad, left + logoSize + pad),
                pad, pad, background);
        // The logo is scaled to these bounds whatever its own size.
        logo.setBounds(left, left, left + logoSize, left + logoSize);
        logo.draw(canvas);
        return qrCode;
    }

    private static Bitmap encode(String content, int size) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text such as Chinese be encoded. MARGIN 1 keeps a quiet zone only
        // one module wide, narrower than the writer's default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // The bitmap is sized from the matrix, not from the requested size.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order: index y * width + x matches the stride of width passed to
                // setPixels.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
