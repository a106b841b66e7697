/*
 * Adds insert and edit actions to the search presenter. The super constructor builds the filter
 * form and the table, and then init adds the buttons and sets their state. Table selection is kept
 * in selectedSifkont, which enables Edit and opens the form for the chosen row at once. A
 * successful save runs the table search again.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AccountPlanEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AccountPlanManagerPresenter extends AccountPlanSearchPresenter {

	private AccountPlanManagerView view;
	
	private Sifkont selectedSifkont;

	public AccountPlanManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AccountPlanManagerView view, Sifkont sifkontFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, sifkontFilterData);
		this.view = view;
		// This must run after super(...) returns, because initView puts the buttons inside the
		// table that the super constructor created.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertAccountPlanButtonEnabled(true);
		view.setEditAccountPlanButtonEnabled(Objects.nonNull(selectedSifkont));
	}

	@Subscribe
	public void handleEvent(AccountPlanEvents.InsertAccountPlanEvent event) {
		view.showAccountPlanFormView(new Sifkont());
	}

	@Subscribe
	public void handleEvent(AccountPlanEvents.EditAccountPlanEvent event) {
		showAccountPlanFormViewFromSelectedObject();
	}

	private void showAccountPlanFormViewFromSelectedObject() {
		// The form gets the entity looked up again by its ctrl value, not the bean taken from the
		// table selection.
		Sifkont acItem = getEjbProxy().getUtils().findEntity(Sifkont.class,selectedSifkont.getCtrl());
		view.showAccountPlanFormView(acItem);
	}


	@Subscribe
	public void handleEvent(AccountPlanEvents.AccountPlanWriteToDBSuccessEvent event) {
		// This calls search() instead of the goToFirstPageAndSearch() that the search presenter
		// uses.
		getAccountPlanTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean, or a target class that fails this check, clears the selection, which
		// disables Edit.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Sifkont.class)) {
			selectedSifkont = (Sifkont) event.getSelectedBean();
		} else {
			selectedSifkont = null;
		}
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedSifkont)) {
			showAccountPlanFormViewFromSelectedObject();
		}
	}

}
