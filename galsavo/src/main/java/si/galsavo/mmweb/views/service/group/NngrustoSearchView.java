package si.galsavo.mmweb.views.service.group;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNngrusto;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * Contract for a search window: bind a VNngrusto filter, create and attach the table presenter
 * that reads it, clear fields, react to a search, and show errors, info and notifications.
 */
public interface NngrustoSearchView extends BaseView {

	void init(VNngrusto nngrustoFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	NngrustoTablePresenter addNngrustoTable(ProxyData proxyData, VNngrusto filterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void showError(String error);
	
	void showInfo(String message);
	
	void showNotification(String notification);
	
}
