/*
 * Operations OwnerSelectFormPresenter uses on its single-owner form: setup, user messages, the
 * owner full-name field's value, required flag and enabled state, and opening or closing a nested
 * owner search view.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerSelectFormView extends BaseView {
	
	public void init(Kupci ownerTo, Map<String, ListDataSource<?>> dataSourceMap);
	public void showInfo(String info);
	public void showWarning(String warning);
	public void showError(String error);
	public void showNotification(String notification);
	public void showQuestion(String senderId, String question);
	public void closeView();
	
	public void setOwnerToFullNameFieldInputRequired();
	public void setOwnerToFullNameFieldEnabled(boolean enabled);
	
	public void setOwnerToFullNameFieldValue(String name);
	public String getOwnerToFullNameFieldValue();
	/**
	 * The given bean seeds the search filters; the presenter passes a fresh Kupci each time.
	 */
	public void showOwnerSearchView(Kupci kupciFilterData);
	/**
	 * Called once a table selection has been made, before the presenter updates the name field.
	 */
	public void closeOwnerSearchView();
	
}
