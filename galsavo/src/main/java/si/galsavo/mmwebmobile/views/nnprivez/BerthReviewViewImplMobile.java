/*
 * Extends the berth review search screen with management actions. It adds an insert button to the
 * navigation bar that fires ShowBerthReviewFormViewEvent on the presenter bus. It also opens the
 * review form or the berth info view through the mobile view shower.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.views.nnprivez.BerthReviewManagerView;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class BerthReviewViewImplMobile extends BerthReviewSearchViewImplMobile implements BerthReviewManagerView {

	public BerthReviewViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addInsertButton() {
		// Empty caption, so the button shows no text; the event object is created once when the
		// button is added.
		InsertButton addNewOwnerButton = new InsertButton(getPresenterEventBus(), "", new BerthEvents.ShowBerthReviewFormViewEvent());
		setRightComponent(addNewOwnerButton);
	}

	@Override
	public void showBerthReviewFormView(PreglediPrivez preglediPrivez) {
		getProxy().getViewShowerMobile().showBerthReviewFormView(getPresenterEventBus(), preglediPrivez);
	}

	@Override
	public void showBerthInfoView(Long idPrivez) {
		getProxy().getViewShowerMobile().showBerthInfoView(getPresenterEventBus(), idPrivez);
	}
	
}
