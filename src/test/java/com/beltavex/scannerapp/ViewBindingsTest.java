/*
 * Inflates every generated view binding using the inflater of a set-up HistoryActivity, so the
 * layouts get an app-themed context. For the main and result layouts it checks that the root view
 * is the one bound as main. The splash and history layouts only have to inflate without throwing.
 */
package com.beltavex.scannerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.beltavex.scannerapp.databinding.ActivityHistoryBinding;
import com.beltavex.scannerapp.databinding.ActivityMainBinding;
import com.beltavex.scannerapp.databinding.ActivityResultBinding;
import com.beltavex.scannerapp.databinding.ActivitySplashBinding;
import com.beltavex.scannerapp.databinding.ItemScanHistoryBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each view binding class inflates its layout. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() {
        AppCompatActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();

        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        assertSame(main.getRoot(), main.main);
        ActivityResultBinding result = ActivityResultBinding.inflate(inflater);
        assertSame(result.getRoot(), result.main);
        // The hidden state comes from the result layout itself, since no activity code has touched
        // this view.
        assertEquals(View.GONE, result.openButton.getVisibility());
        ActivitySplashBinding.inflate(inflater);
        ActivityHistoryBinding.inflate(inflater);
        FrameLayout parent = new FrameLayout(activity);
        // With attachToParent true the row is added to the FrameLayout, so its root must be the
        // parent's first and only child.
        ItemScanHistoryBinding row = ItemScanHistoryBinding.inflate(inflater, parent, true);
        assertSame(row.getRoot(), parent.getChildAt(0));
    }
}
