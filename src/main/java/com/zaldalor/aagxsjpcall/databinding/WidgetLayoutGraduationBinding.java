/*
 * Turns the widget_layout_graduation layout into an object with one typed field per required view.
 * Either inflate method expands the layout, attaches it only on request, and passes the root to
 * bind. bind finds five child views by ID and hands them, with the root, to the private
 * constructor. bind either returns a complete binding or throws, so no field is ever null. The
 * root must be a FrameLayout because bind casts it to one.
 */
package com.zaldalor.aagxsjpcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldalor.aagxsjpcall.R;

public final class WidgetLayoutGraduationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetBackgroundImage;

  @NonNull
  public final TextView widgetDateText;

  /**
   * This is the same object as rootView: bind casts the single root view and stores it under both
   * names.
   */
  @NonNull
  public final FrameLayout widgetRootLayout;

  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final ImageView widgetWeatherIcon;

  @NonNull
  public final TextView widgetWeatherText;

  private WidgetLayoutGraduationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView widgetBackgroundImage, @NonNull TextView widgetDateText,
      @NonNull FrameLayout widgetRootLayout, @NonNull TextClock widgetTime,
      @NonNull ImageView widgetWeatherIcon, @NonNull TextView widgetWeatherText) {
    this.rootView = rootView;
    this.widgetBackgroundImage = widgetBackgroundImage;
    this.widgetDateText = widgetDateText;
    this.widgetRootLayout = widgetRootLayout;
    this.widgetTime = widgetTime;
    this.widgetWeatherIcon = widgetWeatherIcon;
    this.widgetWeatherText = widgetWeatherText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutGraduationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent layout parameters and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutGraduationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets that parent's layout parameters, while false stops the
    // inflater from attaching it itself.
    View root = inflater.inflate(R.layout.widget_layout_graduation, parent, false);
    // Attaching happens only here; a true flag therefore needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutGraduationBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // id always holds the last ID tried, so a break leaves the one that failed in id. If
    // widget_time is absent, the break at its check skips the constructor and the message names
    // widget_time.
    missingId: {
      id = R.id.widget_background_image;
      ImageView widgetBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackgroundImage == null) {
        break missingId;
      }

      id = R.id.widget_date_text;
      TextView widgetDateText = ViewBindings.findChildViewById(rootView, id);
      if (widgetDateText == null) {
        break missingId;
      }

      // This cast runs only after the first two lookups succeed. A root that is not a FrameLayout
      // throws ClassCastException instead of the missing-view error.
      FrameLayout widgetRootLayout = (FrameLayout) rootView;

      id = R.id.widget_time;
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      id = R.id.widget_weather_icon;
      ImageView widgetWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeatherIcon == null) {
        break missingId;
      }

      id = R.id.widget_weather_text;
      TextView widgetWeatherText = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeatherText == null) {
        break missingId;
      }

      return new WidgetLayoutGraduationBinding((FrameLayout) rootView, widgetBackgroundImage,
          widgetDateText, widgetRootLayout, widgetTime, widgetWeatherIcon, widgetWeatherText);
    }
    // getResourceName turns the numeric ID into a "package:type/entry" name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
