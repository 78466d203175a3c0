/*
 * Holds typed references to the views of the main scanning screen: the camera preview, the scanner
 * overlay pieces, and the flash, gallery and history buttons. Inflation goes through activity_main
 * and then bind, which resolves every required child by id or throws, naming the first one that is
 * absent. The root view is also exposed as the field main, so main and getRoot return the same
 * ConstraintLayout.
 */
package com.beltavex.scannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltavex.scannerapp.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton flashButton;

  @NonNull
  public final FloatingActionButton galleryButton;

  @NonNull
  public final ExtendedFloatingActionButton historyButton;

  /**
   * Same object as rootView. bind casts the root rather than looking it up, so this field can
   * never be the missing view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final FrameLayout scannerContainer;

  /**
   * scannerLine and scannerOverlay are typed as plain View, so a view of any class under those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View scannerLine;

  @NonNull
  public final View scannerOverlay;

  @NonNull
  public final TextView scannerText;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton flashButton, @NonNull FloatingActionButton galleryButton,
      @NonNull ExtendedFloatingActionButton historyButton, @NonNull ConstraintLayout main,
      @NonNull PreviewView previewView, @NonNull FrameLayout scannerContainer,
      @NonNull View scannerLine, @NonNull View scannerOverlay, @NonNull TextView scannerText) {
    this.rootView = rootView;
    this.flashButton = flashButton;
    this.galleryButton = galleryButton;
    this.historyButton = historyButton;
    this.main = main;
    this.previewView = previewView;
    this.scannerContainer = scannerContainer;
    this.scannerLine = scannerLine;
    this.scannerOverlay = scannerOverlay;
    this.scannerText = scannerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attachment; layout params on the root are then not resolved
   * against a container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call. When attachToParent is true the root is
   * added by hand, which needs a non-null parent, and bind still receives the layout root rather
   * than parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight children in a fixed order and stops at the first absent one. A view whose
   * class differs from its variable's type fails with ClassCastException at the assignment.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each search first writes its id into id, so a break leaves id naming the missing view.
    // Example: if flashButton, galleryButton and historyButton are found but previewView is
    // absent, the block exits with id equal to R.id.previewView, and the four views after it are
    // not searched.
    missingId: {
      id = R.id.flashButton;
      FloatingActionButton flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      FloatingActionButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.historyButton;
      ExtendedFloatingActionButton historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      // Not a lookup, so id keeps its previous value. A root that is not a ConstraintLayout throws
      // ClassCastException here, before previewView is searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scannerContainer;
      FrameLayout scannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerContainer == null) {
        break missingId;
      }

      id = R.id.scannerLine;
      View scannerLine = ViewBindings.findChildViewById(rootView, id);
      if (scannerLine == null) {
        break missingId;
      }

      id = R.id.scannerOverlay;
      View scannerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scannerOverlay == null) {
        break missingId;
      }

      id = R.id.scannerText;
      TextView scannerText = ViewBindings.findChildViewById(rootView, id);
      if (scannerText == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, flashButton, galleryButton,
          historyButton, main, previewView, scannerContainer, scannerLine, scannerOverlay,
          scannerText);
    }
    // Converts the numeric id to its package:type/name form, for example
    // "com.beltavex.scannerapp:id/previewView", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
