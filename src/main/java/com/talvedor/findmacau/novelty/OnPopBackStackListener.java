/*
 * Single-method callback that passes a Bundle when a back-stack fragment pops.
 */
package com.talvedor.findmacau.novelty;

import android.os.Bundle;

/**
 * A search fragment pushed on the back stack hands its choice to the screen below before it pops.
 */
public interface OnPopBackStackListener {

    void popBackStack(Bundle bundle);
}
