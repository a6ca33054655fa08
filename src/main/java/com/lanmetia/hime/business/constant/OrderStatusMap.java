/*
 * Static table from order status codes 0 to 11 to their display names, filled once by the static
 * block when the class loads.
 */
package com.lanmetia.hime.business.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单状态: code 0-11 to its name. Only 2 and 6 can be confirmed.
 */
public class OrderStatusMap {
    private static final Map<Integer, String> STATUSES = new HashMap<>();

    static {
        STATUSES.put(0, "待付款");
        STATUSES.put(1, "已取消");
        STATUSES.put(2, "已付款/待使用");
        STATUSES.put(3, "已使用");
        STATUSES.put(4, "已过期");
        STATUSES.put(5, "退款中");
        STATUSES.put(6, "已预约/待使用");
        STATUSES.put(7, "已退款");
        STATUSES.put(8, "退款失败");
        STATUSES.put(9, "已评价");
        STATUSES.put(10, "已关闭");
        STATUSES.put(11, "已完成");
    }

    /**
     * Returns the shared HashMap itself, so a caller that puts or removes entries changes the
     * table for every other caller; a code outside 0-11 gives null from get.
     */
    public static Map<Integer, String> getStatuses() {
        return STATUSES;
    }
}
