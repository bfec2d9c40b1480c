/*
 * Holder for uploaded video streams: it binds the base row, sets the stream-type icon and calls
 * removeLast on the more-videos adapter. It then sets up playback of the stream's own URL, passing
 * an empty first argument.
 */
package net.lormeria.vh;

import android.view.View;

import net.lormeria.R;
import net.lormeria.RecordedStream;
import net.lormeria.interfaces.OnVideoPreparedListner;
import net.lormeria.interfaces.StreamClickListner;

public class MediaVH extends VideoVHBase {

    public MediaVH(View itemView) {
        super(itemView);
    }

    /**
     * Reads the field set by the latest bind, so it repeats the setup for whichever stream the
     * holder shows now.
     */
    @Override
    void prepareAgain() {
        setupVideo("", recordedStream.getUrl());
    }

    @Override
    public void bind(RecordedStream recordedStream,StreamClickListner clickListner, OnVideoPreparedListner onVideoPreparedListner) {
        super.bind(recordedStream, clickListner,onVideoPreparedListner);
        mStreamType.setImageResource(R.drawable.ic_stream_type_usercontent);
        if(adapter!=null)adapter.removeLast();
        setupVideo("", recordedStream.getUrl());
    }
}
