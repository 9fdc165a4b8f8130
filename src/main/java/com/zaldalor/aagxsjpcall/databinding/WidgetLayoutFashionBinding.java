/*
 * Binds the fashion layout's FrameLayout root and six children to typed fields: two ImageViews,
 * three TextViews and a TextClock. The inflate overloads create the tree and pass it to bind. bind
 * looks up each child beneath the root in a fixed order and returns a holder only when all six
 * exist; otherwise it throws with the resource name of the first one missing. The root is exposed
 * both as rootView and as widgetRootLayout.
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

public final class WidgetLayoutFashionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetBackgroundImage;

  @NonNull
  public final TextView widgetDateText;

  @NonNull
  public final TextView widgetMottoText;

  /**
   * Same view as rootView, obtained in bind by casting the root rather than by a child lookup.
   */
  @NonNull
  public final FrameLayout widgetRootLayout;

  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final ImageView widgetWeatherIcon;

  @NonNull
  public final TextView widgetWeatherText;

  private WidgetLayoutFashionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView widgetBackgroundImage, @NonNull TextView widgetDateText,
      @NonNull TextView widgetMottoText, @NonNull FrameLayout widgetRootLayout,
      @NonNull TextClock widgetTime, @NonNull ImageView widgetWeatherIcon,
      @NonNull TextView widgetWeatherText) {
    this.rootView = rootView;
    this.widgetBackgroundImage = widgetBackgroundImage;
    this.widgetDateText = widgetDateText;
    this.widgetMottoText = widgetMottoText;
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
  public static WidgetLayoutFashionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutFashionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still uses the parent's layout parameters; when attachToParent
    // is true the parent must be non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.widget_layout_fashion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutFashionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The lookup order is background image, date text, motto text, time, weather icon, weather
    // text, and id records each one before searching. If only widget_motto_text is absent, the
    // first two succeed and the exception names widget_motto_text.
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

      id = R.id.widget_motto_text;
      TextView widgetMottoText = ViewBindings.findChildViewById(rootView, id);
      if (widgetMottoText == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a FrameLayout, but only after
      // three successful lookups; any earlier absence is reported first as a missing view.
      FrameLayout widgetRootLayout = (FrameLayout) rootView;

      id = R.id.widget_time;
      // If the view under widget_time is not a TextClock, ClassCastException is raised at this
      // assignment rather than a missing-view error.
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

      // The root fills both the rootView and widgetRootLayout parameters, so the two fields always
      // hold the same view.
      return new WidgetLayoutFashionBinding((FrameLayout) rootView, widgetBackgroundImage,
          widgetDateText, widgetMottoText, widgetRootLayout, widgetTime, widgetWeatherIcon,
          widgetWeatherText);
    }
    // The block is left only through a break, with id naming the absent child; getResourceName
    // renders it as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
