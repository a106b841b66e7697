/*
 * Adds insert and edit buttons to the reservation search view and opens the reservation form
 * window. initView places both buttons in the table's page navigation bar; their clicks post
 * InsertFbReservationEvent and EditFbReservationEvent on the presenter bus for the manager
 * presenter to handle. The enable setters rely on initView having created the buttons.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FbReservationManagerViewImpl extends FbReservationSearchViewImpl implements FbReservationManagerView {

	private InsertButton insertFbReservationButton;
	private EditButton editFbReservationButton;
	
	public FbReservationManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertFbReservationButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.InsertFbReservationEvent());
		editFbReservationButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.EditFbReservationEvent());
		buttonsLayout.addComponents(new Component[]{insertFbReservationButton, editFbReservationButton});
		
		// Requires the reservation table to be added already, since the buttons are placed before
		// its page navigation controls.
		getFbReservationTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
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
		// The form window gets this view's presenter bus, the same one the manager presenter
		// listens on.
		getProxy().getViewShower().showFbReservationFormView(getPresenterEventBus(), fbReservation);
	}
}
