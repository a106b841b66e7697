/*
 * View contract for the attachment states filter popup: init builds the form,
 * addHardwareStateField adds an optional field, and closeView ends the popup.
 */
package si.galsavo.mmweb.views.attachment;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.views.base.BaseView;

public interface AttachmentStatesFilterFormView extends BaseView {

	void init(VNnpriklj attachmentStatesFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);
	
	void showNotification(String message);
	
	void closeView();
	
	void addHardwareStateField();
	
}
