/*
 * Lists what the Tecaj form presenter needs from its window: build fields for a record, show
 * messages, close, set focus, mark fields as required, and set the nvaluta, ntecaj and enota
 * values.
 */
package si.galsavo.mmweb.views.currency;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Tecaj;
import si.galsavo.mmweb.views.base.BaseView;

public interface CurrencyRateFormView extends BaseView {

	void init(Tecaj record, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();
	
	void setFieldFocus(String id);
	
	void setNvalutaFieldEnabled(boolean enabled);
	
	void setSifraFieldInputRequired();
	
	void setEnotaFieldInputRequired();
	
	void setTecajFieldInputRequired();

	void setNvalutaFieldValue(String value);

	/**
	 * Selects the ntecaj option by its identifier rather than its caption.
	 */
	void setNtecajFieldValue(String value);

	void setEnotaFieldValue(BigDecimal value);

}
