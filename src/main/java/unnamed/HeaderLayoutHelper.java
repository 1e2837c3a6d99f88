package unnamed;

import android.view.View;

import com.tonicartos.superslim.LayoutManager;

public class HeaderLayoutHelper extends BaseLayoutHelper {

    public static int sectionType = 1;

    public HeaderLayoutHelper(final LayoutManager manager) {
        super(manager);
    }

    private void measureChild(LayoutRecycler.ChildWrapper childWrapper, HeaderLayoutInfo layoutInfo) {
        final HeaderLayoutInfo lm = layoutInfo;

        layoutManager.measureChildWithMargins(childWrapper.view, lm.getTotalMargin(), 0);
    }

    /**
     *
     * @return the decorated bottom of the child when laying out towards the end, otherwise its decorated top.
     */
    private int layoutChild(LayoutRecycler.ChildWrapper childWrapper, int offset,
                            final LayoutManager.Direction dir, final HeaderLayoutInfo layoutInfo,
                            final LayoutRecycler recycler) {
        final HeaderLayoutInfo lm = layoutInfo;
        final int childHeight = layoutManager.getDecoratedMeasuredHeight(childWrapper.view);
        final int childWidth = layoutManager.getDecoratedMeasuredWidth(childWrapper.view);

        final int childLeft = recycler.isLtr ? lm.startOffset :
                lm.endOffset;
        final int childRight = childLeft + childWidth;

        final int childTop;
        final int childBottom;
        if (dir == LayoutManager.Direction.END) {
            childTop = offset;
            childBottom = childTop + childHeight;
        } else {
            childBottom = offset;
            childTop = childBottom - childHeight;
        }

        layoutManager.layoutDecorated(childWrapper.view,
                childLeft, childTop, childRight, childBottom);

        return dir == LayoutManager.Direction.END ?
                layoutManager.getDecoratedBottom(childWrapper.view) :
                layoutManager.getDecoratedTop(childWrapper.view);
    }

    @Override
    public int computeNextOffset(int offset, View sectionAnchor, HeaderLayoutInfo layoutInfo, LayoutRecycler recycler) {
        final int pos = layoutManager.getPosition(sectionAnchor);
        return fillEnd(offset, layoutManager.getDecoratedBottom(sectionAnchor), pos + 1, layoutInfo, recycler);
    }

    /**
     * Measures the children following the section's first position until they cover the header height.
     *
     * @return 0 if they match the header height exactly, 1 if they exceed it, otherwise the negated measured height.
     */
    @Override
    public int computeFillDistance(final int sectionFirstPosition,
                                   final HeaderLayoutInfo layoutInfo,
                                   final LayoutRecycler recycler) {
        int offset = 0;
        int currentPosition = layoutInfo.firstPosition + 1;
        while (offset < layoutInfo.headerHeight &&
                currentPosition < sectionFirstPosition) {
            final LayoutRecycler.ChildWrapper childWrapper = recycler.getChild(currentPosition);
            measureChild(childWrapper, layoutInfo);
            offset += layoutManager.getDecoratedMeasuredHeight(childWrapper.view);
            recycler.cacheView(currentPosition, childWrapper.view);
            ++currentPosition;
        }

        if (offset == layoutInfo.headerHeight) {
            return 0;
        } else if (offset > layoutInfo.headerHeight) {
            return 1;
        } else {
            return -offset;
        }
    }

    @Override
    public int fillEnd(int absLimit, int offset, int currentPosition,
                       final HeaderLayoutInfo layoutInfo, LayoutRecycler recycler) {
        final int itemCount = recycler.getState().getItemCount();
        while (currentPosition < itemCount && offset < absLimit) {
            final LayoutRecycler.ChildWrapper childWrapper =
                    recycler.getChild(currentPosition);

            if (childWrapper.getLayoutParams().getTestedFirstPosition() !=
                    layoutInfo.firstPosition) {
                recycler.cacheView(currentPosition, childWrapper.view);
                break;
            }
            measureChild(childWrapper, layoutInfo);
            offset = layoutChild(childWrapper, offset, LayoutManager.Direction.END, layoutInfo, recycler);
            addChild(childWrapper, currentPosition, LayoutManager.Direction.END, recycler);
            ++currentPosition;
        }

        return offset;
    }

    /**
     * @param absLimit   Limit to track against.
     * @param end_pos    Adapter position to start at.
     * @param layoutInfo Information about the section.
     * @return the offset reached after laying out towards the start.
     */
    @Override
    public int fillStart(int absLimit, int offset, int end_pos,
                         final HeaderLayoutInfo layoutInfo, LayoutRecycler recycler) {
        int recycleLimit = -1;
        boolean fix = false;
        int overlap = 0;
        // Checks whether the first attached child belongs to a different section
        for (int i = 0; i < recycler.getState().getItemCount(); ++i) {
            final View view = layoutManager.getChildAt(0);

            if (view == null) {
                break;
            }

            final LayoutManager.LayoutParams layoutParams =
                    (LayoutManager.LayoutParams) view.getLayoutParams();

            if (layoutParams.getTestedFirstPosition() != layoutInfo.firstPosition) {
                fix = true;
                break;
            }

            if (!layoutParams.isHeader) {
                break;
            }
        }

        if (fix) {
            int scrap = 0;

            for (int i = end_pos; i >= 0; --i) {
                final LayoutRecycler.ChildWrapper childWrapper = recycler.getChild(i);
                recycler.cacheView(i, childWrapper.view);
                final LayoutManager.LayoutParams lp = childWrapper.getLayoutParams();
                if (lp.getTestedFirstPosition() != layoutInfo.firstPosition) {
                    break;
                } else if (lp.isHeader) {
                    continue;
                }

                measureChild(childWrapper, layoutInfo);

                scrap += layoutManager.getDecoratedMeasuredHeight(childWrapper.view);
                recycleLimit = i;
                if (scrap >= layoutInfo.inlineHeaderHeight) {
                    break;
                }
            }

            if (scrap < layoutInfo.inlineHeaderHeight) {
                overlap = scrap - layoutInfo.inlineHeaderHeight;
                offset += overlap;
            }
        }

        for (int i = end_pos; i >= 0 && offset - overlap > absLimit; --i) {
            final LayoutRecycler.ChildWrapper childWrapper =
                    recycler.getChild(i);
            final LayoutManager.LayoutParams layoutParams =
                    childWrapper.getLayoutParams();

            if (layoutParams.isHeader) {
                recycler.cacheView(i, childWrapper.view);
                break;
            }

            if (layoutParams.getTestedFirstPosition() !=
                    layoutInfo.firstPosition) {
                recycler.cacheView(i, childWrapper.view);
                break;
            }

            if (fix && (i >= recycleLimit)) {
                recycler.decacheView(i);
            } else {
                measureChild(childWrapper, layoutInfo);
            }
            offset = layoutChild(childWrapper, offset, LayoutManager.Direction.START, layoutInfo, recycler);
            addChild(childWrapper, i, LayoutManager.Direction.START, recycler);
        }

        return offset;
    }

    @Override
    public int computePreviousOffset(int offset, View sectionAnchor,
                                     HeaderLayoutInfo layoutInfo, LayoutRecycler recycler) {
        final int pos = layoutManager.getPosition(sectionAnchor);
        return fillStart(offset, layoutManager.getDecoratedTop(sectionAnchor), pos - 1, layoutInfo, recycler);
    }

}
