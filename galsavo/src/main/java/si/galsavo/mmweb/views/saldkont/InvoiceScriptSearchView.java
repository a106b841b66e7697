/*
 * Calls the search presenter makes on its window: build the filter form on a filter bean, attach a
 * results table and return its presenter, clear the filters, and react after a search.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VRacunSkripte;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InvoiceScriptSearchView extends BaseView {

	public void init(VRacunSkripte racunSkripteFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	public InvoiceScriptTablePresenter addInvoiceScriptTable(ProxyData proxyData,
			VRacunSkripte racunSkripteFilterData);



	public void clearAllFormFields();
	
	public void showResultsOnSearch();
	
}
