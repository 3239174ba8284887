/*
 * Describes one detected barcode by its format and value-type codes, its raw value and its
 * position; the box, the corners and the value may be null.
 */
package barcode;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.RecentlyNullable;

public interface BarcodeResult {

    @RecentlyNullable
    Rect getBoundingBox();

    int getFormat();

    @RecentlyNullable
    Point[] getCornerPoints();

    @RecentlyNullable
    String getRawValue();

    int getValueType();
}
