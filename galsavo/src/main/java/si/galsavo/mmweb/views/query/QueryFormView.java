/*
 * Window contract driven by QueryFormPresenter; the two required-field setters depend on fields
 * that init creates, so they must follow it.
 */
package si.galsavo.mmweb.views.query;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.views.base.BaseView;

public interface QueryFormView extends BaseView {

	void init(QueryDB query, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String string);

	void showNotification(String message);
	
	void closeView();

	void setNameFieldInputRequired();

	void setSqlFieldInputRequired();
	
	void showQueryTesterView(String sql);
	
}
