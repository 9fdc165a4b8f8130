/*
 * Wraps the splash layout's root in a typed holder whose one FrameLayout serves as both the root
 * and the splash container. Both inflate overloads build the view tree and pass it to bind, which
 * null-checks and casts the root but looks up no children.
 */
package com.zaldalor.aagxsjpcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldalor.aagxsjpcall.R;

public final class ActivitySplashAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the one root view for both constructor arguments.
   */
  @NonNull
  public final FrameLayout splashContainer;

  private ActivitySplashAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching happens afterwards, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout splashContainer = (FrameLayout) rootView;

    return new ActivitySplashAdBinding((FrameLayout) rootView, splashContainer);
  }
}
