/*
 * Checks that the Premises screen shows each next input only after the one before it is picked:
 * kind, then category, then floor, then the floor-specific input. Spinner selections are handled
 * through the main looper, so the looper is idled after each pick before visibility is checked.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.belnofen.saral.activity.Premises;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Premises narrows the premises step by step: kind, category, floor, room type. */
@RunWith(RobolectricTestRunner.class)
public class PremisesTest {

    @Test
    public void eachPickShowsTheNextStep() {
        Premises premises = Robolectric.buildActivity(Premises.class).setup().get();
        View residential = premises.findViewById(R.id.residSpinner), commercial = premises.findViewById(R.id.commerSpinner);
        Spinner floor = premises.findViewById(R.id.floor);
        // Nothing but the premises kind is offered at first; the floor spinner is hidden.
        assertEquals(View.INVISIBLE, floor.getVisibility());

        // Choosing commercial swaps which category spinner is shown.
        premises.findViewById(R.id.commer).performClick();
        assertEquals(View.VISIBLE, commercial.getVisibility());
        assertEquals(View.INVISIBLE, residential.getVisibility());

        ((Spinner) commercial).setSelection(1); // Office
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, floor.getVisibility());

        floor.setSelection(2); // 1st Floor
        shadowOf(Looper.getMainLooper()).idle();
        // A floor picked for commercial premises reveals the commercial floor input and keeps the
        // residential one hidden.
        assertEquals(View.VISIBLE, premises.findViewById(R.id.floor_for_commer).getVisibility());
        assertEquals(View.INVISIBLE, premises.findViewById(R.id.floor_for_resident).getVisibility());
    }
}
