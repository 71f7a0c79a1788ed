package com.talvedor.findmacau.widget.hoteldateselected;

import java.util.List;

/**
 * Reports the picked range as month and day indexes into the given list.
 */
public interface HotelDateOnClickListener {
    /***
     *
     * @param dateInfos 日期list
     * @param startPosition 开始日期-月
     * @param startchat 开始日期-日
     * @param endPosition 结束日期-月
     * @param endchart 结束日期-日
     */
    void getDate(List<DateInfo> dateInfos, int startPosition, int startchat, int endPosition, int endchart);
}
