/*
 * Operations on the meter options dialog: captioning and showing its two buttons, closing it, and
 * opening the meter-state form or a filtered file manager.
 */
package si.galsavo.mmweb.views.attachment;

import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.views.base.BaseView;

public interface CounterInventoryClickOptionsView extends BaseView {

	void closeView();

	void setShowMeterPhotosButtonCaption(String caption);

	void setInsertMeterStateButtonVisible(boolean visible);

	void setShowMeterPhotosButtonVisible(boolean visible);

	void showCounterInventoryStateFormView(Long nnprikljId);

	void showDocumentFileManagerView(DocumentFile documentFileFilterData);

}
