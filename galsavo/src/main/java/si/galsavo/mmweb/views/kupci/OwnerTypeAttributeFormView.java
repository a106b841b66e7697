/*
 * The operations the attribute form presenter calls on its view: fill the form from the entity and
 * from dropdown sources keyed by property id, show messages, close, mark fields required, enable
 * the compare id field, and set value fields, where passing null clears them.
 */
package si.galsavo.mmweb.views.kupci;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnvrskupAtributi;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerTypeAttributeFormView extends BaseView {

	void init(NnvrskupAtributi nnvrskupAtributi, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);

	void closeView();

	void setSifraVrskupFieldInputRequired();

	void setValidFromFieldInputRequired();
	
	void setCompareIdFieldEnabled(boolean enabled);
	
	void setCvrednostFieldValue(String cvrednost);
	
	void setNvrednostFieldValue(BigDecimal nvrednost);
	
	void setDvrednostFieldValue(LocalDate dvrednost);
	
	void setCompareIdFieldValue(String compareIdVal);
	
}
