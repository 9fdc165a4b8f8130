/*
 * Gives typed access to the views of the widget_layout_office layout, whose root is a FrameLayout.
 * inflate expands the layout, attaches it to the parent only if told to, and always finishes in
 * bind. bind resolves five child IDs in order and throws on the first one it cannot find, so the
 * constructor runs only with every view present. Fields are final and set once.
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

public final class WidgetLayoutOfficeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetBackgroundImage;

  @NonNull
  public final TextView widgetDateText;

  /**
   * The root view again under the layout's own ID name; it refers to the same object as rootView.
   */
  @NonNull
  public final FrameLayout widgetRootLayout;

  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final ImageView widgetWeatherIcon;

  @NonNull
  public final TextView widgetWeatherText;

  private WidgetLayoutOfficeBinding(@NonNull FrameLayout rootView,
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
  public static WidgetLayoutOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent is used only for its layout
    // parameters.
    View root = inflater.inflate(R.layout.widget_layout_office, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutOfficeBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Because id is reassigned before each lookup, breaking out keeps the ID that failed. If
    // widget_background_image is absent, the very first check breaks and no later lookup or cast
    // runs.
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

      // A non-FrameLayout root fails this cast with ClassCastException, which happens only after
      // the background image and date text were found.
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

      return new WidgetLayoutOfficeBinding((FrameLayout) rootView, widgetBackgroundImage,
          widgetDateText, widgetRootLayout, widgetTime, widgetWeatherIcon, widgetWeatherText);
    }
    // Converts the failing numeric ID into its "package:type/entry" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
