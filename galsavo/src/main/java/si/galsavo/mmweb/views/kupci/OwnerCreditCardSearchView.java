/*
 * Contract for the credit-card search screen: the presenter calls init first, then
 * addOwnerCreditCardTable and the button and field toggles, and reacts to search, clear and reveal
 * events.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerCreditCardSearchView extends BaseView {
	
	void init(VKupciCreditCard kupciCreditCardFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Builds the results table bound to the given filter and returns its presenter, which the
	 * caller keeps to rerun searches.
	 */
	OwnerCreditCardTablePresenter addOwnerCreditCardTable(ProxyData proxyData, VKupciCreditCard kupciCreditCardFilterData);
	
	void closeView();
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
	void addShowOwnerCreditCardDataButton();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setShowOwnerCreditCardDataButtonEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);

	void setShowOwnerCreditCardDataButtonVisible(boolean visible);
}
