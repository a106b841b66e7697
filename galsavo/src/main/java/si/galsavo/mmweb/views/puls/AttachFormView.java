/*
 * Defines what the attach and detach presenters call on their dialog: building the form over a
 * PlsReading with combo data sources, showing messages, setting field state by property id,
 * sending delayed events, and filling the unit and calculated-value fields.
 */
package si.galsavo.mmweb.views.puls;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PlsReading;
import si.galsavo.mmweb.views.base.BaseView;

public interface AttachFormView extends BaseView {

	void init(PlsReading reading, Map<String, ListDataSource<?>> dataSourceMapForCB);

	void showError(String msg);
	
	void showWarning(String msg);

	void showNotification(String msg);

	void closeView();
	
	void focusByPropertyId(String propertyID);

	void sendEventWithDelay(Object event, int delayInMilis);

	void setFieldInputRequired(String propertyId);

	void setFieldEnabled(String propertyId, boolean enable);
	
	void showQuestion(String id, String question);

	void setMesUnit(String mesUnit);
	
	void setFinalMesUnitFieldValue(BigDecimal value);
	
	void setConsumptionFieldValue(BigDecimal value);
	
}
