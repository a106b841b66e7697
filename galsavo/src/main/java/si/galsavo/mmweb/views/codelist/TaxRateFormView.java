/*
 * Contract the tax-rate form presenter drives: build the form from an SDavek and choice lists,
 * show messages, close, and mark opis and stopnja required.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mmweb.views.base.BaseView;

public interface TaxRateFormView extends BaseView {

	void init(SDavek sDavek, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);
	void showError(String errorMessage);
	void showNotification(String message);

	void closeView();
	
	void setOpisFieldInputRequired();
	void setStopnjaFieldInputRequired();
}
