/*
 * Window contract used by the selection presenter: it attaches the price-list table, adds a
 * checkbox column backed by the presenter's selection list, adds a confirm button, sets header
 * captions, shows warnings and closes itself.
 */
package si.galsavo.mmweb.views.price;

import java.util.List;

import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MPriceListSelectionTableView extends BaseView {

	public void closeView();
	
	public void showWarning(String warning);
	
	public MPriceListTablePresenter addPriceListTable(ProxyData proxyData, MPriceList mPriceListFilterData);
	
	public void addTableCheckBoxExtraColumn(String propertyId, List<MPriceList> selectedPriceLists);
	
	public void addButtons();

	public void setTableHeaderCaption(String propertyId, String caption);
	
	public void setConfirmButtonEnabled(boolean enabled);
	
}
