/*
 * Callback for a photo tap, passing the view, its position and a showCamera flag.
 */
package com.talvedor.findmacau.shortvideo.event;

import android.view.View;

public interface OnPhotoClickListener {

    void onClick(View v, int position, boolean showCamera);

}
