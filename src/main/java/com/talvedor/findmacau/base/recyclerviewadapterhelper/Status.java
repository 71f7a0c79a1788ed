package com.talvedor.findmacau.base.recyclerviewadapterhelper;

/**
 * One row of the pull-to-refresh list; PullToRefreshAdapter draws each row from its position
 * alone, so a row carries no data.
 */
public class Status {
}
