/*
 * Contract for the SArtikliDavek form: build it from the entity and choice lists, show messages,
 * close, accept stopnja and vrsta values from the presenter, and mark the tax and stopnja fields
 * required.
 */
package si.galsavo.mmweb.views.codelist;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mmweb.views.base.BaseView;

public interface TaxRateMaterialFormView extends BaseView {

	void init(SArtikliDavek sDavek, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);
	void showError(String errorMessage);
	void showNotification(String message);

	void closeView();
	
	void setStopnjaFieldValue(BigDecimal stopnja);
	void setTypeFieldValue(String vrsta);
	
	void setDavekFieldInputRequired();
	void setStopnjaFieldInputRequired();
}
