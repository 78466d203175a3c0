/*
 * Holds typed references to the five views of the splash layout: the app name, tagline and version
 * texts, a logo image and a progress bar. Inflation reads activity_splash and hands the root to
 * bind. bind finds each view by id and either returns a binding or throws, naming the first
 * missing view. The root must be a ConstraintLayout.
 */
package com.beltavex.scannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltavex.scannerapp.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appNameTextView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView taglineTextView;

  @NonNull
  public final TextView versionTextView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appNameTextView, @NonNull ProgressBar loadingProgressBar,
      @NonNull ImageView logoImageView, @NonNull TextView taglineTextView,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.appNameTextView = appNameTextView;
    this.loadingProgressBar = loadingProgressBar;
    this.logoImageView = logoImageView;
    this.taglineTextView = taglineTextView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call. A true attachToParent adds the root by hand
   * and then requires a non-null parent, and bind always gets the layout root.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in the order appNameTextView, loadingProgressBar, logoImageView, taglineTextView,
   * versionTextView and exits at the first absent id. A view found with a different class than its
   * variable fails with ClassCastException at the assignment.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break leaves it naming the failing view. Example: a
    // layout missing only versionTextView passes four lookups and breaks with id equal to
    // R.id.versionTextView.
    missingId: {
      id = R.id.appNameTextView;
      TextView appNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (appNameTextView == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.taglineTextView;
      TextView taglineTextView = ViewBindings.findChildViewById(rootView, id);
      if (taglineTextView == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all five lookups, so a wrong root
      // type fails only after every view has been found.
      return new ActivitySplashBinding((ConstraintLayout) rootView, appNameTextView,
          loadingProgressBar, logoImageView, taglineTextView, versionTextView);
    }
    // The message names the view by resource name, for example
    // "com.beltavex.scannerapp:id/logoImageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
