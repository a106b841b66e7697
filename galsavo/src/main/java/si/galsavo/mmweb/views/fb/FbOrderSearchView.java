/*
 * Contract the order search presenter uses to build the filter form, add the results table and
 * change individual filter fields by their property ID.
 */
package si.galsavo.mmweb.views.fb;

import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbOrderSearchView extends BaseView {

	void init(VFbOrder fbOrderFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the presenter of the newly added table; the caller keeps it to start searches.
	 */
	FbOrderTablePresenter addFbOrderTable(ProxyData proxy, VFbOrder fbOrderFilterData);

	void closeView();

	void showResultsOnSearch();

	void setFieldEnabledById(String id, boolean enabled);
	
	void setFieldVisibleById(String id, boolean visible);

	void setDateFieldValueById(String id, LocalDateTime value);

	void setComboboxFieldValueById(String id, Object value);

	void setTextFieldValueById(String id, String value);

	void setTextFieldConvertedValueById(String id, Object value);

}
