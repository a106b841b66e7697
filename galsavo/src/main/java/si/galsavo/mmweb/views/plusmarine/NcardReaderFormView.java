/*
 * Defines what the card-reader edit presenter needs from its window: building the form around a
 * reader, showing messages, closing, and marking the code and description fields as required.
 */
package si.galsavo.mmweb.views.plusmarine;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mmweb.views.base.BaseView;

public interface NcardReaderFormView extends BaseView {

	void init(NcardReader ncardReader, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);
	
	void showNotification(String notification);

	void closeView();

	void setCodeFieldInputRequired();

	void setDescriptionFieldInputRequired();
	
}
