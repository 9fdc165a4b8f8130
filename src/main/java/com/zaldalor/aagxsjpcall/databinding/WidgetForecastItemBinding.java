/*
 * Binds a LinearLayout row holding an ImageView and three TextViews to typed fields. The inflate
 * overloads create the row and hand it to bind, which finds each child by ID under the root in a
 * fixed order. bind builds the holder only when all four are present, and otherwise throws an
 * exception naming the first ID it could not find.
 */
package com.zaldalor.aagxsjpcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldalor.aagxsjpcall.R;

public final class WidgetForecastItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forecastCondition;

  @NonNull
  public final TextView forecastDay;

  @NonNull
  public final ImageView forecastIcon;

  @NonNull
  public final TextView forecastTemp;

  private WidgetForecastItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forecastCondition, @NonNull TextView forecastDay,
      @NonNull ImageView forecastIcon, @NonNull TextView forecastTemp) {
    this.rootView = rootView;
    this.forecastCondition = forecastCondition;
    this.forecastDay = forecastDay;
    this.forecastIcon = forecastIcon;
    this.forecastTemp = forecastTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetForecastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout parameters still apply; the optional
    // addView afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_forecast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetForecastItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order condition, day, icon, temp, and id is overwritten before each one.
    // If forecast_icon is the only absent child, the break happens with id equal to
    // R.id.forecast_icon, and that name appears in the message.
    missingId: {
      id = R.id.forecast_condition;
      TextView forecastCondition = ViewBindings.findChildViewById(rootView, id);
      if (forecastCondition == null) {
        break missingId;
      }

      id = R.id.forecast_day;
      TextView forecastDay = ViewBindings.findChildViewById(rootView, id);
      if (forecastDay == null) {
        break missingId;
      }

      id = R.id.forecast_icon;
      // A child found under this ID that is not an ImageView fails with ClassCastException at this
      // assignment, not with the missing-view exception.
      ImageView forecastIcon = ViewBindings.findChildViewById(rootView, id);
      if (forecastIcon == null) {
        break missingId;
      }

      id = R.id.forecast_temp;
      TextView forecastTemp = ViewBindings.findChildViewById(rootView, id);
      if (forecastTemp == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout raises ClassCastException
      // after all four lookups have succeeded.
      return new WidgetForecastItemBinding((LinearLayout) rootView, forecastCondition, forecastDay,
          forecastIcon, forecastTemp);
    }
    // getResourceName yields a name of the form package:id/forecast_temp, which makes the failing
    // view identifiable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
