/*
 * Operations the Teclist form presenter calls on its window, including marking the datum and
 * ntecaj fields as required.
 */
package si.galsavo.mmweb.views.currency;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Teclist;
import si.galsavo.mmweb.views.base.BaseView;

public interface CurrencyListFormView extends BaseView {

	void init(Teclist record, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();
	
	void setDatumFieldInputRequired();
	void setNtecajFieldInputRequired();
}
