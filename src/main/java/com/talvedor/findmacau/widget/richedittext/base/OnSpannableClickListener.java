package com.talvedor.findmacau.widget.richedittext.base;

import android.os.Bundle;

/**
 * Called when a rich item (a card such as "#content[type]#") in the text is tapped.
 */
public interface OnSpannableClickListener {
    /**
     * @param parser    the parser that made the item
     * @param type      the item's type
     * @param content   the text shown for the item
     * @param source    the full source string of the item
     * @param extraData the data the parser read from the item, never null
     */
    void onClick(AbstractRichParser parser, String type, String content, String source, Bundle extraData);
}
