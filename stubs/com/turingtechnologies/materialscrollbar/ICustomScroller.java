// Stand-in for MaterialScrollBar's ICustomScroller (the library is not served): an adapter whose rows
// differ in height tells the scroll bar the depth of each row and which row a bar position means.
package com.turingtechnologies.materialscrollbar;

public interface ICustomScroller {
    int getDepthForItem(int index);

    int getItemIndexForScroll(float progress);

    int getTotalDepth();
}
