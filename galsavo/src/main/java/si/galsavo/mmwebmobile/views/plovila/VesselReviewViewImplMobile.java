/*
 * Extends the review search screen with an insert button and navigation to the review form and the
 * vessel owner info view. It keeps all of the search and table behavior it inherits.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.plovila.VesselReviewManagerView;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselReviewViewImplMobile extends VesselReviewSearchViewImplMobile implements VesselReviewManagerView {
	
	public VesselReviewViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addInsertButton() {
		// The button carries a ShowVesselReviewFormViewEvent tied to the presenter bus, and
		// setting it as the right component puts it in the view's right slot.
		InsertButton addNewOwnerButton = new InsertButton(getPresenterEventBus(), "", new VesselEvents.ShowVesselReviewFormViewEvent());
		setRightComponent(addNewOwnerButton);
	}
	
	@Override
	public void showVesselReviewFormView(Pregledi pregledi) {
		// Opens the form for the given review record, which the form view then binds in its init.
		getProxy().getViewShowerMobile().showVesselReviewFormView(getPresenterEventBus(), pregledi);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
}
