/*
 * Lists what the parameter form presenter needs from its window: binding a parameter with
 * selection data, showing messages, closing, and marking the name and type fields as required.
 */
package si.galsavo.mmweb.views.query;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryParameter;
import si.galsavo.mmweb.views.base.BaseView;

public interface QueryParameterFormView extends BaseView {

	public void init(QueryParameter queryParameter, Map<String, ListDataSource<?>> dataSourceMap);

	public void showWarning(String warning);

	public void showError(String error);

	public void showNotification(String notification);

	public void closeView();

	public void setNameFieldInputRequired();

	public void setTypeFieldInputRequired();

}
