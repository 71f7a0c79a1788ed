// Stand-in for com.qiyukf.unicorn.ui.viewholder.bot.CardRender (not served by any registry): puts one card item into a card row as a text or an image.
package com.qiyukf.unicorn.ui.viewholder.bot;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.basesdk.utils.system.ScreenUtils;
import com.qiyukf.unicorn.UnicornImpl;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.protocol.attach.bot.notification.CardTemplate;

public class CardRender {

    /**
     * Adds the item to the row with an equal share of its width (weight 1 each, so rowSize items
     * split the row evenly). Images
     * are loaded through the host's image loader, 48dp tall in thumb mode and 96dp otherwise; text
     * is kept to one line in thumb mode.
     */
    public static void render(CardTemplate.CardItem item, LinearLayout row, int rowSize, boolean thumb) {
        LinearLayout.LayoutParams params;
        if ("image".equals(item.getType())) {
            int height = ScreenUtils.dp2px(thumb ? 48f : 96f);
            params = new LinearLayout.LayoutParams(0, height, 1f);
            final ImageView imageView = new ImageView(row.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(imageView, params);
            UnicornImageLoader loader = UnicornImpl.getImageLoader();
            if (loader != null && !TextUtils.isEmpty(item.getContent())) {
                loader.loadImage(item.getContent(), 0, height, new ImageLoaderListener() {
                    @Override
                    public void onLoadComplete(Bitmap bitmap) {
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(Throwable e) {
                    }
                });
            }
        } else {
            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            TextView textView = new TextView(row.getContext());
            textView.setText(item.getContent());
            if (thumb) {
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
            row.addView(textView, params);
        }
    }
}
