/*
 * Provides typed access to the widget_layout_time_weather layout, whose RelativeLayout root holds
 * five required child views. The inflate methods expand the layout, attach it only on request, and
 * then call bind. bind resolves each ID in order and passes the found views, with the root, to the
 * private constructor. It throws as soon as one view is missing, so a returned binding always
 * holds every view.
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

public final class WidgetLayoutTimeWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView widgetCityTemp;

  @NonNull
  public final TextView widgetDate;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final TextView widgetReminder;

  /**
   * The same instance as rootView, stored a second time under the root's ID name.
   */
  @NonNull
  public final RelativeLayout widgetRootLayout;

  @NonNull
  public final TextClock widgetTime;

  private WidgetLayoutTimeWeatherBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView widgetCityTemp, @NonNull TextView widgetDate, @NonNull ImageView widgetIcon,
      @NonNull TextView widgetReminder, @NonNull RelativeLayout widgetRootLayout,
      @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.widgetCityTemp = widgetCityTemp;
    this.widgetDate = widgetDate;
    this.widgetIcon = widgetIcon;
    this.widgetReminder = widgetReminder;
    this.widgetRootLayout = widgetRootLayout;
    this.widgetTime = widgetTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutTimeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutTimeWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; the inflater does not attach it because
    // false is passed.
    View root = inflater.inflate(R.layout.widget_layout_time_weather, parent, false);
    // When attachToParent is true, parent must be non-null for this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutTimeWeatherBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each search, so after a break it holds the failing ID. With
    // widget_reminder absent, the first three checks pass, the fourth breaks, and the message
    // names widget_reminder.
    missingId: {
      id = R.id.widget_city_temp;
      TextView widgetCityTemp = ViewBindings.findChildViewById(rootView, id);
      if (widgetCityTemp == null) {
        break missingId;
      }

      id = R.id.widget_date;
      TextView widgetDate = ViewBindings.findChildViewById(rootView, id);
      if (widgetDate == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.widget_reminder;
      TextView widgetReminder = ViewBindings.findChildViewById(rootView, id);
      if (widgetReminder == null) {
        break missingId;
      }

      // The cast comes after four lookups and before widget_time. A non-RelativeLayout root
      // therefore fails with ClassCastException only once those four views are found.
      RelativeLayout widgetRootLayout = (RelativeLayout) rootView;

      id = R.id.widget_time;
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      return new WidgetLayoutTimeWeatherBinding((RelativeLayout) rootView, widgetCityTemp,
          widgetDate, widgetIcon, widgetReminder, widgetRootLayout, widgetTime);
    }
    // Turns the failing ID into a "package:type/entry" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
