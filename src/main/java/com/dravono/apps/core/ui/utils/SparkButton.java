/*
 * A tap drives the whole cycle: it flips checked through setChecked, which redraws the image and
 * tint. It starts the pop only when the button turns on, then reports the new state to onEvent.
 * Calling setChecked or activate from code skips onEvent, and colours from setColors are used only
 * from the next pop onward.
 */
package com.dravono.apps.core.ui.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.ColorUtils;

import spark.SparkEventListener;

/**
 * A toggle icon: a tap flips it between its active and inactive image, plays a short pop when it
 * turns on, and tells the listener.
 */
public class SparkButton extends FrameLayout {

    private final ImageView imageView;
    @DrawableRes private int activeImage;
    @DrawableRes private int inactiveImage;
    @ColorInt private int activeImageTint;
    /**
     * Marks whether a tint was given, since every int is a valid colour and none can stand for no
     * tint.
     */
    private boolean hasActiveImageTint;
    /**
     * Both stay 0 until setColors is called, which leaves the pop's ring fully transparent.
     */
    @ColorInt private int primaryColor;
    @ColorInt private int secondaryColor;
    private boolean checked;
    private SparkEventListener listener;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new AppCompatImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            // The state flips before the pop and the listener, so both see the new value.
            setChecked(!checked);
            if (checked) {
                playAnimation();
            }
            if (listener != null) {
                listener.onEvent(imageView, checked);
            }
        });
    }

    public void setActiveImage(@DrawableRes int image) {
        activeImage = image;
        // Redraws from the current state, so changing the inactive image while checked shows only
        // after unchecking.
        updateImage();
    }

    public void setInactiveImage(@DrawableRes int image) {
        inactiveImage = image;
        updateImage();
    }

    public void setActiveImageTint(@ColorInt int color) {
        activeImageTint = color;
        hasActiveImageTint = true;
        updateImage();
    }

    /**
     * The colours of the pop around the icon.
     */
    public void setColors(@ColorInt int primaryColor, @ColorInt int secondaryColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    public void setEventListener(SparkEventListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        updateImage();
    }

    /**
     * Turns the button on with its pop, as a tap that checks it does.
     */
    public void activate() {
        setChecked(true);
        playAnimation();
    }

    /**
     * Pops the icon inside a ring of the pop colours, which goes away when the pop ends.
     */
    public void playAnimation() {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        // Alpha 48 of 255 fills the ring with the secondary colour at about 19% opacity.
        ring.setColor(ColorUtils.setAlphaComponent(secondaryColor, 48));
        // A 2 pixel border in the primary colour; the width is in raw pixels, not dp.
        ring.setStroke(2, primaryColor);
        setBackground(ring);
        // Stops any pop still running, so repeated taps restart from the small scale.
        imageView.animate().cancel();
        // The icon grows from 60% to full size over 300 ms.
        imageView.setScaleX(0.6f);
        imageView.setScaleY(0.6f);
        imageView.animate().scaleX(1f).scaleY(1f).setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // checked is read when the callback runs, so the listener sees any state
                        // changed during the pop.
                        if (listener != null) listener.onAnimationStart(imageView, checked);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setBackground(null);
                        if (listener != null) listener.onAnimationEnd(imageView, checked);
                    }
                });
    }

    private void updateImage() {
        int image = checked ? activeImage : inactiveImage;
        // 0 means no image was set, and the last image stays; with only an active image set,
        // unchecking keeps showing it.
        if (image != 0) {
            imageView.setImageResource(image);
        }
        imageView.setImageTintList(checked && hasActiveImageTint ? ColorStateList.valueOf(activeImageTint) : null);
    }
}
