/*
 * Contract through which the presenter drives the sublease dialog: binding the bean, marking and
 * toggling fields, showing messages, and opening or closing the berth, owner and owner info
 * windows. The senderId given to showQuestion lets the answer be matched back to its question.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthSubleaseFormView extends BaseView {

	void init(BerthSublease berthSublease, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);

	void showNotification(String notification);
	
	void showQuestion(String senderId, String question);

	void closeView();
	
	void setBerthFieldEnabled(boolean enabled);

	void setOwnerFieldEnabled(boolean enabled);

	void setDeleteButtonEnabled(boolean enabled);

	void setDeleteButtonVisible(boolean visible);

	void setBerthFieldInputRequired();

	void setOwnerFieldInputRequired();

	void setDateFromFieldInputRequired();

	void setDateToFieldInputRequired();

	/**
	 * Takes display text, not an id; the presenter resolves the name itself.
	 */
	void setBerthFieldValue(String value);

	void setOwnerFieldValue(String value);

	void showBerthSearchView(Nnprivez nnprivezFilterData);

	void closeBerthSearchView();

	void showOwnerSearchView(Kupci kupciFilterData);

	void closeOwnerSearchView();

	void showOwnerInfoView(Long idLastnika);
}
