/*
 * Contract the product search presenter drives: init builds the form, addFbViewProductTable
 * creates the table and its presenter, and setFbViewProductFormDataSource rebinds the form to a
 * filter bean so it shows that bean's current values.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbProductSearchView extends BaseView {

	void init(VFbViewProduct productFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	FbViewProductTablePresenter addFbViewProductTable(ProxyData proxy, VFbViewProduct productFilterData);
	
	void setFbViewProductFormDataSource(VFbViewProduct productFilterData);
	
	void setFieldVisibleById(String propertyId, boolean visible);
	
	void setSearchButtonVisible(boolean visible);
}
