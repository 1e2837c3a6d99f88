/*
 * Derives a section's layout values from a view's layout params and the layout manager's padding:
 * the header's size and its start and end offsets. It also copies the section identity fields and
 * first position from the params. Every value is fixed once the constructor runs, except
 * layoutParams, which stays reassignable.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tonicartos.superslim.LayoutManager;

public class HeaderLayoutInfo {

    public final int endOffset;
    public final int firstPosition;
    public final int headerEndMargin;
    public final int headerHeight;
    public final int inlineHeaderHeight;
    public final int headerStartMargin;
    public final int headerWidth;
    public LayoutManager.LayoutParams layoutParams;
    public final int startOffset;
    public final boolean isHeader;

    public final String sectionManager;
    public final int sectionManagerKind;

    public HeaderLayoutInfo(LayoutManager layoutManager, View view) {
        int paddingStart = layoutManager.getPaddingStart();
        int paddingEnd = layoutManager.getPaddingEnd();
        layoutParams = (LayoutManager.LayoutParams) view.getLayoutParams();

        // Only header views contribute their own decorated size; for any other view the size is
        // zero and the margins come straight from the params.
        if (layoutParams.isHeader) {
            headerWidth = layoutManager.getDecoratedMeasuredWidth(view);
            headerHeight = layoutManager.getDecoratedMeasuredHeight(view);

            // An inline header that does not overlay takes no height here; any other header keeps
            // its full height, so a 48 px overlay header gives 48.
            if (layoutParams.isHeaderInline() && !layoutParams.isHeaderOverlay()) {
                inlineHeaderHeight = 0;
            } else {
                inlineHeaderHeight = headerHeight;
            }

            // An auto start margin reserves the header's width only for a start-aligned header
            // that does not overlay. A 72 px wide start header gives 72; an overlay header gives
            // 0.
            if (layoutParams.headerStartMarginIsAuto) {
                if (layoutParams.isHeaderStartAligned() && !layoutParams.isHeaderOverlay()) {
                    headerStartMargin = headerWidth;
                } else {
                    headerStartMargin = 0;
                }
            } else {
                headerStartMargin = layoutParams.headerMarginStart;
            }

            if (layoutParams.headerEndMarginIsAuto) {
                if (layoutParams.isHeaderEndAligned() && !layoutParams.isHeaderOverlay()) {
                    headerEndMargin = headerWidth;
                } else {
                    headerEndMargin = 0;
                }
            } else {
                headerEndMargin = layoutParams.headerMarginEnd;
            }
        } else {
            headerWidth = 0;
            headerHeight = 0;
            inlineHeaderHeight = 0;
            headerStartMargin = layoutParams.headerMarginStart;
            headerEndMargin = layoutParams.headerMarginEnd;
        }
        // Offsets add padding to the margins, so paddingStart 16 and headerStartMargin 72 give
        // startOffset 88.
        endOffset = paddingEnd + headerEndMargin;
        startOffset = paddingStart + headerStartMargin;
        isHeader = this.layoutParams.isHeader;
        firstPosition = this.layoutParams.getTestedFirstPosition();
        sectionManager = this.layoutParams.sectionManager;
        sectionManagerKind = this.layoutParams.sectionManagerKind;
    }

    /**
     * Sum of the start and end margins, with padding excluded.
     */
    public int getTotalMargin() {
        return headerEndMargin + headerStartMargin;
    }

    public boolean isSameSection(LayoutManager.LayoutParams layoutParams2) {
        return
                layoutParams2.sectionManagerKind == sectionManagerKind
                        || TextUtils.equals(layoutParams2.sectionManager, sectionManager);
    }
}
