/*
 * Contract for the tax-rate list window: build the filter form, embed the table and return its
 * presenter, toggle the insert, edit and delete buttons, ask confirmation questions and open the
 * form dialog for a record.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface TaxRateServiceManagerView extends BaseView {

	void init(MNnstomarDavek sDavekFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the presenter wired to the new table; the caller keeps it for later searches.
	 */
	TaxRateServiceTablePresenter addTaxRateTable(ProxyData proxyData, MNnstomarDavek sDavekFilterData);

	void showQuestion(String senderId, String question);

	void clearAllFormFields();

	void showResultsOnSearch();

	void setInsertTaxRateButtonEnabled(boolean enabled);

	void setEditTaxRateButtonEnabled(boolean enabled);

	void setDeleteTaxRateButtonEnabled(boolean enabled);
	
	void showTaxRateServiceFormView(MNnstomarDavek sDavek);

}
