/*
 * Presents the service-code list, adding selection tracking, insert and edit handling to the
 * inherited search presenter. Selecting a VMNnstomar row stores it, updates the edit button and at
 * once opens the form for that code. The form is loaded again as an MNnstomar by the row's sifra.
 * A new code is prefilled with the location from the search filter. After a successful save the
 * table is searched again and the event is passed on to the global bus.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ServiceCodeManagerPresenter extends ServiceCodeSearchPresenter {

	private ServiceCodeManagerView view;
	/**
	 * Null until a VMNnstomar row is selected, and reset to null when the selection is cleared or
	 * has another type.
	 */
	private VMNnstomar selectedServiceCode;
	
	public ServiceCodeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ServiceCodeManagerView view, VMNnstomar serviceCodeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, serviceCodeFilterData);
		this.view = view;
		
		// Runs after view is assigned; selectedServiceCode is still null, so the edit button
		// starts disabled.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertServiceCodeButtonEnabled(true);
		view.setEditServiceCodeButtonEnabled(Objects.nonNull(selectedServiceCode));
	}
	
	private void setFieldsVisibility() {
		view.setInsertServiceCodeButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), 
				MarinaViewType.SERVICE_CODE_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.InsertServiceCodeEvent event) {
		MNnstomar serviceCode = new MNnstomar();
		// The new code starts in the location currently set in the search filter.
		serviceCode.setNnlocationId(getServiceCodeFilterData().getNnlocationId());
		view.showServiceCodeFormView(serviceCode);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.EditServiceCodeEvent event) {
		// Relies on a selected row being present; the edit button is enabled only when
		// selectedServiceCode is non-null.
		showServiceCodeFormViewFromSelectedObject();
	}
	
	private void showServiceCodeFormViewFromSelectedObject() {
		// Table rows are VMNnstomar, so the editable MNnstomar entity is fetched by the row's
		// sifra before the form opens.
		MNnstomar serviceCode = getEjbProxy().getUtils().findEntity(MNnstomar.class, selectedServiceCode.getSifra());
		view.showServiceCodeFormView(serviceCode);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceCodeWriteToDBSuccessEvent event) {
		getServiceCodeTable().search();
		// The same event is posted again on the global bus, so subscribers outside this presenter
		// also learn about the save.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// The target class must be VMNnstomar or a supertype of it before the selected bean is
		// cast.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VMNnstomar.class)) {
			view.showServiceCodeQuickOptionsView((VMNnstomar) event.getSelectedBean());
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VMNnstomar.class)) {
			selectedServiceCode = (VMNnstomar) event.getSelectedBean();
		}else {
			selectedServiceCode = null;
		}
		doActionOnServiceCodeSelection();
	}
	
	/**
	 * On each selection change the edit button is updated, and a non-null selection also opens its
	 * form right away.
	 */
	private void doActionOnServiceCodeSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedServiceCode)) {
			showServiceCodeFormViewFromSelectedObject();
		}
	}
}
