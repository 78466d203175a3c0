/*
 * Holds typed references to the views of the scan result screen: labels and values for format,
 * type and content, a card, a row of actions, and copy, open, share and scan-again buttons. Both
 * inflate overloads inflate activity_result and pass its root to bind. bind resolves the twelve
 * looked-up children by id and takes main from the root itself. If any lookup fails, bind throws
 * with the resource name of the first missing id.
 */
package com.beltavex.scannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.beltavex.scannerapp.R;

public final class ActivityResultBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; the public main field refers to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView contentLabelTextView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final TextView formatLabelTextView;

  @NonNull
  public final TextView formatTextView;

  /**
   * Filled from the cast root in bind, not from a lookup, so it can never be the view reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialButton openButton;

  @NonNull
  public final MaterialCardView resultCardView;

  @NonNull
  public final MaterialButton scanAgainButton;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final TextView typeLabelTextView;

  @NonNull
  public final TextView typeTextView;

  /**
   * Private, so bind is the only way to build a binding, which means every field was found
   * non-null.
   */
  private ActivityResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull TextView contentLabelTextView,
      @NonNull TextView contentTextView, @NonNull MaterialButton copyButton,
      @NonNull TextView formatLabelTextView, @NonNull TextView formatTextView,
      @NonNull ConstraintLayout main, @NonNull MaterialButton openButton,
      @NonNull MaterialCardView resultCardView, @NonNull MaterialButton scanAgainButton,
      @NonNull MaterialButton shareButton, @NonNull TextView typeLabelTextView,
      @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.contentLabelTextView = contentLabelTextView;
    this.contentTextView = contentTextView;
    this.copyButton = copyButton;
    this.formatLabelTextView = formatLabelTextView;
    this.formatTextView = formatTextView;
    this.main = main;
    this.openButton = openButton;
    this.resultCardView = resultCardView;
    this.scanAgainButton = scanAgainButton;
    this.shareButton = shareButton;
    this.typeLabelTextView = typeLabelTextView;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach the view. A true attachToParent adds the root by hand,
   * so parent must be non-null in that case, and the returned binding wraps the layout root, not
   * parent.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the twelve ids in alphabetical order of their names and exits at the first absent one,
   * so the order decides which view an error names. Example: if both copyButton and shareButton
   * are missing, the message names copyButton, since it is checked fourth and shareButton tenth.
   */
  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each search, so breaking out leaves it at the failing id; its value
    // does not change at the main step.
    missingId: {
      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.contentLabelTextView;
      TextView contentLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentLabelTextView == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.copyButton;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.formatLabelTextView;
      TextView formatLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (formatLabelTextView == null) {
        break missingId;
      }

      id = R.id.formatTextView;
      TextView formatTextView = ViewBindings.findChildViewById(rootView, id);
      if (formatTextView == null) {
        break missingId;
      }

      // A root of any other class throws ClassCastException here, after six successful lookups and
      // before openButton is searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.openButton;
      MaterialButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.resultCardView;
      MaterialCardView resultCardView = ViewBindings.findChildViewById(rootView, id);
      if (resultCardView == null) {
        break missingId;
      }

      id = R.id.scanAgainButton;
      MaterialButton scanAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (scanAgainButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.typeLabelTextView;
      TextView typeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeLabelTextView == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views.
      return new ActivityResultBinding((ConstraintLayout) rootView, actionsLayout,
          contentLabelTextView, contentTextView, copyButton, formatLabelTextView, formatTextView, main,
          openButton, resultCardView, scanAgainButton, shareButton, typeLabelTextView,
          typeTextView);
    }
    // getResourceName returns package:type/name, for example
    // "com.beltavex.scannerapp:id/shareButton" when the share button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the resource name, so a mismatch between layout and
    // binding shows which id is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
