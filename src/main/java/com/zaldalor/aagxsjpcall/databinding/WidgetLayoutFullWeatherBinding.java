/*
 * Binds a LinearLayout root with five TextView-type children (city, lunar date, reminder, solar
 * date and a TextClock) and a nested LinearLayout container to typed fields. The inflate overloads
 * inflate the layout and call bind. bind searches beneath the root for each ID in a fixed order
 * and throws, naming the first absent ID, rather than returning a partial holder. getRoot and
 * widgetRootLayout both give back the root LinearLayout.
 */
package com.zaldalor.aagxsjpcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldalor.aagxsjpcall.R;

public final class WidgetLayoutFullWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView widgetCity;

  /**
   * A LinearLayout nested under the root, distinct from the root itself; a view under this ID of
   * any other type fails with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout widgetForecastContainer;

  @NonNull
  public final TextView widgetLunarDate;

  @NonNull
  public final TextView widgetReminder;

  /**
   * Refers to the same LinearLayout as rootView; bind produces it by casting the root, because
   * child lookups do not include the root.
   */
  @NonNull
  public final LinearLayout widgetRootLayout;

  @NonNull
  public final TextView widgetSolarDate;

  @NonNull
  public final TextClock widgetTime;

  private WidgetLayoutFullWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView widgetCity, @NonNull LinearLayout widgetForecastContainer,
      @NonNull TextView widgetLunarDate, @NonNull TextView widgetReminder,
      @NonNull LinearLayout widgetRootLayout, @NonNull TextView widgetSolarDate,
      @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.widgetCity = widgetCity;
    this.widgetForecastContainer = widgetForecastContainer;
    this.widgetLunarDate = widgetLunarDate;
    this.widgetReminder = widgetReminder;
    this.widgetRootLayout = widgetRootLayout;
    this.widgetSolarDate = widgetSolarDate;
    this.widgetTime = widgetTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutFullWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutFullWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters; attachment is a separate step, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_layout_full_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutFullWeatherBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The six lookups run in the order city, forecast container, lunar date, reminder, solar date,
    // time, with id updated before each. If widget_lunar_date and widget_time are both absent, the
    // message names widget_lunar_date, because it is checked earlier.
    missingId: {
      id = R.id.widget_city;
      TextView widgetCity = ViewBindings.findChildViewById(rootView, id);
      if (widgetCity == null) {
        break missingId;
      }

      id = R.id.widget_forecast_container;
      LinearLayout widgetForecastContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetForecastContainer == null) {
        break missingId;
      }

      id = R.id.widget_lunar_date;
      TextView widgetLunarDate = ViewBindings.findChildViewById(rootView, id);
      if (widgetLunarDate == null) {
        break missingId;
      }

      id = R.id.widget_reminder;
      TextView widgetReminder = ViewBindings.findChildViewById(rootView, id);
      if (widgetReminder == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the first four
      // children were found; a missing earlier child is reported first instead.
      LinearLayout widgetRootLayout = (LinearLayout) rootView;

      id = R.id.widget_solar_date;
      TextView widgetSolarDate = ViewBindings.findChildViewById(rootView, id);
      if (widgetSolarDate == null) {
        break missingId;
      }

      id = R.id.widget_time;
      // Must resolve to a TextClock; a plain TextView under widget_time fails with
      // ClassCastException on this assignment.
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      // The root is passed as both rootView and widgetRootLayout, so the two fields always refer
      // to one view.
      return new WidgetLayoutFullWeatherBinding((LinearLayout) rootView, widgetCity,
          widgetForecastContainer, widgetLunarDate, widgetReminder, widgetRootLayout,
          widgetSolarDate, widgetTime);
    }
    // Reached only by a break, with id holding the absent child's ID; getResourceName turns it
    // into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
