/*
 * Vaadin window that hosts the reservation-type table and an edit button placed in the table's
 * page navigation. The table view gets its own new event bus. Its presenter, the edit button and
 * the form window opened from here are all given this window's presenter event bus.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;

public class ReservationTypeManagerViewImpl extends BaseViewWindowImpl implements ReservationTypeManagerView {

	/**
	 * Created in addButtons and null before that, so setEditReservationTypeButtonEnabled cannot
	 * run earlier.
	 */
	private EditButton editReservationTypeButton;
	
	private ReservationTypeTableViewImpl rezervacTypeTableViewImpl;

	public ReservationTypeManagerViewImpl(EventBus viewEventBus, ProxyViewData proxy) {
		super(viewEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public ReservationTypeTablePresenter addReservationTypeTable(ProxyData proxyData, NtipRezervac ntipRezervacFilterData) {
		// A new bus for the table view alone, so its internal events stay apart from this window's
		// bus.
		EventBus eventBus = new EventBus();
		rezervacTypeTableViewImpl = new ReservationTypeTableViewImpl(eventBus, getProxy());
		// This window's presenter bus becomes the outer bus of the table presenter.
		ReservationTypeTablePresenter tablePresenter = 
				new ReservationTypeTablePresenter(getPresenterEventBus(), eventBus, proxyData, rezervacTypeTableViewImpl, ntipRezervacFilterData);
		getLayout().addComponent(rezervacTypeTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		editReservationTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ReservationEvents.EditReservationTypeEvent());
		buttonsLayout.addComponents(new Component[]{editReservationTypeButton});
		// Places the edit button ahead of the table's page navigation controls.
		rezervacTypeTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	/**
	 * Does nothing; this window creates only the edit button.
	 */
	@Override
	public void setInsertReservationTypeButtonEnabled(boolean enabled) {}
	
	@Override
	public void setEditReservationTypeButtonEnabled(boolean enabled) {
		editReservationTypeButton.setEnabled(enabled);
	}

	@Override
	public void showReservationTypeFormView(NtipRezervac ntipRezervac) {
		getProxy().getViewShower().showReservationTypeFormView(getPresenterEventBus(), ntipRezervac);
	}

}
