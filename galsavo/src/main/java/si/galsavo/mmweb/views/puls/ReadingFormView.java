/*
 * Window operations the reading form presenter calls: binding a reading to the form, setting
 * fields as enabled, required or focused, showing the unit and the consumption, showing messages,
 * closing the window, and posting an event after a delay.
 */
package si.galsavo.mmweb.views.puls;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PlsReading;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReadingFormView extends BaseView {

	void init(PlsReading reading, Map<String, ListDataSource<?>> dataSourceMap);

	void showError(String message);

	void showWarning(String string);

	void showNotification(String translation);

	void closeView();

	void focusByPropertyId(String propertyName);

	/**
	 * The delay is in milliseconds. The reading presenter relies on the posted object coming back
	 * to it as an event on its bus.
	 */
	void sendEventWithDelay(Object object, int eventDelayInMilis);

	void setFieldInputRequired(String propertyName);

	void setFieldEnabled(String propertyName, boolean enabled);

	void showQuestion(String senderId, String question);

	void setMesUnit(String idEnota);

	void setConsumptionFieldValue(BigDecimal finalConsumption);

}
