/*
 * Shows a card photo from a content URI, proposes four crop corners and, when the crop action is
 * chosen, turns the selected quadrilateral into a saved JPEG. Once the OpenCV callback starts
 * processing, the image is decoded off the main thread. The corners are then detected in a copy
 * scaled to the view width, shifted into view coordinates and handed to the crop overlay. If
 * anything fails, inset default corners are shown instead. Cropping masks everything outside the
 * corners, warps the corners to a 16:9 rectangle, trims transparent borders, writes a temp file
 * and navigates to OCR with its URI.
 */
package com.dravono.apps.feature.scan.card.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.fragment.findNavController
import app.resources.R
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.feature.scan.jni.ImageJNI
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.android.synthetic.main.fragment_crop_card.*
import kotlinx.android.synthetic.main.fragment_crop_card.view.*
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import timber.log.Timber

/**
 * Acts as the OpenCV load callback passed to ImageJNI.init in onViewCreated, so
 * startBitmapProcessing and onOpenCvLoadFailed are its two entry points for corner detection.
 */
class CropCardFragment : SimpleBaseFragment(), HasToolbar, ImageJNI.OpenCvLoadCallback {

    /**
     * Parsed from the fragment arguments on first access only, then reused.
     */
    private val args: Lazy<CropCardFragmentArgs> = lazy { CropCardFragmentArgs.fromBundle(requireArguments()) }

    /**
     * When the URI cannot be opened because the file is missing or permission is denied, the
     * descriptor is null and no corners are set at all. The `use` blocks close both the stream and
     * the descriptor after decoding. A null decode result fails the Single, because RxJava 3
     * rejects nulls, so the error path shows default corners.
     */
    override fun startBitmapProcessing() {
        val fileDescriptor: ParcelFileDescriptor? = try {
            requireContext()
                .contentResolver
                .openFileDescriptor(Uri.parse(args.value.cardUri), "r")
        } catch (exc: FileNotFoundException) {
            null
        } catch (exc: SecurityException) {
            null
        }

        if (fileDescriptor != null) {
            val processBitmapTask = Single
                .fromCallable {
                    fileDescriptor.use { pfd ->
                        FileInputStream(pfd.fileDescriptor).use { BitmapFactory.decodeStream(it) }
                    }
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map { bitmap -> autoCropBitmap(bitmap) }
                .subscribeBy(
                    ::onBitmapProcessingError,
                    ::onBitmapProcessed
                )
            processBitmapTask.bindDestroyDisposable()
        }
    }

    /**
     * Scales the bitmap to the view width keeping its aspect ratio. For example, a view 1080 px
     * wide and a 4000x3000 bitmap give a height of 1080*3000/4000 = 810.
     */
    private fun autoCropBitmap(bitmap: Bitmap): List<PointF> {
        val scale = cardImage.measuredWidth.times(bitmap.height).div(bitmap.width)
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            cardImage.measuredWidth,
            scale,
            true
        )
        val mat = Mat(scaledBitmap.height, scaledBitmap.width, CvType.CV_8UC4)
        val cardPoints = mutableListOf<PointF>()
        Utils.bitmapToMat(scaledBitmap, mat)
        ImageJNI.findCardCorner(mat.nativeObj)

        cardPoints.addAll(ImageJNI.shapeOfImage())
        val realCardPoints = mutableListOf<PointF>()

        // Vertical gap above the scaled image when it is centred in the view. For example, a view
        // 1400 px high with an 810 px image gives 295, which is added to each detected y.
        val dy = (cardImage.measuredHeight - scaledBitmap.height) / 2
        for (p in cardPoints) {
            realCardPoints.add(PointF(p.x, p.y + dy))
        }

        return normalizeCorners(scaledBitmap, realCardPoints.toList())
    }

    /**
     * An empty list leaves the overlay untouched and the loading animation visible. Otherwise
     * coordinates are truncated to whole pixels.
     */
    private fun onBitmapProcessed(normalizedCorners: List<PointF>) {
        if (normalizedCorners.isEmpty()) return

        val corners = mutableListOf<Point>()
        for (corner in normalizedCorners) {
            corners.add(Point(corner.x.toInt(), corner.y.toInt()))
        }
        cropOverlay.setCorners(corners)
        lottieLayout.visibility = View.GONE
    }

    private fun onBitmapProcessingError(throwable: Throwable) {
        Timber.e(throwable, "Error decoding the business card file input stream!")
        showDefaultCorners()
    }

    /**
     * Exactly four corners pass through unchanged. One to three, or none, are replaced by a
     * rectangle inset DEFAULT_OFFSET from the centred image, in the order top-left, top-right,
     * bottom-right, bottom-left. More than four keep the first four. For example, a 1080x1400 view
     * with a 1080x810 bitmap gives dx 0 and dy 295, so the defaults are (40,335), (1040,335),
     * (1040,1065) and (40,1065).
     */
    private fun normalizeCorners(bitmap: Bitmap, corners: List<PointF>): List<PointF> {
        var dy = (cardImage.measuredHeight - bitmap.height) / 2
        if (dy < 0) dy = 0
        var dx = (cardImage.measuredWidth - bitmap.width) / 2
        if (dx < 0) dx = 0
        val bottom = dy + bitmap.height
        val right = dx + bitmap.width

        val defaultCorners = mutableListOf<PointF>().also {
            it.add(PointF(dx.toFloat() + DEFAULT_OFFSET, dy.toFloat() + DEFAULT_OFFSET))
            it.add(PointF(right.toFloat() - DEFAULT_OFFSET, dy.toFloat() + DEFAULT_OFFSET))
            it.add(PointF(right.toFloat() - DEFAULT_OFFSET, bottom.toFloat() - DEFAULT_OFFSET))
            it.add(PointF(dx.toFloat() + DEFAULT_OFFSET, bottom.toFloat() - DEFAULT_OFFSET))
        }

        val finalCorners = when (corners.size) {
            4 -> corners
            0 -> defaultCorners
            in 0..4 -> defaultCorners
            else -> {
                corners.subList(0, 4)
            }
        }
        return finalCorners
    }

    /**
     * Rotates whatever the image view currently shows. A 90 or -90 degree turn swaps the bitmap's
     * width and height. The overlay corners are not changed here.
     */
    private fun rotateImage(angle: Int) {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())

        val imageViewDrawable = cardImage.drawable.toBitmap()
        val sourceWidth = imageViewDrawable.width
        val sourceHeight = imageViewDrawable.height
        val copyBitmap =
            Bitmap.createScaledBitmap(imageViewDrawable, sourceWidth, sourceHeight, true)

        val rotatedBitmap =
            Bitmap.createBitmap(copyBitmap, 0, 0, copyBitmap.width, copyBitmap.height, matrix, true)
        cardImage.setImageBitmap(rotatedBitmap)
    }

    /**
     * Uses the drawable's own bitmap size, not the width-scaled size, to centre the default
     * rectangle.
     */
    private fun showDefaultCorners() {
        val corners = cardImage.drawable.toBitmap().let {
            normalizeCorners(it, emptyList())
        }
        onBitmapProcessed(corners)
    }

    /**
     * A pixel counts as blank only when its whole ARGB value is 0. If every pixel is blank, the
     * loops never update the bounds, so the full bitmap is returned.
     */
    private fun trimBlankBorders(src: Bitmap): Bitmap {
        // determine crop boundaries: the outermost rows and columns holding a non-transparent pixel
        var left = 0
        var top = 0
        var right = src.width - 1
        var bottom = src.height - 1
        bleft@ for (i in 0 until src.width) {
            for (j in 0 until src.height) {
                if (src.getPixel(i, j) != 0) {
                    left = i
                    break@bleft
                }
            }
        }
        btop@ for (i in 0 until src.height) {
            for (j in 0 until src.width) {
                if (src.getPixel(j, i) != 0) {
                    top = i
                    break@btop
                }
            }
        }
        bright@ for (i in right downTo 0) {
            for (j in 0 until src.height) {
                if (src.getPixel(i, j) != 0) {
                    right = i
                    break@bright
                }
            }
        }
        bbottom@ for (i in bottom downTo 0) {
            for (j in 0 until src.width) {
                if (src.getPixel(j, i) != 0) {
                    bottom = i
                    break@bbottom
                }
            }
        }

        // crop
        val newWidth: Int = right - left + 1
        val newHeight: Int = bottom - top + 1
        return Bitmap.createBitmap(src, left, top, newWidth, newHeight)
    }

    /**
     * Expects corners[0..3] as top-left, top-right, bottom-right, bottom-left, in view
     * coordinates, and returns a bitmap of the view's size. Any other count returns the drawable
     * unchanged.
     */
    private fun maskOutsideCorners(corners: List<Point>): Bitmap {
        val imageViewBitmap = cardImage.drawable.toBitmap()
        if (corners.size != 4) return imageViewBitmap

        // Same width-fit height as in autoCropBitmap, used as the height of the centred image.
        val scale = cardImage.measuredWidth.times(imageViewBitmap.height).div(imageViewBitmap.width)

        val copy = cardImage.drawable.toBitmap(
            cardImage.measuredWidth,
            scale
        ).copy(Bitmap.Config.ARGB_8888, true)

        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.color = ContextCompat.getColor(requireContext(), R.color.crop_mask)
        // With SRC_OUT each draw keeps the source only in proportion to the transparency already
        // on the canvas. The later bitmap draw therefore loses pixels under the mask shapes by the
        // mask colour's alpha, while the inside of the quadrilateral keeps the image.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        paint.style = Paint.Style.FILL

        val result = Bitmap.createBitmap(
            cardImage.measuredWidth,
            cardImage.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val resultCanvas = Canvas(result)
        val deltaY = cardImage.measuredHeight / 2 - scale / 2

        // Fills the strip between the image's left edge and the corner 0 to corner 3 side.
        val upPath = Path()
        upPath.moveTo(0f, deltaY.toFloat())
        upPath.lineTo(corners[0].x.toFloat(), corners[0].y.toFloat())
        upPath.lineTo(corners[3].x.toFloat(), corners[3].y.toFloat())
        upPath.lineTo(0f, deltaY.toFloat() + scale)
        upPath.lineTo(0f, deltaY.toFloat())
        resultCanvas.drawPath(upPath, paint)

        // Fills the strip between the image's top edge and the corner 0 to corner 1 side.
        val leftPath = Path()
        leftPath.moveTo(0f, deltaY.toFloat())
        leftPath.lineTo(copy.width.toFloat(), deltaY.toFloat())
        leftPath.lineTo(corners[1].x.toFloat(), corners[1].y.toFloat())
        leftPath.lineTo(corners[0].x.toFloat(), corners[0].y.toFloat())
        leftPath.lineTo(0f, deltaY.toFloat())
        resultCanvas.drawPath(leftPath, paint)

        // Fills the strip between the image's right edge and the corner 1 to corner 2 side.
        val rightPath = Path()
        rightPath.moveTo(copy.width.toFloat(), deltaY.toFloat())
        rightPath.lineTo(copy.width.toFloat(), deltaY.toFloat() + scale)
        rightPath.lineTo(corners[2].x.toFloat(), corners[2].y.toFloat())
        rightPath.lineTo(corners[1].x.toFloat(), corners[1].y.toFloat())
        rightPath.lineTo(copy.width.toFloat(), deltaY.toFloat())
        resultCanvas.drawPath(rightPath, paint)

        // Fills the strip between the image's bottom edge and the corner 3 to corner 2 side.
        val downPath = Path()
        downPath.moveTo(copy.width.toFloat(), deltaY.toFloat() + scale)
        downPath.lineTo(0f, deltaY.toFloat() + scale)
        downPath.lineTo(corners[3].x.toFloat(), corners[3].y.toFloat())
        downPath.lineTo(corners[2].x.toFloat(), corners[2].y.toFloat())
        downPath.lineTo(copy.width.toFloat(), deltaY.toFloat() + scale)
        resultCanvas.drawPath(downPath, paint)

        resultCanvas.drawBitmap(copy, 0f, deltaY.toFloat(), paint)

        return result
    }

    /**
     * Maps the four corners onto an axis-aligned rectangle anchored at corner 0, with the width of
     * the top edge and 9/16 of that as height. For example, an 800 px top edge gives a 450 px
     * height. createBitmap then applies this matrix to the whole source.
     */
    private fun perspectiveWarp(corners: List<Point>, source: Bitmap): Bitmap {
        if (corners.size != 4) return source

        val width = corners[1].x - corners[0].x
        val height = width * 9 / 16
        val left = corners[0].x
        val top = corners[0].y
        val src = floatArrayOf(
            corners[0].x.toFloat(),
            corners[0].y.toFloat(),
            corners[1].x.toFloat(),
            corners[1].y.toFloat(),
            corners[2].x.toFloat(),
            corners[2].y.toFloat(),
            corners[3].x.toFloat(),
            corners[3].y.toFloat()
        )
        val dst = floatArrayOf(
            left.toFloat(),
            top.toFloat(),
            left.toFloat() + width,
            top.toFloat(),
            left.toFloat() + width,
            top.toFloat() + height,
            left.toFloat(),
            top.toFloat() + height
        )
        val matrix = Matrix()
        matrix.setPolyToPoly(src, 0, dst, 0, 4)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * Also shows the bitmap in the view. The file is created in the default temp directory. The
     * file URI is returned, or null if compressing or flushing throws.
     */
    private fun saveBitmapToTempFile(bitmap: Bitmap): String? {
        cardImage.setImageBitmap(bitmap)
        val file = File.createTempFile("card", ".jpg")
        val out = FileOutputStream(file)
        var savedUri: String? = Uri.fromFile(file).toString()

        try {
            out.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.flush()
            }
        } catch (exc: Exception) {
            savedUri = null
            Timber.e(exc, "Error writing bitmap into file!")
        }

        return savedUri
    }

    /**
     * The order matters: the mask needs view-space corners, the warp needs the masked bitmap, and
     * trimming removes the transparent margins that the first two steps leave behind.
     */
    private fun applyCropAndSave(): String? {
        val list = cropOverlay.getSortedCorners()
        val maskedBitmap = maskOutsideCorners(list)
        val warpedBitmap = perspectiveWarp(list, maskedBitmap)
        val trimmedBitmap = trimBlankBorders(warpedBitmap)

        cardImage.setImageBitmap(trimmedBitmap)
        cropOverlay.visibility = View.GONE
        return saveBitmapToTempFile(trimmedBitmap)
    }

    /**
     * Navigates to OCR with fromScan false and passes eventId and originalCardUri through
     * unchanged. If saving fails, the progress dialog is dismissed and the fragment stays.
     */
    private fun navigateAfterCrop(progressDialog: MessageDialogFragment): Unit {
        val savedUrl: String? = applyCropAndSave()
        savedUrl?.let {
            val directions = CropCardFragmentDirections.actionFromCropToOcr(
                cardUri = it,
                fromScan = false,
                eventId = args.value.eventId,
                originalCardUri = args.value.originalCardUri
            )
            findNavController().navigate(directions)
        } ?: run {
            progressDialog.dismiss()
        }
    }

    /**
     * Falls back to inset default corners so the user can still crop by hand.
     */
    override fun onOpenCvLoadFailed() {
        Timber.e("Error loading the opencv library!")
        showDefaultCorners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_crop_card, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_crop_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.title = ""
        cardImage.setImageURI(Uri.parse(args.value.cardUri))
        ImageJNI.init(this)
        fabRotateCropCardRight.setOnClickListener { rotateImage(90) }
        fabRotateCropCardLeft.setOnClickListener { rotateImage(-90) }
    }

    /**
     * The no-argument Handler posts to the current main-thread looper. The 200 ms delay gives the
     * progress dialog a chance to appear before the crop work, which runs on that same thread.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionCrop -> {
                val progressDialog = MessageDialogFragment.Factory.newMinimalInstance()
                progressDialog.show(parentFragmentManager, null)
                val handler = Handler()
                handler.postDelayed(
                    {
                        navigateAfterCrop(progressDialog)
                    },
                    200
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override val toolbar: Toolbar? get() {
        return view?.toolbar
    }

    /**
     * Pops back to the scan screen, keeping it on the stack, before reporting that state is kept.
     */
    override fun shouldRetainState(): Boolean {
        findNavController().popBackStack(R.id.scanFragment, false)
        return true
    }

    /**
     * Inset in view pixels used for the fallback corner rectangle.
     */
    companion object {
        private const val DEFAULT_OFFSET = 40.0f
    }
}
