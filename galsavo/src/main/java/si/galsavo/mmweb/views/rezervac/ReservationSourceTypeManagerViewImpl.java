/*
 * Vaadin window implementation of the source type manager view. It builds the NvirRezervac table
 * and its presenter, places insert and edit buttons in the table's page navigation bar, and opens
 * the source type form through the proxy's view shower. Each button is built with the presenter
 * event bus and the event it stands for, and the matching handlers are in
 * ReservationSourceTypeManagerPresenter.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NvirRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ReservationSourceTypeManagerViewImpl extends BaseViewWindowImpl implements ReservationSourceTypeManagerView {

	private InsertButton insertRezervacSourceTypeButton;
	private EditButton editRezervacSourceTypeButton;
	
	private ReservationSourceTypeTableViewImpl rezervacSourceTypeTableViewImpl;
	
	public ReservationSourceTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String callerViewCaption) {
		setCaption(callerViewCaption);
	}

	@Override
	public ReservationSourceTypeTablePresenter addReservationSourceTypeTable(ProxyData proxyData, NvirRezervac nvirRezervacFilterData) {
		// The table view gets a fresh EventBus of its own, which the table presenter also receives
		// as its view bus, while that presenter additionally gets this window's presenter bus.
		EventBus localEventBus = new EventBus();
		rezervacSourceTypeTableViewImpl = new ReservationSourceTypeTableViewImpl(localEventBus, getProxy());
		ReservationSourceTypeTablePresenter rezervacSourceTypeTablePresenter =
				new ReservationSourceTypeTablePresenter(getPresenterEventBus(),	localEventBus, proxyData, rezervacSourceTypeTableViewImpl, nvirRezervacFilterData);
		
		// Only the table component goes into the window layout; the view object stays in a field
		// because addButtons needs it later.
		getLayout().addComponent(rezervacSourceTypeTableViewImpl.getLazyCustomTable());
		return rezervacSourceTypeTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertRezervacSourceTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new ReservationEvents.InsertReservationSourceTypeEvent());
		editRezervacSourceTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(),
				new ReservationEvents.EditReservationSourceTypeEvent());
		buttonsLayout.addComponents(insertRezervacSourceTypeButton, editRezervacSourceTypeButton);
		
		// Relies on addReservationSourceTypeTable having run first, otherwise the table field is
		// still null here.
		rezervacSourceTypeTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertRezervacSourceTypeButtonEnabled(boolean enabled){
		// Both setters assume addButtons has already created the buttons.
		insertRezervacSourceTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditRezervacSourceTypeButtonEnabled(boolean enabled){
		editRezervacSourceTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void showReservationSourceTypeFormView(NvirRezervac nvirRezervac) {
		getProxy().getViewShower().showReservationSourceTypeFormView(getPresenterEventBus(), nvirRezervac);
	}
}
