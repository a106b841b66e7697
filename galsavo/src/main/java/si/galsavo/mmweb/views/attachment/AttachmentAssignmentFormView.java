/*
 * Contract the assignment presenter drives: init builds the form for one Nnpriklj, the setters
 * then adjust individual fields, and the show and close methods report the outcome.
 */
package si.galsavo.mmweb.views.attachment;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mmweb.views.base.BaseView;

public interface AttachmentAssignmentFormView extends BaseView {
	
	/**
	 * The presenter passes null for the data-source map.
	 */
	void init(Nnpriklj nnpriklj, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String warning);

	void showNotification(String translatedNotification);

	void closeView();

	void setExtDateFieldInputRequired();
	
	void setKoncnoStanjeFieldInputRequired();

	void setKoncnoStanjeFieldEnabled(boolean enabled);
	
	void setMeterHwValueFieldEnabled(boolean enabled);
	
	void setKoncnoStanjeFieldVisible(boolean visible);
	
	void setMeterHwValueFieldVisible(boolean visible);

}
