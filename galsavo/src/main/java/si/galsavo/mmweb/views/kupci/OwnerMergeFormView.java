/*
 * Contract the merge presenter uses to drive its window: a read-only full-name field for each
 * owner, a message and question dialog, and an owner search popup.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerMergeFormView extends BaseView {

	void init(Kupci ownerFrom, Kupci ownerTo, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showInfo(String info);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	/**
	 * senderId comes first here, and it returns as the sender ID of the dialog's answer event.
	 */
	void showQuestion(String senderId, String question);

	void closeView();
	
	void setOwnerFromFullNameFieldInputRequired();
	void setOwnerToFullNameFieldInputRequired();

	void setOwnerFromFullNameFieldEnabled(boolean enabled);
	void setOwnerToFullNameFieldEnabled(boolean enabled);
	
	void setOwnerFromFullNameFieldValue(String value);
	void setOwnerToFullNameFieldValue(String value);
	
	String getOwnerFromFullNameFieldValue();
	String getOwnerToFullNameFieldValue();
	
	/**
	 * The implementation keeps the opened search window so that closeOwnerSearchView can close it
	 * once the presenter handles a selection.
	 */
	void showOwnerSearchView(Kupci filterData);
	void closeOwnerSearchView();
}
