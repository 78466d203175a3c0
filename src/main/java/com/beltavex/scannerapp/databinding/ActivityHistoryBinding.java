/*
 * Holds typed references to the views of the history screen layout, looked up once so screen code
 * can use fields instead of repeated id searches. Either inflate overload inflates
 * activity_history and passes the root to bind. bind finds each required child by id and returns a
 * binding, or throws if any child is absent. The root must be a ConstraintLayout, since bind casts
 * it.
 */
package com.beltavex.scannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltavex.scannerapp.R;

public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way to reach it, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView emptyHistoryTextView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView emptyHistoryTextView,
      @NonNull RecyclerView historyRecyclerView, @NonNull TextInputEditText searchEditText,
      @NonNull TextInputLayout searchLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyHistoryTextView = emptyHistoryTextView;
    this.historyRecyclerView = historyRecyclerView;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and added by hand only when asked, so
   * bind receives the layout's own root rather than parent. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the six children in a fixed order and stops at the first absent one. A view that is
   * found but has a different class than its variable fails with ClassCastException at the
   * assignment.
   */
  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every search, so a break leaves it holding the failing id. Example: if
    // appBarLayout and emptyHistoryTextView are found but historyRecyclerView is absent, the block
    // breaks with id equal to R.id.historyRecyclerView, and the last three are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyHistoryTextView;
      TextView emptyHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistoryTextView == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityHistoryBinding((ConstraintLayout) rootView, appBarLayout,
          emptyHistoryTextView, historyRecyclerView, searchEditText, searchLayout, toolbar);
    }
    // getResourceName gives package:type/name, for example
    // "com.beltavex.scannerapp:id/toolbar" when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers get an unchecked exception rather than a null
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
