/*
 * Declares what the timer-data form window provides to its presenter: building the form for an
 * entity, marking the timer id, description and id type as required, showing messages, and
 * closing.
 */
package si.galsavo.mmweb.views.timer;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mmweb.views.base.BaseView;

public interface TimerDataFormView extends BaseView {

	void init(TimerData timerData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setTimerIdFieldInputRequired();

	void setIdTypeFieldInputRequired();

	void setDescriptionFieldInputRequired();
}
