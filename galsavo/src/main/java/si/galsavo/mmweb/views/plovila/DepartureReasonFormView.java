/*
 * Operations the departure reason form presenter calls on its window: binding the entity, showing
 * warnings, errors and notifications, closing, and marking the description field required.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mmweb.views.base.BaseView;

public interface DepartureReasonFormView extends BaseView {

	void init(NndepartureReason departureReason, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String message);
	
	void showNotification(String message);

	void closeView();

	void setOpisFieldInputRequired();

}
