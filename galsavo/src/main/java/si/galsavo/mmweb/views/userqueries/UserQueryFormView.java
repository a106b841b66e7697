/*
 * Form operations the query form presenter needs: building fields from a script, marking or
 * enabling fields, setting the linked query's name and SQL, showing messages, opening the query
 * picker and closing.
 */
package si.galsavo.mmweb.views.userqueries;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserQueryFormView extends BaseView {

	void init(SqlScripts sqlScripts, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setSifraFieldInputRequired();	

	void setNazivFieldInputRequired();

	void setSifraFieldEnabled(boolean enabled);	

	void setSqlFieldEnabled(boolean enabled);
	
	void setSqlFieldReadOnly(boolean readOnly);
	
	void setQueryNameFieldValue(String value);
	
	void setSqlQueryFieldValue(String value);

	void showQueryManagerView(QueryDB queryFilterData);

}
