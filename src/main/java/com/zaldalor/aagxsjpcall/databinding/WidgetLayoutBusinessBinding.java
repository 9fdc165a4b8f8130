/*
 * Binds a FrameLayout root and five named children (two ImageViews, two TextViews and a TextClock)
 * to typed fields. The inflate overloads create the tree from the business layout and pass it to
 * bind. bind looks up each child beneath the root in a fixed order and stops at the first one that
 * is absent, reporting its resource name in a NullPointerException. getRoot and widgetRootLayout
 * both return the inflated root.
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

public final class WidgetLayoutBusinessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetBackgroundImage;

  @NonNull
  public final TextView widgetDateText;

  /**
   * Same object as rootView, taken in bind by casting the root, since the child search does not
   * cover the root itself.
   */
  @NonNull
  public final FrameLayout widgetRootLayout;

  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final ImageView widgetWeatherIcon;

  @NonNull
  public final TextView widgetWeatherText;

  private WidgetLayoutBusinessBinding(@NonNull FrameLayout rootView,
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
  public static WidgetLayoutBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters while inflating; attachment, if requested, is
    // done separately, and then the parent must not be null.
    View root = inflater.inflate(R.layout.widget_layout_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutBusinessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Five lookups run in the order background image, date text, time, weather icon, weather text,
    // and id tracks the current one. If widget_time and widget_weather_text are both absent, the
    // message names widget_time, because it is reached first.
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

      // This cast throws ClassCastException for a non-FrameLayout root, but only once the
      // background image and date text were found; an absent earlier child is reported first.
      FrameLayout widgetRootLayout = (FrameLayout) rootView;

      id = R.id.widget_time;
      // A view under widget_time that is not a TextClock fails with ClassCastException at this
      // assignment rather than being reported as missing.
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

      // The root is passed twice, once as rootView and once as widgetRootLayout, so both fields
      // always refer to the same view.
      return new WidgetLayoutBusinessBinding((FrameLayout) rootView, widgetBackgroundImage,
          widgetDateText, widgetRootLayout, widgetTime, widgetWeatherIcon, widgetWeatherText);
    }
    // Reached only through a break, when id names the absent child; getResourceName turns it into
    // a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
