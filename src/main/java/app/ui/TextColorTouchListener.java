/*
 * Touch listener that recolours the text of the TextView it is attached to as a press starts and
 * ends.
 */
package app.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public final class TextColorTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The text is white while pressed and dark grey after release or cancel.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((TextView) view).setTextColor(Color.WHITE);
                break;
            case MotionEvent.ACTION_UP:
            // Other actions, such as ACTION_MOVE, leave the colour unchanged.
            case MotionEvent.ACTION_CANCEL:
                ((TextView) view).setTextColor(Color.parseColor("#131313"));
        }

        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
