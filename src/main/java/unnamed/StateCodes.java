/*
 * Integer constants naming three load states, numbered in the order they progress.
 */
package unnamed;

/**
 * 状态码状态码（0:未开始1:加载中2:加载完成）
 */

public interface StateCodes {
    int STATE_NONE=0;
    int STATE_LOADING=1;
    int STATE_DONE=2;
}
