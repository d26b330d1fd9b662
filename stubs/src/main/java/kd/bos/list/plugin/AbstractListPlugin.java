// Stand-in for the Cosmic class kd.bos.list.plugin.AbstractListPlugin: the base of list plug-ins; it hears the list toolbar "toolbarap" without registering.
package kd.bos.list.plugin;

import kd.bos.form.plugin.AbstractFormPlugin;

public abstract class AbstractListPlugin extends AbstractFormPlugin {
}
