// Stand-in for the Cosmic class kd.bos.form.MessageBoxOptions: the buttons of a confirmation box.
package kd.bos.form;

public enum MessageBoxOptions {
    OK, OKCancel, YesNo, YesNoCancel
}
