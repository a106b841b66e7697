/*
 * View contract for a hidden proxy window through which the vessel-move flow asks for a question
 * dialog, the attachment detail manager or the vessel move view.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;

import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mmweb.views.attachment.AttachmentDetailManagerPresenter;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselMoveProxyView extends BaseView {

	void showQuestion(String senderId, String question);

	AttachmentDetailManagerPresenter showAttachmentDetailManagerView(VPriklj prikljFilterData);

	void showVesselMoveView(Long idPlovila, List<Long> selectedIdPrivezList);
}
