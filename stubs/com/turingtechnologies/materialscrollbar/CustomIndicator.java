// Stand-in for MaterialScrollBar's CustomIndicator (the library is not served): the bubble beside a
// dragged DragScrollBar showing the ICustomAdapter text of the row scrolled to.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class CustomIndicator extends TextView {
    public CustomIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setVisibility(INVISIBLE);
    }
}
