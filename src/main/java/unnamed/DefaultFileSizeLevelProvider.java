/*
 * Maps a byte count to a size level from 1 to 5 using fixed thresholds of 1, 5, 50 and 100 MiB;
 * only currentLength is read.
 */
package unnamed;

public class DefaultFileSizeLevelProvider implements DownloadChecks.ProgressListener {

    private static final long SIZE_1MB = 1L * 1024L * 1024L;
    private static final long SIZE_5MB = 5L * 1024L * 1024L;
    private static final long SIZE_50MB = 50L * 1024L * 1024L;
    private static final long SIZE_100MB = 100L * 1024L * 1024L;

    @Override
    public int onError(int totalLength, String filePath, String url, long currentLength) {
        // Each bound is exclusive: exactly 5 MiB (5242880 bytes) fails the second test and returns
        // 3, and 100 MiB or more returns 5.
        if(currentLength < SIZE_1MB){
            return 1;
        } else if(currentLength < SIZE_5MB){
            return 2;
        } else if(currentLength < SIZE_50MB){
            return 3;
        } else if(currentLength < SIZE_100MB){
            return 4;
        } else {
            return 5;
        }
    }
}
