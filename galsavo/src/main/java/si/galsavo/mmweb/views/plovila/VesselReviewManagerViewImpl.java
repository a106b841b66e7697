/*
 * Extends the review search view with manager actions. It places an insert button before the
 * review table's page navigation, and that button posts ShowVesselReviewFormViewEvent on the
 * presenter bus. It opens the review form and owner info windows through the view shower, and
 * passes the presenter bus to each one.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VesselReviewManagerViewImpl extends VesselReviewSearchViewImpl implements VesselReviewManagerView {

	public VesselReviewManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addInsertButton() {
		InsertButton addNewOwnerButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_V"), new VesselEvents.ShowVesselReviewFormViewEvent());
		getVesselReviewTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addNewOwnerButton);
	}
	
	@Override
	public void showVesselReviewFormView(Pregledi pregledi) {
		getProxy().getViewShower().showVesselReviewFormView(getPresenterEventBus(), pregledi);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

}
