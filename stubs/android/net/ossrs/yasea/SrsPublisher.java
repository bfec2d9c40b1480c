// Stand-in for yasea's camera-to-RTMP publisher (camera, encoder and RTMP server are a device
// not present here): it shows its state in the SrsCameraView and reports connecting, connected
// and stopped to the RtmpHandler.
package net.ossrs.yasea;

import com.github.faucamp.simplertmp.RtmpHandler;

public class SrsPublisher {

    private final SrsCameraView view;
    private RtmpHandler rtmpHandler;
    private int cameraId = 0;
    private int previewWidth, previewHeight, outputWidth, outputHeight;
    private boolean cameraOn;
    private String url;

    public SrsPublisher(SrsCameraView view) {
        this.view = view;
    }

    /** The stand-in encoder has nothing to report. */
    public void setEncodeHandler(SrsEncodeHandler handler) {
    }

    public void setRtmpHandler(RtmpHandler handler) {
        rtmpHandler = handler;
    }

    /** The stand-in never records to a file. */
    public void setRecordHandler(SrsRecordHandler handler) {
    }

    public void setPreviewResolution(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setOutputResolution(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /** Encoder quality mode: nothing to set on the stand-in. */
    public void setVideoHDMode() {
    }

    public void startCamera() {
        cameraOn = true;
        show();
    }

    public void stopCamera() {
        cameraOn = false;
        show();
    }

    public int getCamraId() {
        return cameraId;
    }

    public void switchCameraFace(int id) {
        cameraId = id;
        show();
    }

    public void startPublish(String rtmpUrl) {
        url = rtmpUrl;
        show();
        rtmpHandler.notifyRtmpConnecting("Connecting");
        rtmpHandler.notifyRtmpConnected("Connected to " + rtmpUrl);
    }

    public void stopPublish() {
        if (url == null) return;
        url = null;
        show();
        rtmpHandler.notifyRtmpStopped();
    }

    /** Nothing to stop: the stand-in never records. */
    public void stopRecord() {
    }

    private void show() {
        String text = cameraOn ? "Camera " + cameraId + " preview " + previewWidth + "x" + previewHeight : "Camera off";
        if (url != null) text += "\nPublishing " + outputWidth + "x" + outputHeight + " to " + url;
        view.setText(text);
    }
}
