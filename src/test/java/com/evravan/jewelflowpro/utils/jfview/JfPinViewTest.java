/*
 * Checks that JfPinView builds six EditText boxes, passes the joined code to its listener once
 * every box holds a digit, and reports an empty value after clearValue.
 */
package com.evravan.jewelflowpro.utils.jfview;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JfPinViewTest {

    @Test
    public void typedDigitsReachTheListenerAsOneCode() {
        JfPinView pin = new JfPinView(RuntimeEnvironment.getApplication());
        final String[] heard = {""};
        pin.setJfPinViewEventListener(new JfPinView.JfPinViewEventListener() {
            @Override
            public void onDataEntered(JfPinView pinview, boolean fromUser) {
                heard[0] = pinview.getValue();
            }
        });
        assertEquals(6, pin.getChildCount());
        String code = "407193";
        // Appending to each box's Editable fires its text watchers as typing would.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) pin.getChildAt(i)).getText().append(code.charAt(i));
        }
        assertEquals(code, heard[0]);
        assertEquals(code, pin.getValue());

        pin.clearValue();
        // clearValue also calls the listener, which then reads an empty value.
        assertEquals("", heard[0]);
    }
}
