/*
 * Vaadin window for the charter manager. It extends the search view and places insert and edit
 * buttons beside the reservation table's page navigation. Each button is bound to the presenter
 * event bus and to the event the manager presenter subscribes to for that action. Every show
 * method hands off to the proxy's view shower and passes the same presenter bus, so events from
 * those windows can reach this presenter's subscribers. The buttons stay null until initView runs,
 * so the setters must be called after it.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ReservationCharterManagerViewImpl extends ReservationCharterSearchViewImpl implements ReservationCharterManagerView {

	private InsertButton insertReservationCharterButton;
	private EditButton editReservationCharterButton;

	public ReservationCharterManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		addContextClickListener();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Each button gets the presenter bus, the locale and the single event instance tied to its
		// action.
		insertReservationCharterButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new ReservationCharterEvents.InsertReservationCharterEvent());
		editReservationCharterButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ReservationCharterEvents.EditReservationCharterEvent());

		buttonsLayout.addComponents(insertReservationCharterButton, editReservationCharterButton);

		// Requires the table view to exist already; the superclass presenter adds it before the
		// manager presenter calls initView.
		getReservationCharterTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		this.close();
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
	public void showContextClickOptionsView() {
		// Like the other show methods, passes the presenter bus so the opened window talks to the
		// same presenter.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showReservationCharterFormView(Rezervacije reservationObject) {
		getProxy().getViewShower().showReservationCharterFormView(getPresenterEventBus(), reservationObject);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showReservationCharterQuickOptionsView(Long idRezervacije) {
		getProxy().getViewShower().showReservationCharterQuickOptionsView(getPresenterEventBus(), idRezervacije);
	}
}
