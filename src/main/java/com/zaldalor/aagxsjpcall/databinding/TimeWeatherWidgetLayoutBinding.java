/*
 * Gives typed access to a FrameLayout root that holds a TextClock and two TextViews. Either
 * inflate overload builds the tree and defers to bind. bind resolves each child by ID beneath the
 * root and throws, naming the absent ID, rather than returning a partly filled holder. The root is
 * exposed twice, as rootView through getRoot and as widgetRootLayout.
 */
package com.zaldalor.aagxsjpcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldalor.aagxsjpcall.R;

public final class TimeWeatherWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView widgetDate;

  @NonNull
  public final TextView widgetReminder;

  /**
   * Same instance as rootView; bind takes it from the root cast rather than from a child lookup,
   * since the child search covers only views beneath the root.
   */
  @NonNull
  public final FrameLayout widgetRootLayout;

  @NonNull
  public final TextClock widgetTime;

  private TimeWeatherWidgetLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView widgetDate, @NonNull TextView widgetReminder,
      @NonNull FrameLayout widgetRootLayout, @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.widgetDate = widgetDate;
    this.widgetReminder = widgetReminder;
    this.widgetRootLayout = widgetRootLayout;
    this.widgetTime = widgetTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeWeatherWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only lends layout parameters during inflation; with attachToParent
   * true it must be non-null, because addView is then called on it.
   */
  @NonNull
  public static TimeWeatherWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_weather_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeWeatherWidgetLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the lookup in progress, so leaving the block early keeps it
    // pointing at the missing child. For example, if widget_date and widget_time are both absent,
    // the message names widget_date, because it is checked first.
    missingId: {
      id = R.id.widget_date;
      TextView widgetDate = ViewBindings.findChildViewById(rootView, id);
      if (widgetDate == null) {
        break missingId;
      }

      id = R.id.widget_reminder;
      TextView widgetReminder = ViewBindings.findChildViewById(rootView, id);
      if (widgetReminder == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, but only after
      // widget_date and widget_reminder were both found; an earlier missing child is reported
      // first instead.
      FrameLayout widgetRootLayout = (FrameLayout) rootView;

      id = R.id.widget_time;
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      return new TimeWeatherWidgetLayoutBinding((FrameLayout) rootView, widgetDate, widgetReminder,
          widgetRootLayout, widgetTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
