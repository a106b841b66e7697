/*
 * Declares what the reservation kind presenter needs from its window: binding the entity, three
 * message levels, closing, marking code and description required, and locking the code field.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NvrstaRezervac;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationKindFormView extends BaseView {
	
	void init(NvrstaRezervac nvrstaRezervac, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	
	void closeView();
	
	void setCodeFieldInputRequired();
	void setDescriptionFieldInputRequired();
	
	void setCodeFieldEnabled(boolean enabled);
}
