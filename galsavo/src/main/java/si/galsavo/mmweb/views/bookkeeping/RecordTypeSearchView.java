/*
 * Contract the record type search presenter relies on. init builds the filter form over the filter
 * bean. addRecordTypeTable then attaches the result table and returns the presenter that pages it.
 */
package si.galsavo.mmweb.views.bookkeeping;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface RecordTypeSearchView extends BaseView {

	void init(Nknjizba nknjizbaFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Receives the same filter bean as init, so the table's queries and the form share one
	 * criteria object.
	 */
	RecordTypeTablePresenter addRecordTypeTable(ProxyData proxyData, Nknjizba nknjizbaFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

}
