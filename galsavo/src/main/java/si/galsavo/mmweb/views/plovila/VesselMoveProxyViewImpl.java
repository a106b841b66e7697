/*
 * Implements the proxy view as a window that has no caption of its own and is made invisible at
 * construction. Each method only forwards to the proxy's window manager or view shower and hands
 * over this view's presenter event bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.attachment.AttachmentDetailManagerPresenter;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class VesselMoveProxyViewImpl extends BaseViewWindowImpl implements VesselMoveProxyView {

	public VesselMoveProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Hidden at once because this window only relays requests and shows no content.
		setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) {}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public AttachmentDetailManagerPresenter showAttachmentDetailManagerView(VPriklj prikljFilterData) {
		return getProxy().getViewShower().showAttachmentDetailManagerView(getPresenterEventBus(), prikljFilterData);
	}
	
	@Override
	public void showVesselMoveView(Long idPlovila, List<Long> selectedIdPrivezList) {
		getProxy().getViewShower().showVesselMoveView(getPresenterEventBus(), idPlovila, selectedIdPrivezList);
		
	}
}
