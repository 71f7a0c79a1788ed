package com.talvedor.findmacau.shortvideo.entity;

import java.io.Serializable;

/**
 * The nested replies under one comment row; it travels with its row, so it is Serializable too.
 */
public class CommentListBean implements Serializable {
}
