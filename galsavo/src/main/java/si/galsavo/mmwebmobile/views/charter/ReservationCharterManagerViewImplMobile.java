/*
 * Mobile list view for charter reservations that adds insert and edit buttons on top of the
 * inherited search view, and opens related screens through the proxy's mobile view shower.
 * `initView` builds both buttons into a spaced horizontal layout set as the right-hand header
 * component. The enable and visibility setters use those fields, so `initView` has to run before
 * them. Each button posts its own `ReservationCharterEvents` event to the presenter bus, and every
 * navigation method passes that same bus to the view it opens.
 */
package si.galsavo.mmwebmobile.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.views.charter.ReservationCharterManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

/**
 * The search fields and result handling come from the inherited search view; this class only adds
 * the buttons and navigation.
 */
public class ReservationCharterManagerViewImplMobile extends ReservationCharterSearchViewImplMobile implements ReservationCharterManagerView {
	
	private InsertButton insertReservationCharterButton;
	private EditButton editReservationCharterButton;
	
	public ReservationCharterManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Both buttons have empty captions, so only their button type identifies them.
		insertReservationCharterButton = new InsertButton(getPresenterEventBus(), "", new ReservationCharterEvents.InsertReservationCharterEvent());
		editReservationCharterButton = new EditButton(getPresenterEventBus(), "", new ReservationCharterEvents.EditReservationCharterEvent());
		buttonsLayout.addComponents(insertReservationCharterButton, editReservationCharterButton);
		
		setRightComponent(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setInsertReservationCharterButtonEnabled(boolean enabled) {
		insertReservationCharterButton.setEnabled(enabled);
	}

	@Override
	public void setEditReservationCharterButtonEnabled(boolean enabled) {
		editReservationCharterButton.setEnabled(enabled);
	}

	@Override
	public void setInsertReservationCharterButtonVisible(boolean visible) {
		insertReservationCharterButton.setVisible(visible);
	}

	@Override
	public void setEditReservationCharterButtonVisible(boolean visible) {
		editReservationCharterButton.setVisible(visible);
	}
	
	@Override
	public void showContextClickOptionsView() {}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {}
	
	@Override
	public void showReservationCharterFormView(Rezervacije rezervacije) {
		getProxy().getViewShowerMobile().showReservationCharterFormView(getPresenterEventBus(), rezervacije);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showReservationCharterQuickOptionsView(Long idRezervacije) {
		getProxy().getViewShowerMobile().showReservationCharterQuickOptionsView(getPresenterEventBus(), idRezervacije);
	}
	
}
