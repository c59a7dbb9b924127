/*
 * Resolves one theme in the constructor, from the customization's theme resource when it is
 * non-zero and from the context otherwise. Every customize method reads its colours from that
 * theme. Labels, headers and edit texts get the primary text colour, and buttons get the accent
 * colour.
 */
package com.privador.android.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.garmeza.threeds.core.ui.ButtonType;

import config.UiCustomization;

/**
 * Styles the challenge screens from the UiCustomization's theme, or the context's when none is set.
 */
public class UiCustomizer {

    private final Resources.Theme theme;

    public UiCustomizer(Context context, UiCustomization customization) {
        // A themeResId of 0 counts as no theme, the same as a null customization.
        if (customization != null && customization.getThemeResId() != 0) {
            context = new ContextThemeWrapper(context, customization.getThemeResId());
        }
        this.theme = context.getTheme();
    }

    private int color(int attr) {
        TypedArray values = theme.obtainStyledAttributes(new int[]{attr});
        // Black is the fallback when the theme does not define the attribute.
        int color = values.getColor(0, Color.BLACK);
        // A TypedArray must be recycled after use, so the colour is read before that.
        values.recycle();
        return color;
    }

    public void customizeHeaderLabel(TextView view) {
        customizeLabel(view);
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void customizeLabel(TextView view) {
        view.setTextColor(color(android.R.attr.textColorPrimary));
    }

    public void customizeEditText(EditText view) {
        customizeLabel(view);
    }

    /** Submit is filled with the accent colour; resend and cancel are written in it. */
    public void customizeButton(Button button, ButtonType type) {
        if (type == ButtonType.SUBMIT) {
            button.setBackgroundColor(color(R.attr.colorAccent));
            button.setTextColor(Color.WHITE);
        } else {
            button.setTextColor(color(R.attr.colorAccent));
        }
    }
}
