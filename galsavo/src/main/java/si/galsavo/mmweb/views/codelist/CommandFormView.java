/*
 * Contract for the command edit window: the presenter binds the command with init, then marks
 * required fields by property id and reports outcomes through the show methods.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Command;
import si.galsavo.mmweb.views.base.BaseView;

public interface CommandFormView extends BaseView {

	void init(Command command, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setFieldInputRequiredById(String id);

}
