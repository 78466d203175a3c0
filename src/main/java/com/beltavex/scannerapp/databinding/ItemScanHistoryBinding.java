/*
 * Binds the views of one scan-history card layout to typed fields. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up five required child views by id and returns
 * a binding that holds them, with the root cast to MaterialCardView. If any lookup fails, bind
 * throws a NullPointerException naming that view's resource.
 */
package com.beltavex.scannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.beltavex.scannerapp.R;

public final class ItemScanHistoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView formatTextView;

  @NonNull
  public final TextView timestampTextView;

  @NonNull
  public final TextView typeTextView;

  private ItemScanHistoryBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView contentTextView, @NonNull ImageButton deleteButton,
      @NonNull TextView formatTextView, @NonNull TextView timestampTextView,
      @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.deleteButton = deleteButton;
    this.formatTextView = formatTextView;
    this.timestampTextView = timestampTextView;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params declared on the root in XML are not resolved, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so layout params can be built from it, while attaching is left to
    // the next step. The parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_scan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // In this labeled block, each null lookup breaks out past the return, so code after the block
    // runs only when a view is missing.
    missingId: {
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.formatTextView;
      TextView formatTextView = ViewBindings.findChildViewById(rootView, id);
      if (formatTextView == null) {
        break missingId;
      }

      id = R.id.timestampTextView;
      TextView timestampTextView = ViewBindings.findChildViewById(rootView, id);
      if (timestampTextView == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      // The layout's root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemScanHistoryBinding((MaterialCardView) rootView, contentTextView, deleteButton,
          formatTextView, timestampTextView, typeTextView);
    }
    // id still holds the failed lookup. For example, if deleteButton is absent, contentTextView
    // was found and the message names deleteButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
