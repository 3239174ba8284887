// Stand-in for MaterialScrollBar's FastScrollerUtil (the library is not served): depths of a list of
// section headers and rows of fixed heights, for adapters that are ICustomScrollers.
package com.turingtechnologies.materialscrollbar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FastScrollerUtil {

    public interface IHeaderAdapter {
        boolean isHeader(int index);

        int getItemCount();

        /** Creates the adapter's HeaderScrollManager and calls calcData. */
        void initScrollManager(int span);

        int getHeaderHeight();

        int getRowHeight();
    }

    public static void initHeaderScroller(RecyclerView rv) {
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        if (adapter instanceof IHeaderAdapter) {
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            int span = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
            ((IHeaderAdapter) adapter).initScrollManager(span);
        }
    }

    public static class HeaderScrollManager {
        private final int span;
        private int[] depths = new int[0];
        private int totalDepth;

        public HeaderScrollManager(int span) {
            this.span = Math.max(1, span);
        }

        /** Rows of a section share a line per span; a header takes a whole line. */
        public <T extends RecyclerView.Adapter<?> & IHeaderAdapter> void calcData(T adapter) {
            int count = adapter.getItemCount();
            depths = new int[count];
            int depth = 0;
            int inLine = 0;
            for (int i = 0; i < count; i++) {
                if (adapter.isHeader(i)) {
                    if (inLine > 0) {
                        depth += adapter.getRowHeight();
                    }
                    depths[i] = depth;
                    depth += adapter.getHeaderHeight();
                    inLine = 0;
                } else {
                    depths[i] = depth;
                    inLine++;
                    if (inLine == span) {
                        depth += adapter.getRowHeight();
                        inLine = 0;
                    }
                }
            }
            totalDepth = depth + (inLine > 0 ? adapter.getRowHeight() : 0);
        }

        public int getTotalDepth() {
            return totalDepth;
        }

        public int getDepthForItem(int index) {
            return index >= 0 && index < depths.length ? depths[index] : totalDepth;
        }

        public int getItemIndexForScroll(float scrollBarPos) {
            float target = Math.max(0f, Math.min(1f, scrollBarPos)) * totalDepth;
            for (int i = depths.length - 1; i >= 0; i--) {
                if (depths[i] <= target) {
                    return i;
                }
            }
            return 0;
        }
    }
}
