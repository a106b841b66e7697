/*
 * Contract the search presenter uses to build a filter form over a bean, attach a table and get
 * its presenter back, and show messages to the user.
 */
package si.galsavo.mmweb.views.service.group;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface Nngrusto2SearchView extends BaseView {
	
	void init(Nngrusto2 nngrusto2FilterData, Map<String, ListDataSource<?>> dataSourceMap);

	Nngrusto2TablePresenter addNngrusto2Table(ProxyData proxy, Nngrusto2 nngrusto2FilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void showError(String error);

	void showInfo(String message);

	void showNotification(String notification);

}
