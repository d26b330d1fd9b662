// Stand-in for the Cosmic class kd.bos.form.ShowType: how a form is shown.
package kd.bos.form;

/**
 * Only three show types exist in this stub; the Cosmic enum has more, such as InContainer.
 */
public enum ShowType {
    Modal, MainNewTabPage, NewWindow
}
