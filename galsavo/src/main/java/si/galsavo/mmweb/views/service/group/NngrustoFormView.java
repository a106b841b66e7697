/*
 * Contract the form presenter drives: bind the entity with choice lists, mark code and description
 * required, toggle code editing, show warnings, errors and notifications, and close.
 */
package si.galsavo.mmweb.views.service.group;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mmweb.views.base.BaseView;

public interface NngrustoFormView extends BaseView {
	
	void init(Nngrusto nngrusto, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setCodeFieldEnabled(boolean codeInsertOperation);

	void setCodeFieldInputRequired();

	void setDescriptionFieldInputRequired();
}
