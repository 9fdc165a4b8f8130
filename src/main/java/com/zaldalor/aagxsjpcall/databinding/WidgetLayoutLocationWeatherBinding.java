/*
 * Exposes the views of the widget_layout_location_weather layout through final typed fields, with
 * a RelativeLayout root. The inflate methods expand the layout, attach it only when asked, then
 * call bind. bind looks up four child views by ID in a fixed order and builds the binding only if
 * all are found; otherwise it throws, naming the first missing ID.
 */
package com.zaldalor.aagxsjpcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldalor.aagxsjpcall.R;

public final class WidgetLayoutLocationWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView widgetCity;

  @NonNull
  public final ImageView widgetIcon;

  /**
   * This holds the same root view as rootView, cast once in bind and stored twice.
   */
  @NonNull
  public final RelativeLayout widgetRootLayout;

  @NonNull
  public final TextView widgetTemp;

  @NonNull
  public final TextClock widgetTime;

  private WidgetLayoutLocationWeatherBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView widgetCity, @NonNull ImageView widgetIcon,
      @NonNull RelativeLayout widgetRootLayout, @NonNull TextView widgetTemp,
      @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.widgetCity = widgetCity;
    this.widgetIcon = widgetIcon;
    this.widgetRootLayout = widgetRootLayout;
    this.widgetTemp = widgetTemp;
    this.widgetTime = widgetTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutLocationWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutLocationWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the false argument leaves attaching to the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_layout_location_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutLocationWeatherBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // id tracks the lookup in progress, so after any break it names the missing view. For example,
    // if widget_city and widget_icon exist but widget_temp does not, id is R.id.widget_temp when
    // the message is built.
    missingId: {
      id = R.id.widget_city;
      TextView widgetCity = ViewBindings.findChildViewById(rootView, id);
      if (widgetCity == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      // The root cast comes between the icon and temp lookups. A root of another type fails here
      // with ClassCastException once widget_city and widget_icon have been found.
      RelativeLayout widgetRootLayout = (RelativeLayout) rootView;

      id = R.id.widget_temp;
      TextView widgetTemp = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemp == null) {
        break missingId;
      }

      id = R.id.widget_time;
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      return new WidgetLayoutLocationWeatherBinding((RelativeLayout) rootView, widgetCity,
          widgetIcon, widgetRootLayout, widgetTemp, widgetTime);
    }
    // The numeric ID becomes a readable "package:type/entry" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
