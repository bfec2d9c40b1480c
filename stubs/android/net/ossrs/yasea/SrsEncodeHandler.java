// Stand-in for yasea's encoder event handler. The stand-in encoder has no network or input to
// report on, so its listener is never called.
package net.ossrs.yasea;

public class SrsEncodeHandler {

    public SrsEncodeHandler(SrsEncodeListener listener) {
    }

    public interface SrsEncodeListener {
        void onNetworkWeak();

        void onNetworkResume();

        void onEncodeIllegalArgumentException(IllegalArgumentException e);
    }
}
