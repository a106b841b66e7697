/*
 * Operations the search presenter calls: bind the filter form, create the results table and return
 * its presenter, react to a search, and reset a filter field by its property id.
 */
package si.galsavo.mmweb.views.service.template;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VServiceTemplateDiscount;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceTemplateDiscountSearchView extends BaseView {
	
	void init(VServiceTemplateDiscount serviceTemplateDiscountFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	ServiceTemplateDiscountTablePresenter addServiceTemplateDiscountTable(ProxyData proxy, VServiceTemplateDiscount serviceTemplateDiscountFilterData);
	
	void showResultsOnSearch();
	
	void clearFieldValueById(String propertyId);

}
