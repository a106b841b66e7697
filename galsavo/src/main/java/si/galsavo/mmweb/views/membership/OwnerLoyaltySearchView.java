/*
 * Lets the search presenter build the form from the filter object and per-field choice lists,
 * embed the owner table and keep its presenter, and clear, enable or hide form fields by property
 * id.
 */
package si.galsavo.mmweb.views.membership;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerTableExtendedPresenter;

public interface OwnerLoyaltySearchView extends BaseView {
	
	public void init(VKupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	public OwnerTableExtendedPresenter addOwnerTable(ProxyData masterProxy, VKupci kupciFilterData);
	public void showResultsOnSearch();
	public void clearFieldValueById(String propertyId);
	public void setFieldEnabledById(String propertyId, boolean enabled);
	public void setFieldVisibleById(String propertyId, boolean visible);

}
