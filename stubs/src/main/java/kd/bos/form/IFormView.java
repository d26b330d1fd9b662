// Stand-in for the Cosmic class kd.bos.form.IFormView: the view of an open form; here only opening another form.
package kd.bos.form;

public interface IFormView {
    void showForm(FormShowParameter parameter);
}
