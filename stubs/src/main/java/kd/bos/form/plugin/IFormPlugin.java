// Stand-in for the Cosmic class kd.bos.form.plugin.IFormPlugin: what a form plug-in is to the platform (its view).
package kd.bos.form.plugin;

import kd.bos.form.IFormView;

public interface IFormPlugin {
    IFormView getView();
}
