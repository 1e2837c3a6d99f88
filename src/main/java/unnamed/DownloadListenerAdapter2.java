/*
 * Gives every callback declared here an empty body, so a subclass can override only the download
 * stages it needs, such as progress or completion, and let the rest do nothing.
 */
package unnamed;

/**
 * 各回调均为空实现的下载监听器，按需覆写即可
 */
public class DownloadListenerAdapter2 extends DownloadListenerBase2 {

    @Override
    public void pending(DownloadRequest request) {

    }

    @Override
    public void started(DownloadRequest request) {

    }

    @Override
    public void error(DownloadRequest request, Throwable e) {

    }

    @Override
    public void connected(DownloadRequest request, int totalCount, int responseCode) {

    }

    @Override
    public void progress(DownloadRequest request, int progress, int downloadedCount) {

    }

    @Override
    public void retry(DownloadRequest request, int currentRetryCount, int totalRetry) {

    }

    @Override
    public void completed(DownloadRequest request) {

    }

}
