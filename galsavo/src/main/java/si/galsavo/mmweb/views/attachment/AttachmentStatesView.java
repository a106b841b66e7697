/*
 * Defines what AttachmentStatesPresenter needs from its window: setting up the SVG map and JS
 * marina component, creating the filter form, reporting the browser width, showing messages or the
 * attachment manager, and redrawing berths and berth info from JSON strings.
 */
package si.galsavo.mmweb.views.attachment;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.base.BaseView;

public interface AttachmentStatesView extends BaseView {

	void init(FileByteData fileByteData);

	void addMarinaComponentJS(MarinaConfigJS marinaConfig, MarinaStateJS marinaState);

	AttachmentStatesFilterFormPresenter addAttachmentStatesFilterFormView(ProxyData proxy);

	/**
	 * The presenter uses this width to pick a matching SVG file.
	 */
	int getViewWidth();

	void showMessage(String message);

	void showNotification(String notification);
	
	void showInfoNotification(String message);

	void showWarning(String warning);

	void showQuestion(String senderId, String question);

	void closeView();

	void drawBerths(String berthsDataJson);

	void drawBerthInfos(String berthInfoDataJson);

	void showAttachmentManagerView(VNnpriklj nnprikljFilterData);
	
}
