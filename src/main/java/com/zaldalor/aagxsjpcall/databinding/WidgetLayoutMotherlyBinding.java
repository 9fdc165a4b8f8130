/*
 * Binds the widget_layout_motherly layout, a FrameLayout root holding five required child views,
 * to final public fields. Callers reach bind either directly or through inflate, which expands the
 * layout and may attach it to a parent. bind checks every required ID before calling the private
 * constructor, so each stored reference is non-null. The root is stored both as rootView, returned
 * by getRoot, and as widgetRootLayout.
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

public final class WidgetLayoutMotherlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetBackgroundImage;

  @NonNull
  public final TextView widgetDateText;

  /**
   * This is the same object as rootView, so changes made through either field affect the same
   * root.
   */
  @NonNull
  public final FrameLayout widgetRootLayout;

  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final ImageView widgetWeatherIcon;

  @NonNull
  public final TextView widgetWeatherText;

  private WidgetLayoutMotherlyBinding(@NonNull FrameLayout rootView,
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
  public static WidgetLayoutMotherlyBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutMotherlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root that parent's layout parameters; passing false here means the
    // code below decides whether to attach.
    View root = inflater.inflate(R.layout.widget_layout_motherly, parent, false);
    // Attaching requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutMotherlyBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup writes its ID into id before searching, so breaking out leaves the ID of the
    // first view not found. If only widget_weather_text is missing, the four earlier checks pass
    // and the message names widget_weather_text.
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

      // The root is cast after widget_date_text is found. A root that is not a FrameLayout throws
      // ClassCastException here, not the missing-view exception.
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

      return new WidgetLayoutMotherlyBinding((FrameLayout) rootView, widgetBackgroundImage,
          widgetDateText, widgetRootLayout, widgetTime, widgetWeatherIcon, widgetWeatherText);
    }
    // Resolves the failing numeric ID to its "package:type/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
