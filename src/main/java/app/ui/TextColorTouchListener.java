package app.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public final class TextColorTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL. The text is white (-1) while pressed
        // and dark grey after release or cancel.
        switch (motionEvent.getAction()) {
            case 0:
                ((TextView) view).setTextColor(-1);
                break;
            case 1:
            case 3:
                ((TextView) view).setTextColor(Color.parseColor("#131313"));
        }

        // Does not consume the event, so normal click handling still runs.
        return false;
    }
}
