/*
 * Calls DiscountPurposeFormPresenter makes on its form window: binding the entity with lookup
 * lists, messages, closing, marking opis required, setting delete button state, and clearing one
 * of the two discount fields.
 */
package si.galsavo.mmweb.views.codelist;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mmweb.views.base.BaseView;

public interface DiscountPurposeFormView extends BaseView {
	
	public void init(Nnamenpopust nnamenPopust, Map<String, ListDataSource<?>> dataSourceMap); 
	public void showWarning(String warning);
	public void showError(String error);
	public void showNotification(String notification);
	public void closeView();
	public void setOpisFieldInputRequired();
	public void setDeleteButtonEnabled(boolean enabled);
	public void setDeleteButtonVisible(boolean visible);
	
	/**
	 * The presenter passes null here to empty one discount field when the other is edited.
	 */
	public void setDiscountFieldValue(BigDecimal value);
	public void setUnitDiscountFieldValue(BigDecimal value);
}
