/*
 * Glide bitmap transformation that rounds each corner of an image with its own radius, optionally
 * inset by a margin. transform paints the source through a BitmapShader onto a pooled bitmap of
 * the same size, in nine pieces: four corner round rects, four edge bars and a middle rectangle.
 * The radii and margin feed both the disk cache key and equals/hashCode, so instances with equal
 * values count as the same transformation.
 */
package app.imagepicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import jp.wasabeef.glide.transformations.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.max

class RoundedCornersTransformation(
    private val topLeftRadius: Float,
    private val topRightRadius: Float,
    private val bottomRightRadius: Float,
    private val bottomLeftRadius: Float,
    private val margin: Float = 0f
) : BitmapTransformation() {

  /**
   * Each corner is drawn as a round rect one diameter square, so only its outer quarter shows as
   * the curve; the bars cover the rest of it.
   */
  private val topLeftDiameter = topLeftRadius * 2
  private val topRightDiameter = topRightRadius * 2
  private val bottomRightDiameter = bottomRightRadius * 2
  private val bottomLeftDiameter = bottomLeftRadius * 2

  private val transformationId = javaClass.name
  /**
   * The largest radius sets the thickness of every edge bar and the inset of the middle rectangle,
   * so the pieces overlap with no gaps.
   */
  private val maxRadius: Float = max(
      topLeftRadius,
      max(
          topRightRadius,
          max(bottomRightRadius, bottomLeftRadius)
      )
  )

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    // The class name and the five floats are concatenated as text; radii of 8 and a margin of 0
    // append "8.08.08.08.00.0".
    val data = transformationId + topLeftRadius + topRightRadius + bottomRightRadius + bottomLeftRadius + margin
    messageDigest.update(data.toByteArray())
  }

  override fun transform(
      context: Context,
      pool: BitmapPool,
      toTransform: Bitmap,
      outWidth: Int,
      outHeight: Int
  ): Bitmap {
    val w = toTransform.width
    val h = toTransform.height
    // The output keeps the source size; outWidth and outHeight are not used.
    val result = pool[w, h, Bitmap.Config.ARGB_8888]
    result.setHasAlpha(true)
    result.density = toTransform.density
    val canvas = Canvas(result)
    val paint = Paint()
    paint.isAntiAlias = true
    paint.shader =
        BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    // The right and bottom edges are pulled in by margin, matching the margin offset on the left
    // and top, so the image is inset on all four sides.
    val width: Float = w - margin
    val height = h - margin
    // With a 100x100 bitmap, radius 10 everywhere and no margin, this top-left piece spans 0..20
    // on both axes, and the middle rectangle spans 10..90.
    canvas.drawRoundRect(
        RectF(margin, margin, margin + topLeftDiameter, margin + topLeftDiameter),
        topLeftRadius,
        topLeftRadius,
        paint
    )
    canvas.drawRoundRect(
        RectF(width - topRightDiameter, margin, width, margin + topRightDiameter),
        topRightRadius,
        topRightRadius,
        paint
    )
    canvas.drawRoundRect(
        RectF(
            width - bottomRightDiameter,
            height - bottomRightDiameter,
            width,
            height
        ),
        bottomRightRadius,
        bottomRightRadius,
        paint
    )
    canvas.drawRoundRect(
        RectF(
            margin,
            height - bottomLeftDiameter,
            margin + bottomLeftDiameter,
            height
        ),
        bottomLeftRadius,
        bottomLeftRadius,
        paint
    )
    // Draw the four edge bars between the corners
    canvas.drawRect(
        RectF(margin, margin + topLeftRadius, margin + maxRadius, height - bottomLeftRadius),
        paint
    )
    canvas.drawRect(
        RectF(margin + topLeftRadius, margin, width - topRightRadius, margin + maxRadius),
        paint
    )
    canvas.drawRect(
        RectF(
            margin + bottomLeftRadius,
            height - maxRadius,
            width - bottomRightRadius,
            height
        ), paint
    )
    canvas.drawRect(
        RectF(width - maxRadius, margin + topRightRadius, width, height - bottomRightRadius),
        paint
    )
    // Draw the final middle rectangle
    canvas.drawRect(
        RectF(
            margin + maxRadius,
            margin + maxRadius,
            width - maxRadius,
            height - maxRadius
        ),
        paint
    )
    return result
  }

  override fun equals(other: Any?): Boolean {
    // transformationId is not compared because every instance of this final class has the same
    // class name.
    if (other is RoundedCornersTransformation) {
      return other.topLeftRadius == topLeftRadius
          && other.topRightRadius == topRightRadius
          && other.bottomRightRadius == bottomRightRadius
          && other.bottomLeftRadius == bottomLeftRadius
          && other.margin == margin
    }
    return false
  }

  override fun hashCode(): Int {
    return (transformationId.hashCode()
        + topLeftRadius * 10000
        + topRightRadius * 1000
        + bottomRightRadius * 1000
        + bottomLeftRadius * 1000
        + margin * 100
        ).toInt()
  }
}
