/*
 * Adds insert and edit buttons for FbReservation records to the reservation search view, placing
 * them side by side in the navigation bar's right slot, and opens the reservation form through the
 * mobile view shower on the presenter bus. The enable setters need initView first, because the
 * buttons are created there.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.fb.FbReservationManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FbReservationManagerViewImplMobile extends FbReservationSearchViewImplMobile implements FbReservationManagerView {

	private InsertButton insertFbReservationButton;
	private EditButton editFbReservationButton;

	public FbReservationManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Both buttons have empty captions and are each paired with their own FbEvents event and
		// the presenter bus.
		insertFbReservationButton = new InsertButton(getPresenterEventBus(), "", new FbEvents.InsertFbReservationEvent());
		editFbReservationButton = new EditButton(getPresenterEventBus(), "", new FbEvents.EditFbReservationEvent());
		buttonsLayout.addComponents(insertFbReservationButton, editFbReservationButton);

		setRightComponent(buttonsLayout);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManagerMobile().showNotification(message);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void setInsertFbReservationButtonEnabled(boolean enabled) {
		insertFbReservationButton.setEnabled(enabled);
	}

	@Override
	public void setEditFbReservationButtonEnabled(boolean enabled) {
		editFbReservationButton.setEnabled(enabled);
	}

	@Override
	public void showFbReservationFormView(FbReservation fbReservation) {
		// The form view is opened with this view's presenter bus and the reservation to show.
		getProxy().getViewShowerMobile().showFbReservationFormView(getPresenterEventBus(), fbReservation);
	}

}
