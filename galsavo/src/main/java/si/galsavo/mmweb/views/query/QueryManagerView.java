/*
 * Declares the operations a query manager presenter calls on its screen, on top of the inherited
 * search features. These cover opening and closing it, and showing warnings, errors, notifications
 * and questions. They also add a checkbox column and header captions to the query table, show or
 * enable the action buttons, and open the form, column, parameter and tester views for a chosen
 * query.
 */
package si.galsavo.mmweb.views.query;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.QueryColumn;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.QueryParameter;

public interface QueryManagerView extends QuerySearchView {

	public void initView();

	public void closeView();

	public void showWarning(String warning);

	public void showError(String error);

	public void showNotification(String notification);

	public void showQuestion(String sourceId, String question, FileByteData wrapperData);

	/**
	 * Adds a checkbox column under the given property id, built from the given list of queries.
	 */
	public void addTableCheckBoxExtraColumn(String propertyId, List<QueryDB> objectList);

	public void setTableHeaderCaption(String propertyId, String caption);

	public void setConfirmSelectionButtonVisible(boolean visible);

	public void setConfirmSelectionButtonEnabled(boolean enabled);

	public void setInsertQueryButtonEnabled(boolean enabled);

	public void setEditQueryButtonEnabled(boolean enabled);

	public void setEditQueryColumnsButtonEnabled(boolean enabled);

	public void setEditQueryParametersButtonEnabled(boolean enabled);

	public void setTestQueryButtonEnabled(boolean enabled);

	public void setExportQueriesButtonEnabled(boolean enabled);

	public void showQueryFormView(QueryDB query);

	public void showQueryColumnMananagerView(Long idQuery, QueryColumn queryColumnFilterData);

	public void showQueryParameterMananagerView(Long idQuery, QueryParameter parameterFilterData);

	public void showQueryTesterView(String sql);

}
