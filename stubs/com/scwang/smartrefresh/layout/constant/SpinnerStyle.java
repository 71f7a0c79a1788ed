// Stand-in for com.scwang.smartrefresh.layout.constant.SpinnerStyle (not served by any registry): how a header or footer follows the pull.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header/footer slides in with the pull, at its own height. */
    Translate,
    /** The header/footer stays at the edge and grows with the pull. */
    Scale
}
