/*
 * Applies an AppColoring's text, primary and secondary colors to views. applyColoring reads its
 * tag strings from resources once, then checks each view from ViewUtils.children against a view
 * type and a tag and recolors only the matches; a RatingBar is recolored whatever its tag. The
 * other extensions color single widgets directly. The private helpers tint the EditText cursor and
 * selection handle, and do nothing below Android Q.
 */
package app.imagepicker

import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coloring.AppColoring
import app.common2.ColorRes
import app.common2.StringIds
import app.common2.Styles
import com.dravono.apps.core.ui.widget.ColorableTextInputLayout

fun ViewGroup.applyColoring(coloring: AppColoring) {
  val textViewTag = context.getString(
      /* resId = */ StringIds.tagColorableText
  )
  val buttonTag = context.getString(
      /* resId = */ StringIds.tagColorableButton
  )
  val textButtonTag = context.getString(
      /* resId = */ StringIds.tagColorableTextButton
  )
  val editTextTag = context.getString(
      /* resId = */ StringIds.tagColorableEditText
  )
  val imageViewTag = context.getString(
      /* resId = */ StringIds.tagColorableImageTextColor
  )
  // Branch order matters: Button and EditText are TextView subclasses, so each view takes only the
  // first branch whose type and tag both match.
  for (view in ViewUtils.children(
      /* layout = */ this
  )) {
    if (
        view is TextView
        && view.tag == textViewTag
    ) {
      view.setTextColor(coloring.textColor)
      view.setLinkTextColor(coloring.secondaryColor)
    } else if (
        view is Button
        && view.tag == buttonTag
    ) {
      view.setBackgroundTintList(
          /* tint = */ ColorStateList.valueOf(
              /* color = */ coloring.secondaryColor
          )
      )
      // Setting the pressed state refreshes the view's drawable state, and the second call leaves
      // the button unpressed.
      view.isPressed = true
      view.isPressed = false
    } else if (
        view is Button
        && view.tag == textButtonTag
    ) {
      view.setTextColor(coloring.secondaryColor)
    } else if (
        view is EditText
        && view.tag == editTextTag
    ) {
      view.setTextColor(coloring.textColor)
      tintSelectHandle(
          /* text = */ view,
          /* color = */ coloring.secondaryColor
      )
      tintCursor(
          /* text = */ view,
          /* color = */ coloring.secondaryColor
      )
      // mutate() gives this view its own drawable state, so the SRC_ATOP filter does not recolor
      // other views that share the same background resource.
      val drawable = view.background.mutate()
      drawable.setColorFilter(
          /* colorFilter = */ BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
              /* color = */ coloring.secondaryColor,
              /* blendModeCompat = */ BlendModeCompat.SRC_ATOP
          )
      )
      view.background = drawable
    } else if (
        view is ColorableTextInputLayout
        && view.tag == editTextTag
    ) {
      // ColorableTextInputLayout uses the same tag as EditText, and only its hint is colored.
      view.setHintColor(coloring.secondaryColor)
    } else if (
        view is ImageView
        && view.tag == imageViewTag
    ) {
      view.setImageTintList(
          /* tintList = */ ColorStateList.valueOf(
              /* color = */ coloring.textColor
          )
      )
    } else if (view is RatingBar) {
      // There is no tag check here, so every RatingBar returned by ViewUtils.children is colored.
      view.colorRatingBar(
          /* coloring = */ coloring
      )
    }
  }
}

fun EditText.colorEditText(coloring: AppColoring) {
  setTextColor(coloring.textColor)
  tintCursor(
      /* text = */ this,
      /* color = */ coloring.secondaryColor
  )
  tintSelectHandle(
      /* text = */ this,
      /* color = */ coloring.secondaryColor
  )
  setHighlightColor(
      ViewUtils.withAlpha(
          /* color = */ coloring.secondaryColor,
          /* alpha = */ 80
      )
  )
}

fun RatingBar.colorRatingBar(coloring: AppColoring) {
  progressTintList = ColorStateList.valueOf(coloring.secondaryColor)
  secondaryProgressTintList = ColorStateList.valueOf(
      ViewUtils.withAlpha(
          coloring.secondaryColor,
          17
      )
  )
  // Precondition: the progress drawable must be a LayerDrawable, or this cast throws
  // ClassCastException; layer 0 gets a primary-based tint from withAlpha.
  val layerDrawable: LayerDrawable = progressDrawable as LayerDrawable
  layerDrawable.getDrawable(0)
      .setTint(ViewUtils.withAlpha(coloring.primaryColor, 17))
}

fun SearchView.setSearchTextColor(color: Int) {
  val text: EditText = findViewById(R.id.search_src_text)
  // The appearance is set first because a text appearance can carry its own color; setting the
  // color afterwards keeps the color that was passed in.
  TextViewCompat.setTextAppearance(text, Styles.searchTextAppearance)
  text.setTextColor(color)
}

fun SwipeRefreshLayout.colorSwipeRefresh(coloring: AppColoring) {
  setColorSchemeColors(coloring.primaryColor, coloring.secondaryColor)
  setProgressBackgroundColorSchemeResource(ColorRes.swipeRefreshBackground)
}

private fun tintCursor(text: EditText, color: Int) {
  // textCursorDrawable exists only from API 29, so older devices keep the default cursor; a null
  // cursor is also left alone.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    val cursor = text.textCursorDrawable
    if (cursor != null) {
      val wrappedDrawable = DrawableCompat.wrap(cursor)
      DrawableCompat.setTint(wrappedDrawable, color)
      text.textCursorDrawable = wrappedDrawable
    }
  }
}

fun TextView.setTextColorWithState(color: Int) {
  // This is read before setTextColor replaces the list, so the old default survives as the
  // unpressed color.
  val defaultColor = textColors.defaultColor
  // ColorStateList uses the first state set that matches: pressed gets color, unpressed gets the
  // old default, and the empty set matches everything else.
  val states = arrayOf(
      intArrayOf(android.R.attr.state_pressed),    // pressed
      intArrayOf(-android.R.attr.state_pressed),   // not pressed
      intArrayOf()                                 // default
  )
  val colors = intArrayOf(
      color,           // pressed color
      defaultColor,    // not pressed color
      defaultColor     // default color
  )
  val colorStateList = ColorStateList(states, colors)
  setTextColor(colorStateList)

  // Apply the same colors to the compound drawables
  TextViewCompat.setCompoundDrawableTintList(this, colorStateList)
}

private fun tintSelectHandle(text: EditText, color: Int) {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    val selectHandle = text.textSelectHandle
    if (selectHandle != null) {
      // The tinted wrapper is assigned back so that the view draws it.
      val wrappedDrawable = DrawableCompat.wrap(selectHandle)
      DrawableCompat.setTint(wrappedDrawable, color)
      text.textSelectHandle = wrappedDrawable
    }
  }
}

/**
 * Tints a filled button with the secondary color, as applyColoring does for tagged buttons.
 */
fun Button.tintButton(coloring: AppColoring) {
  backgroundTintList = ColorStateList.valueOf(coloring.secondaryColor)
}
