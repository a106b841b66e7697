/*
 * Operations the attachment type form presenter drives: building the form from the entity and
 * per-field choice lists, marking sifra and opis required, locking sifra, showing Delete, messages
 * and closing.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselFileTypeFormView extends BaseView {

	void init(Nntippriloge nntippriloge, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	void closeView();
	void setSifraFieldInputRequired();
	void setOpisFieldInputRequired();
	void setSifraFieldEnabled(boolean enabled);
	void setDeleteButtonVisible(boolean visible);
	
}
