/*
 * Operations the checkout presenter needs from its window: building the form from a registration
 * and its choice lists, enabling and requiring the "od" and "doo" date fields, focusing a field,
 * showing messages, closing, and posting an event after a delay.
 */
package si.galsavo.mmweb.views.guests;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Prijave;
import si.galsavo.mmweb.views.base.BaseView;

public interface CheckoutFormView extends BaseView {
	
	void init(Prijave registration, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showError(String message);
	
	void showWarning(String message);
	
	void showNotification(String message);
	
	void closeView();
	
	void setDateFromFieldInputEnabled(boolean enabled);
	
	void setDateFromFieldInputRequired();
	
	void setDateToFieldInputRequired();
	
	void focusByPropertyId(String propertyId);

	void sendEventWithDelay(Object event, int delayMiliseconds);

}
