/*
 * Declares what the Nntipp form presenter needs from its window: binding a bean, showing messages,
 * closing, and switching the sifra field and the delete button.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselModelTypeFormView extends BaseView {

	/**
	 * Must be called before the field and button setters, which rely on the form and buttons it
	 * creates.
	 */
	public void init(Nntipp nntipp, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showWarning(String warning);
	
	public void showError(String error);

	public void showNotification(String notification);

	public void closeView();

	public void setSifraFieldInputRequired();

	public void setOpisFieldInputRequired();

	public void setSifraFieldEnabled(boolean enabled);

	public void setDeleteButtonEnabled(boolean enabled);

}
