/*
 * View contract driven by the traffic template form presenter: setup with the entity, messages,
 * closing, and for each field setters for required marks, enabled state and values, plus delete
 * button visibility. The presenter writes matching values into the entity separately.
 */
package si.galsavo.mmweb.views.warehouse;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.IssueDocTrafficTemplate;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseDocumentTrafficTemplateFormView extends BaseView {

	/**
	 * The presenter passes null for dataSourceMap.
	 */
	void init(IssueDocTrafficTemplate warehouseDocumentTrafficTemplate, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String errorMsg);

	void showNotification(String notification);

	void closeView();

	void setArtikelNazivFieldInputRequired();

	void setQuantityFieldInputRequired();

	void setDiscountFieldInputRequired();

	void setMarginFieldInputRequired();

	void setArtikelNazivFieldEnabled(boolean enabled);

	void setArtikelNazivLongFieldEnabled(boolean enabled);

	void setPrometIdEnotaFieldEnabled(boolean enabled);

	void setPrometDavcnaStopnjaFieldEnabled(boolean enabled);

	void setPrometZnesekFieldEnabled(boolean enabled);

	void setDeleteWarehouseDocumentTrafficTemplateButtonVisible(boolean visible);

	void setArtikelNazivFieldValue(String naziv);

	void setArtikelNazivLongFieldValue(String naziv);

	void setPrometIdEnotaFieldValue(String idEnota);

	void setPrometDavcnaStopnjaFieldValue(BigDecimal davcnaStopnja);

	void setPrometZnesekFieldValue(BigDecimal znesek);

	void setQuantityFieldValue(BigDecimal quantity);

	void setDiscountFieldValue(BigDecimal discount);

	void setMarginFieldValue(BigDecimal margin);

	/**
	 * Returns the presenter of the opened search window; the form presenter uses it to close that
	 * window once an article is clicked.
	 */
	WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli artikel);
}
