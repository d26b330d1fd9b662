// Stand-in for the Cosmic class kd.bos.form.control.Image: an image control that takes uploads.
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.control.events.UploadEvent;
import kd.bos.form.control.events.UploadListener;

public class Image extends Control {
    private final List<UploadListener> listeners = new ArrayList<>();

    public void addUploadListener(UploadListener listener) {
        listeners.add(listener);
    }

    /** the user uploaded files, given by URL */
    public void upload(Object[] urls) {
        for (UploadListener l : listeners) {
            l.upload(new UploadEvent(this, urls));
        }
    }
}
