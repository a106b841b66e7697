/*
 * Contract the Nngrusto1 search presenter drives: binding the filter bean and its list sources,
 * creating the result table and its presenter, and showing errors, info and notifications.
 */
package si.galsavo.mmweb.views.service.group;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNngrusto1;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface Nngrusto1SearchView extends BaseView {
	
	void init(VNngrusto1 nngrusto1FilterData, Map<String, ListDataSource<?>> dataSourceMap);

	Nngrusto1TablePresenter addNngrusto1Table(ProxyData proxy, VNngrusto1 nngrusto1FilterData);

	void clearAllFormFields();
	
	void showResultsOnSearch();

	void showError(String error);
	
	void showInfo(String message);
	
	void showNotification(String notification);
}
