// Stand-in for MaterialScrollBar's DragScrollBar (com.turingtechnologies.materialscrollbar is not
// served): a thin bar beside a RecyclerView whose handle follows the list's scroll position; dragging
// the handle scrolls the list to the same fraction (by depth for an ICustomScroller adapter) and shows
// the indicator with the row's ICustomAdapter text. setScrollBarHidden hides it altogether.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DragScrollBar extends View {
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private CustomIndicator indicator;
    private boolean hidden;

    public DragScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        handlePaint.setColor(0xff9c9c9c);
    }

    public DragScrollBar setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                invalidate();
            }
        });
        return this;
    }

    public DragScrollBar setHandleColour(int colour) {
        handlePaint.setColor(colour);
        invalidate();
        return this;
    }

    /** Puts the indicator in this bar's parent; addSpace is kept for the library's signature. */
    public DragScrollBar setIndicator(CustomIndicator indicator, boolean addSpace) {
        this.indicator = indicator;
        if (getParent() instanceof ViewGroup && indicator.getParent() == null) {
            ((ViewGroup) getParent()).addView(indicator);
        }
        return this;
    }

    public void setScrollBarHidden(boolean hidden) {
        this.hidden = hidden;
        setVisibility(hidden ? INVISIBLE : VISIBLE);
    }

    private float scrollFraction() {
        if (recyclerView.getAdapter() instanceof ICustomScroller && recyclerView.getChildCount() > 0) {
            ICustomScroller scroller = (ICustomScroller) recyclerView.getAdapter();
            int total = scroller.getTotalDepth();
            int first = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            return total <= 0 || first < 0 ? 0f : Math.min(1f, scroller.getDepthForItem(first) / (float) total);
        }
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        return range <= 0 ? 0f : recyclerView.computeVerticalScrollOffset() / (float) range;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (recyclerView == null || hidden) {
            return;
        }
        float handleHeight = getWidth() * 4f;
        float top = scrollFraction() * (getHeight() - handleHeight);
        canvas.drawRect(0, top, getWidth(), top + handleHeight, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || hidden || recyclerView.getAdapter() == null) {
            return false;
        }
        float fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter.getItemCount();
        int position = adapter instanceof ICustomScroller
            ? ((ICustomScroller) adapter).getItemIndexForScroll(fraction)
            : (int) (fraction * count);
        position = Math.max(0, Math.min(count - 1, position));
        recyclerView.scrollToPosition(position);
        if (indicator != null) {
            boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
            if (adapter instanceof ICustomAdapter && count > 0) {
                indicator.setText(((ICustomAdapter) adapter).getCustomStringForElement(position));
            }
            indicator.setVisibility(up ? INVISIBLE : VISIBLE);
        }
        invalidate();
        return true;
    }
}
