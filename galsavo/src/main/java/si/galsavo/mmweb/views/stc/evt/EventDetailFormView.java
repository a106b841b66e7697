/*
 * Operations the event-detail form presenter performs on its window: binding a detail, showing
 * messages, closing, marking dates required, toggling the confirm and delete buttons, and setting
 * the three linked field values.
 */
package si.galsavo.mmweb.views.stc.evt;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mmweb.views.base.BaseView;

public interface EventDetailFormView extends BaseView {

	/**
	 * Must be called before the field, required and button methods, which act on what it creates.
	 */
	void init(ScEventDetail scEventDetail, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);

	void showNotification(String notification);
	
	void closeView();
	
	void setDateFromFieldInputRequired();
	
	void setDateToFieldInputRequired();

	void setConfirmEventDetailButtonEnabled(boolean enabled);
	
	void setConfirmEventDetailButtonVisible(boolean visible);
	
	void setDeleteEventDetailButtonEnabled(boolean enabled);
	
	void setDeleteEventDetailButtonVisible(boolean visible);

	void setDateFromFieldValue(LocalDate value);

	void setDateToFieldValue(LocalDate value);

	void setNumberOfDaysFieldValue(Integer numOfDays);
}
