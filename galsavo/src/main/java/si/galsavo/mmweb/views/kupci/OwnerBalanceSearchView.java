/*
 * The search presenter uses this contract to build and adjust the owner balance filter window. The
 * presenter calls init before addOwnerBalanceTable and before the field setters, which act on
 * fields that init creates.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerBalanceSearchView extends BaseView {

	void init(VKupciBalance kupciBalanceFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Returns the table presenter it creates, already wired to this view's table.
	 */
	OwnerBalanceTablePresenter addOwnerBalanceTable(ProxyData proxy, VKupciBalance kupciBalanceFilterData);
	
	void clearAllFormFields();

	void showResultsOnSearch();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setFilterLayoutVisible(boolean visible);

	void setNnlocationIdFieldVisible(boolean visible);

	void setKupciImeFieldVisible(boolean visible);

	void setKupciPriimekFieldVisible(boolean visible);

}
