/*
 * Lists the calls the power-unit form presenter makes on its window: building the form for one
 * NnenotaMoci, showing messages, closing, and toggling the required and enabled state of the sifra
 * and opis fields and the delete button.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mmweb.views.base.BaseView;

public interface PowerUnitFormView extends BaseView {

	public void init(NnenotaMoci nnenotaMoci, Map<String, ListDataSource<?>> dataSourceMap);
	public void showWarning(String warning);
	public void showError(String error);
	public void showNotification(String notification);
	public void closeView();
	public void setSifraFieldInputRequired();
	public void setOpisFieldInputRequired();
	public void setSifraFieldEnabled(boolean enabled);
	public void setDeleteButtonEnabled(boolean enabled);

}
