/*
 * Contract for the MPriceList edit window. init must run before the two required-field setters,
 * since those act on fields the form creates there.
 */
package si.galsavo.mmweb.views.price;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mmweb.views.base.BaseView;

public interface MPriceListFormView extends BaseView {

	void init(MPriceList mPriceList, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	void setDescriptionFieldInputRequired();
	void setFromDateFieldInputRequired();
}
