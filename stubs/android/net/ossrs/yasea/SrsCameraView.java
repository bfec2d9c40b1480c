// Stand-in for yasea's camera preview view (no camera on this host): a text view where the
// SrsPublisher stand-in shows the camera and publishing state.
package net.ossrs.yasea;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SrsCameraView extends TextView {

    public SrsCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
