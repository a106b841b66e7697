/*
 * Extends the service-fee search presenter with insert and edit. It keeps the fee of the selected
 * table row, looked up again as a ServiceFee entity, and enables Edit only while one is held.
 * Insert opens the form for a blank fee, with its code and group lists fetched for that fee's id.
 * Edit and any new row selection reload the selected fee and open the form with its lists. After a
 * successful save, the table returns to its first page and searches again, and the event is posted
 * on the global bus.
 */
package si.galsavo.mmweb.views.service.fee;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.ServiceFee;
import si.galsavo.mm.entities.VServiceFee;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceFeeEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ServiceFeeManagerPresenter extends ServiceFeeSearchPresenter {
	
	private ServiceFeeManagerView view;
	/**
	 * Null when nothing is selected or the selected bean is not a VServiceFee; this drives the
	 * Edit button state.
	 */
	private ServiceFee selectedServiceFee;
	
	public ServiceFeeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ServiceFeeManagerView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}

	private void init() {
		// initView creates the buttons, so it has to run before setFieldsEnabledOrDisabled calls
		// their setters.
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertServiceFeeButtonEnabled(true);
		view.setEditServiceFeeButtonEnabled(Objects.nonNull(selectedServiceFee));
	}

	@Subscribe
	public void handleEvent(ServiceFeeEvents.InsertServiceFeeEvent event) {
		ServiceFee serviceFee = new ServiceFee();
		// A freshly built fee has whatever id its constructor leaves, and that id is passed to
		// fetch the initial code and group lists.
		serviceFee.setServiceCodes(getEjbProxy().getServiceFee().getSelectedServiceCodeMNnstomar(getMarinaProxy(), serviceFee.getIdServiceFee()));
		serviceFee.setMaterialGroups(getEjbProxy().getServiceFee().getSelectedMaterialGroupSGrupe(getMarinaProxy(), serviceFee.getIdServiceFee()));
		view.showServiceFeeFormView(serviceFee);
	}
	
	@Subscribe
	public void handleEvent(ServiceFeeEvents.EditServiceFeeEvent event) {
		showServiceFeeFormViewFromSelectedObject();
	}
	
	private void showServiceFeeFormViewFromSelectedObject() {
		// Needs selectedServiceFee to be non-null. Edit is enabled only then, and the selection
		// path checks it before calling.
		ServiceFee serviceFee = getEjbProxy().getUtils().findEntity(ServiceFee.class, selectedServiceFee.getIdServiceFee());
		serviceFee.setServiceCodes(getEjbProxy().getServiceFee().getSelectedServiceCodeMNnstomar(getMarinaProxy(), serviceFee.getIdServiceFee()));
		serviceFee.setMaterialGroups(getEjbProxy().getServiceFee().getSelectedMaterialGroupSGrupe(getMarinaProxy(), serviceFee.getIdServiceFee()));
		view.showServiceFeeFormView(serviceFee);
	}
	
	@Subscribe
	public void handleEvent(ServiceFeeEvents.ServiceFeeWriteToDBSuccessEvent event) {
		getServiceFeeTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A cleared selection, or a bean from a table of another type, resets the selection to
		// null.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VServiceFee.class)) {
			VServiceFee vServiceFee = (VServiceFee)event.getSelectedBean();
			selectedServiceFee = getEjbProxy().getUtils().findEntity(ServiceFee.class, vServiceFee.getIdServiceFee());
		} else {
			selectedServiceFee = null;
		}
		doActionOnServiceFeeSelection();
	}
	
	private void doActionOnServiceFeeSelection() {
		setFieldsEnabledOrDisabled();
		// A non-empty selection opens the form at once, so choosing a row is enough to start
		// editing it.
		if(Objects.nonNull(selectedServiceFee)) {
			showServiceFeeFormViewFromSelectedObject();
		}
	}
}
