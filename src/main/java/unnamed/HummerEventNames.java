/*
 * Event name strings for Hummer reporting, kept as interface constants so every caller uses the
 * same spelling.
 */
package unnamed;

/**
 * Hummer 事件名
 */
public interface HummerEventNames {
    String OPEN_PAGE = "open_page";
    String HUMMER_INFO_POSITION_REQUEST = "Hummer_info_position_request";
    String HUMMER_INFO_REQUEST = "Hummer_info_request";
    String HUMMER_INFO_SHOW = "Hummer_info_show";
    String HUMMER_INFO_IMPRESSION = "Hummer_info_impression";
    String HUMMER_INFO_CLICK = "Hummer_info_click";
    String HUMMER_INFO_AD_IMPRESSION = "Hummer_info_ad_impression";
    /**
     * Same string as HUMMER_INFO_CLICK, so events sent under either constant are identical.
     */
    String HUMMER_INFO_CLICK_EVENT = "Hummer_info_click";
    String HUMMER_LP_INFO_IMPRESSION = "Hummer_LP_info_impression";
    String CONTENT_REQUEST_ERROR = "content_request_error";
    String CONTENT_INIT = "content_init";
}
