/*
 * On large screens, picks a column count whose column width at the RecyclerView's current width
 * comes closest to the width a column would have at the reference width with the configured count.
 * Elsewhere it keeps the configured count. The manager holds the RecyclerView weakly while
 * attached and recomputes the count on attach. If the view has not been measured yet, the
 * recompute waits for a one-shot global layout listener. Every recompute starts from the count
 * given to the constructor.
 */
package com.mivorio.dev623845.app683582;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

    /**
     * Holds null whenever the manager is detached, and calculateSpanCount then returns its
     * argument unchanged.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);

    protected int spanCount;

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.spanCount = spanCount;
    }

    /**
     * Returns the argument unchanged when detached, when the view is not yet measured (after
     * queuing a listener that retries), or when the screen is not large.
     */
    protected final int calculateSpanCount(int spanCount) {

        int cols = spanCount;

        RecyclerView recyclerView = recyclerViewRef.get();

        if (recyclerView == null) {
            return cols;
        }

        if (recyclerView.getWidth() == 0) {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountLayoutListener(recyclerView));
            return cols;
        }

        final Context context = recyclerView.getContext();

        if (DisplayUtils.isLargeScreen(context)) {

            int width = recyclerView.getWidth();

            //
            // Column width of the default span count at the reference width; we check
            // around that starting point to see if we can get numbers of columns to
            // generate a similar column width.
            //
            int sw = DisplayUtils.getReferenceWidth(context);
            int defaultColumnSize = sw / spanCount;

            //
            // Test range from spanCount up to spanCount + 8
            //
            int topRange = spanCount + 8;
            // Example: reference width 1080 with a count of 3 gives 360. For a width of 1600: 3
            // gives 533 (off by 173), 4 gives 400 (off by 40), 5 gives 320 (also off by 40, so the
            // lower count stays), and 6 gives 266 (off by 94), which stops the loop. The result is
            // 4.
            int closest = Integer.MAX_VALUE;
            int newSpanCount = spanCount;
            int prevAbsDiff = Integer.MAX_VALUE;
            for (int i = spanCount; i <= topRange; i++) {
                int candidateColumnSize = width / i;
                int absDiff = Math.abs(candidateColumnSize - defaultColumnSize);
                if (absDiff < closest) {
                    closest = absDiff;
                    newSpanCount = i;
                }
                else if (absDiff > prevAbsDiff){
                    break;
                }
                prevAbsDiff = absDiff;
            }

            cols = newSpanCount;
        }

        return cols;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        this.recyclerViewRef = new WeakReference<>(recyclerView);
        // Attaching is the first point where the view, and so its width, is known.
        setSpanCount(calculateSpanCount(spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        this.recyclerViewRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        // The field keeps the constructor's count, so a later recompute starts from it and not
        // from the last applied count.
        super.setSpanCount(spanCount);
    }


    /**
     * Removes itself before recomputing, so it runs only once per registration.
     */
    protected final class SpanCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private RecyclerView recyclerView;

        public SpanCountLayoutListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @SuppressWarnings("deprecation")
        @Override
        public final void onGlobalLayout() {

            final RecyclerView view = recyclerView;
            // Before Jelly Bean, only the deprecated removal method exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            else {
                 view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            GridLayoutManager layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
            // calculateSpanCount reads the weak reference, not this listener's view, so a detach
            // before layout yields the base count.
            int newSpanCount = calculateSpanCount(spanCount);
            layoutManager.setSpanCount(newSpanCount);
        }
    }
}
