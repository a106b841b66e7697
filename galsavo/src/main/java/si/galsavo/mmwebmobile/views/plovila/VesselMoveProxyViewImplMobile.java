/*
 * Has no screen content of its own, and setViewCaption does nothing. Its presenter uses it to ask
 * a yes/no question and to open the attachment detail manager or the vessel move view. Each call
 * goes through the mobile window manager or view shower, passing the presenter event bus along.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.attachment.AttachmentDetailManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselMoveProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;

public class VesselMoveProxyViewImplMobile extends BaseViewNavigationImplMobile implements VesselMoveProxyView {

	public VesselMoveProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
	}

	@Override
	public void showQuestion(String senderId, String question) {
		// The senderId goes to the dialog together with the question. This view asks for a YES_NO
		// dialog and passes false, whereas the move view passes true with YES_NO_CANCEL.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, question, false, senderId);
	}
	
	@Override
	public AttachmentDetailManagerPresenter showAttachmentDetailManagerView(VPriklj vPrikljFilterData) {
		// Returns the presenter created by the view shower, so the caller can keep driving the
		// attachment view.
		return getProxy().getViewShowerMobile().showAttachmentDetailManagerView(getPresenterEventBus(), vPrikljFilterData);
	}

	@Override
	public void showVesselMoveView(Long idPlovila, List<Long> selectedIdPrivezList) {
		getProxy().getViewShowerMobile().showVesselMoveView(getPresenterEventBus(), idPlovila, selectedIdPrivezList);
	}
}
