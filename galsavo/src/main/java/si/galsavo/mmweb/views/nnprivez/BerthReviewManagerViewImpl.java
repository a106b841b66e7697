/*
 * Adds to the review search view an insert button placed in the table's page navigation. It opens
 * the review form and the berth info view through the view shower, passing the presenter event
 * bus.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class BerthReviewManagerViewImpl extends BerthReviewSearchViewImpl implements BerthReviewManagerView {

	public BerthReviewManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addInsertButton() {
		// The button is built with ShowBerthReviewFormViewEvent, the event type
		// BerthReviewManagerPresenter handles by opening the review form.
		InsertButton addNewOwnerButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_V"), 
				new BerthEvents.ShowBerthReviewFormViewEvent());
		// Placed in the review table's page navigation bar, ahead of the navigation controls.
		getBerthReviewTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addNewOwnerButton);
	}

	@Override
	public void showBerthReviewFormView(PreglediPrivez preglediPrivez) {
		getProxy().getViewShower().showBerthReviewFormView(getPresenterEventBus(), preglediPrivez);
	}

	@Override
	public void showBerthInfoView(Long idPrivez) {
		getProxy().getViewShower().showBerthInfoView(getPresenterEventBus(), idPrivez);
	}
	
}
