/*
 * Holds a bid response that fastjson fills in, mapping the short JSON keys bidid, nbr and seatbid
 * onto readable public fields.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 接口响应数据模型
 */
public class BidResponse2 {
    /**
     * Bid标识
     */
    @JSONField(name = "bidid")
    public String bidId;

    /**
     * 拒绝接价原因码
     */
    @JSONField(name = "nbr")
    public String noBidReason;

    /**
     * Each seat bid wraps its own list of bids; a list absent from the JSON stays null.
     */
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;

    public static class SeatBid {

        @JSONField(name = "bid")
        public List<Bid> bids;

        /**
         * Price and both notice URLs are kept as raw strings, exactly as they arrive.
         */
        public static class Bid {

            /**
             * 出价价格
             */
            @JSONField(name = "price")
            public String price;

            /**
             * 获胜通知URL
             */
            @JSONField(name = "nurl")
            public String notifyUrl;

            /**
             * 竞败通知URL
             */
            @JSONField(name = "lurl")
            public String lossUrl;

        }
    }
}
