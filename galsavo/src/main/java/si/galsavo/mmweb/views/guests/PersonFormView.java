/*
 * Declares the operations a presenter drives on the person edit form: building it from an Osebe
 * and data sources, showing messages, closing, marking single fields as required, focusing a
 * field, and sending events back after a delay.
 */
package si.galsavo.mmweb.views.guests;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Osebe;
import si.galsavo.mmweb.views.base.BaseView;

public interface PersonFormView extends BaseView {

	/**
	 * In PersonFormViewImpl the field-level methods act on the form this builds, so call it first.
	 */
	void init(Osebe osebe, Map<String, ListDataSource<?>> dataSourcesMap);

	void showError(String msg);
	
	void showWarning(String msg);
	
	void showNotification(String msg);

	void closeView();

	void setSurnameFieldInputRequired();

	void setDocumentTypeFieldInputRequired();

	void setNameFieldInputRequired();

	void setDocumentNumberFieldInputRequired();

	void setDateOfBirthFieldInputRequired();

	void setCountryOfBirthFieldInputRequired();

	void setCitizenshipFieldInputRequired();

	void setGenderFieldInputRequired();

	void focusByPropertyId(String propId);

	void sendEventWithDelay(Object event, int millis);

	/**
	 * Selects the citizenship entry whose id equals drzava.
	 */
	void setCitizenshipFieldValue(String drzava);

	
}
