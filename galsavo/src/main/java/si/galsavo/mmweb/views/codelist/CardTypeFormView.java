/*
 * Defines the operations the card type form presenter needs from its window: building the form,
 * messages, closing, and marking fields and buttons.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mmweb.views.base.BaseView;

public interface CardTypeFormView extends BaseView{

	/**
	 * Must run before the field and button setters, which act on parts built here.
	 */
	void init(NcardType ncardType, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setOpisFieldInputRequired();
	
	void setDeleteCardTypeButtonVisible(boolean visible);
	
}
