/*
 * Describes the form window the status form presenter drives: bind the entry, show messages,
 * close, mark required fields and enable or disable the code and active fields.
 */
package si.galsavo.mmweb.views.workorder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mmweb.views.base.BaseView;

public interface OfferStatusFormView extends BaseView {

	void init(Nnstatpon nnstatpon, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Warnings and errors are used for failed checks; notifications are used for a successful
	 * save.
	 */
	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);
	
	void closeView();
	
	void setCodeFieldInputRequired();

	void setDescriptionFieldInputRequired();

	void setCodeFieldEnabled(boolean enabled);

	void setActiveFieldEnabled(boolean enabled);
}
