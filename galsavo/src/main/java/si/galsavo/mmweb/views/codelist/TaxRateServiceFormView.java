/*
 * Contract the tax-rate form presenter uses to drive its dialog: build the bound form, mark
 * required fields, set stopnja, show messages and close.
 */
package si.galsavo.mmweb.views.codelist;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mmweb.views.base.BaseView;

public interface TaxRateServiceFormView extends BaseView {
	
	void init(MNnstomarDavek sDavek, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	/**
	 * Called with a looked-up rate; implementations need init to have built the fields first.
	 */
	void setStopnjaFieldValue(BigDecimal value);
	
	void setDavekFieldInputRequired();
	
	void setStopnjaFieldInputRequired();
}
