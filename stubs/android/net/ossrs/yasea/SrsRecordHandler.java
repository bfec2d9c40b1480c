// Stand-in for yasea's local-recording event handler. The stand-in publisher never records to a
// file, so its listener is never called.
package net.ossrs.yasea;

import java.io.IOException;

public class SrsRecordHandler {

    public SrsRecordHandler(SrsRecordListener listener) {
    }

    public interface SrsRecordListener {
        void onRecordPause();

        void onRecordResume();

        void onRecordStarted(String msg);

        void onRecordFinished(String msg);

        void onRecordIOException(IOException e);

        void onRecordIllegalArgumentException(IllegalArgumentException e);
    }
}
