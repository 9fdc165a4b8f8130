/*
 * Gives typed access to the countryside layout: a FrameLayout root holding two ImageViews, two
 * TextViews and a TextClock. The inflate overloads inflate that layout and defer to bind. bind
 * finds each child beneath the root in a fixed sequence and throws a NullPointerException naming
 * the first absent ID instead of building a partial holder. rootView and widgetRootLayout end up
 * pointing at the same root.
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

public final class WidgetLayoutCountrysideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetBackgroundImage;

  @NonNull
  public final TextView widgetDateText;

  /**
   * Identical to rootView; it comes from casting the root in bind, since the child search only
   * looks beneath the root.
   */
  @NonNull
  public final FrameLayout widgetRootLayout;

  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final ImageView widgetWeatherIcon;

  @NonNull
  public final TextView widgetWeatherText;

  private WidgetLayoutCountrysideBinding(@NonNull FrameLayout rootView,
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
  public static WidgetLayoutCountrysideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutCountrysideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters at this step; the later addView attaches the view
    // only when asked, and in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.widget_layout_countryside, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutCountrysideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup, so it always names the child whose search just failed.
    // For example, if all five children are missing, only widget_background_image is reported,
    // because the block is left after the first lookup.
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

      // A non-FrameLayout root throws ClassCastException here, once the background image and date
      // text lookups have both succeeded.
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
      // A view under widget_weather_text that is not a TextView fails with ClassCastException on
      // this assignment instead of being reported as missing.
      TextView widgetWeatherText = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeatherText == null) {
        break missingId;
      }

      // The one root view fills both the rootView and widgetRootLayout parameters.
      return new WidgetLayoutCountrysideBinding((FrameLayout) rootView, widgetBackgroundImage,
          widgetDateText, widgetRootLayout, widgetTime, widgetWeatherIcon, widgetWeatherText);
    }
    // Runs only after a break, with id set to the missing child; its resource name, in the form
    // package:id/name, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
