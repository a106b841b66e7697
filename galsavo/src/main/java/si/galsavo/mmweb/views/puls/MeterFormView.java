/*
 * Contract that MeterFormPresenter uses to drive its window: it fills and adjusts form fields by
 * property id, shows messages and questions, and queues a delayed event. User actions come back as
 * events rather than through these methods.
 */
package si.galsavo.mmweb.views.puls;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.SEnote;
import si.galsavo.mmweb.views.base.BaseView;

public interface MeterFormView extends BaseView {

	void init(PlsMeter meter, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showError(String string);

	void showWarning(String string);
	
	void showNotification(String message);

	void closeView();

	void focusByPropertyId(String propertyId);

	/**
	 * The object is later posted on the presenter event bus, where the presenter picks it up as an
	 * ordinary event.
	 */
	void sendEventWithDelay(Object object, int delay);

	void setFieldInputRequired(String propertyId);

	void setFieldEnabled(String propertyID, boolean enable);

	void showQuestion(String questionSenderId, String question);

	void setMesUnit(SEnote mesUnit);

}
