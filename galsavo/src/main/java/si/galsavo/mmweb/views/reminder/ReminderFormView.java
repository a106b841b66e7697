/*
 * Contract for the reminder add/edit window: build from an entity and data sources, mark fields
 * required, report messages, and close.
 */
package si.galsavo.mmweb.views.reminder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Opomini;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReminderFormView extends BaseView {

	void init(Opomini opomini, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setNpismoFieldInputRequired();

	void setTekstFieldInputRequired();

}
