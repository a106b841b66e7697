/*
 * View contract for the preliminary reception search window: filter form setup, result table
 * creation, field clearing and control of the location field.
 */
package si.galsavo.mmweb.views.reception;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPrespr;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PreliminaryReceptionSearchView extends BaseView {

	void init(VPrespr presprFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the table's presenter so the caller can start searches on it.
	 */
	PreliminaryReceptionTablePresenter addPreliminaryReceptionTable(ProxyData proxy, VPrespr presprFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setNnlocationIdFieldVisible(boolean visible);
	
}
