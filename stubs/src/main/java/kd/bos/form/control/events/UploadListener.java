// Stand-in for the Cosmic class kd.bos.form.control.events.UploadListener: hears uploads.
package kd.bos.form.control.events;

public interface UploadListener {
    void upload(UploadEvent evt);
}
