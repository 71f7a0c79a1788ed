/*
 * Serializable holder for a barrage's send id, send time and merge count. The count starts at 1,
 * so a new barrage stands only for itself until a merge raises the count.
 */
package com.talvedor.findmacau.widget.barrage;

import java.io.Serializable;

/**
 * What every barrage carries for the controller: a send id (its primary key, used to merge
 * repeats), the send time and how many merged barrages it stands for.
 */
public class BaseBarrageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String send_id;
    private long sendTime;
    private int count = 1;

    public void setSend_id(String send_id) {
        this.send_id = send_id;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * The key merging barrages: the send id (never null).
     */
    public String getPrimaryKey() {
        // A null id gives the empty string, so every bean without an id yields the same key.
        return send_id == null ? "" : send_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
