/*
 * No-op page listener: entering, leaving, pausing and resuming a content page all do nothing, for
 * use where a listener is required.
 */
package unnamed;

import com.kwad.sdk.api.KsContentPage;

public class EmptyPageListener implements KsContentPage.PageListener{
    @Override
    public void onPageEnter(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onPageLeave(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onPagePause(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onPageResume(KsContentPage.ContentItem contentItem) {

    }
}
