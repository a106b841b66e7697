/*
 * Vaadin window for the reservation kind manager. It builds the kind table and its presenter, adds
 * the table to the window layout and places an edit button in the table's page navigation bar.
 * Opening the form is delegated to the proxy's view shower, passing this window's presenter bus.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NvrstaRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;

public class ReservationKindManagerViewImpl extends BaseViewWindowImpl implements ReservationKindManagerView {

	private EditButton editReservationKindButton;
	
	private ReservationKindTableViewImpl rezervacKindTableViewImpl;
	
	public ReservationKindManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public ReservationKindTablePresenter addReservationKindTable(ProxyData proxyData, NvrstaRezervac nvrstaRezervacFilterData) {
		// Only the table view and the table presenter share this fresh bus, while this window's
		// presenter bus is handed to the table presenter as its global bus.
		EventBus localEventBus = new EventBus();
		rezervacKindTableViewImpl = new ReservationKindTableViewImpl(localEventBus, getProxy());
		ReservationKindTablePresenter tablePresenter = new ReservationKindTablePresenter(getPresenterEventBus(), localEventBus, proxyData, rezervacKindTableViewImpl, nvrstaRezervacFilterData);
		getLayout().addComponent(rezervacKindTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Built with the presenter bus and an EditReservationKindEvent, which is the event type
		// the manager presenter subscribes to for editing.
		editReservationKindButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ReservationEvents.EditReservationKindEvent());
		buttonsLayout.addComponents(editReservationKindButton);
		// Needs addReservationKindTable to have run first, or the table view field is still null.
		rezervacKindTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();		
	}

	@Override
	public void setEditReservationKindButtonEnabled(boolean enabled) {
		// Needs addButtons to have run first so the button exists.
		editReservationKindButton.setEnabled(enabled);
	}
	
	@Override
	public void showReservationKindFormView(NvrstaRezervac nvrstaRezervac) {
		getProxy().getViewShower().showReservationKindFormView(getPresenterEventBus(), nvrstaRezervac);		
	}
	
}
