// Stand-in for MaterialScrollBar's ICustomAdapter (the library is not served): the text the
// CustomIndicator shows for a row.
package com.turingtechnologies.materialscrollbar;

public interface ICustomAdapter {
    String getCustomStringForElement(int element);
}
