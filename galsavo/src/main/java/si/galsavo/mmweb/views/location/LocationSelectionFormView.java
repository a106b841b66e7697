/*
 * Contract for the single-location picker window: build the id form from a bean and data sources,
 * mark id as required, show messages and close.
 */
package si.galsavo.mmweb.views.location;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.views.base.BaseView;

public interface LocationSelectionFormView extends BaseView {

	void init(Nnlocation nnlocation, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	
	void closeView();

	void setIdFieldInputRequired();

}
