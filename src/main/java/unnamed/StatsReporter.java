/*
 * Contract for reporting an ad position's load outcome, using the four status codes below.
 */
package unnamed;

public interface StatsReporter {
    int STATUS_NONE = 0;
    int STATUS_LOADING = 1;
    int STATUS_SUCCESS = 2;
    int STATUS_FAILED = 3;

    void report(String adPosKey, int adProvider, int status, String failReason, String creativeId);
}
