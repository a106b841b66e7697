/*
 * Operations the article tax-rate presenter calls on its window: building the filter form and
 * table, asking the delete question, opening the row form, and switching the insert, edit and
 * delete buttons.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface TaxRateMaterialManagerView extends BaseView{

	void init(SArtikliDavek sDavekFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	TaxRateMaterialTablePresenter addTaxRateTable(ProxyData proxyData, SArtikliDavek sDavekFilterData);

	void showQuestion(String dialogId, String question);

	void clearAllFormFields();

	void showResultsOnSearch();

	void setInsertTaxRateButtonEnabled(boolean enabled);

	void setEditTaxRateButtonEnabled(boolean enabled);

	void setDeleteTaxRateButtonEnabled(boolean enabled);

	void showTaxRateMaterialFormView(SArtikliDavek sDavek);

}
