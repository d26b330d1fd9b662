// Stand-in for the Cosmic class kd.bos.form.ConfirmTypes: the look of a confirmation box.
package kd.bos.form;

public enum ConfirmTypes {
    Default, Save, Delete, Wait
}
