/*
 * Defines what the work order quick-options presenter needs from its window: closing it, showing
 * messages, toggling the visibility of three of its buttons, and opening follow-up views for a
 * vessel, an owner, the work order form, an email template test or the act manager.
 */
package si.galsavo.mmweb.views.workorder;

import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkOrderQuickOptionsView extends BaseView {

	void closeView();

	void showNotification(String notification);

	void showWarning(String warning);
	
	void showQuestion(String senderId, String question);

	void setEditWorkOrderButtonVisible(boolean visible);
	
	void setSendWorkOrderEmailButtonVisible(boolean visible);
	
	void setShowWorkOrderLogButtonVisible(boolean visible);

	void showVesselOwnerInfoView(Long idPlovila);

	void showOwnerInfoView(Long idLastnika);
	
	void showWorkOrderFormView(MDeNa workOrder);
	
	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);

	void showActManagerView(VAct actFilterData);
	
}
