/*
 * Contract for the owner-file type form. The presenter fills it through init, then marks sifra and
 * opis required, toggles sifra editing and delete visibility, and shows messages or closes the
 * view.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerFileTypeFormView extends BaseView {

	/**
	 * dataSourceMap supplies list values for fields; the presenter currently passes an empty map.
	 */
	public void init(NndatotekeKupcevVrsta nndatotekeKupcevVrsta, Map<String, ListDataSource<?>> dataSourceMap);
	public void showWarning(String warning);
	public void showError(String error);
	public void showNotification(String notification);
	public void closeView();
	public void setSifraFieldInputRequired();
	public void setOpisFieldInputRequired();
	public void setSifraFieldEnabled(boolean enabled);
	public void setDeleteButtonVisible(boolean visible);
}
