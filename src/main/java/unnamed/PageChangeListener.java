/*
 * Callbacks for page start, stop and refresh, plus page selection and scroll events with
 * pager-style arguments.
 */
package unnamed;

public interface PageChangeListener {

    void onPageStart();

    void onPageStop();

    void onPageRefresh();

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);
}
