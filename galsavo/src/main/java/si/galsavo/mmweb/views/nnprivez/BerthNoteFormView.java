/*
 * Contract the note form presenter uses to drive its window: bind a Privezibelezke, show warnings,
 * notifications and questions, mark belezka as required, toggle the create-activity button and
 * open the owner activity form.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.enums.DialogType;

public interface BerthNoteFormView extends BaseView {

	void init(Privezibelezke priveziBelezke, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showNotification(String notification);
	
	void showQuestion(DialogType dialogType, String question, String senderID);
	
	void closeView();
	
	void setBelezkaFieldInputRequired();
	
	void setCreateActivityFromNoteButtonVisible(boolean visible);
	
	void showOwnerActivityFormView(Long idCompany, Activity activity);
}
