/*
 * Defines what the card-reader assignment presenter needs from its window: building the form
 * around a user, showing messages, closing, and marking the reader field as required.
 */
package si.galsavo.mmweb.views.plusmarine;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mmweb.views.base.BaseView;

public interface FobReaderFormView extends BaseView {

	void init(Nuser nuser, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);
	
	void showNotification(String notification);

	void closeView();

	void setCardReaderFieldInputRequired();
}
