/*
 * Extends the search presenter with inserting and editing discounts. After the inherited search
 * setup it adds the buttons. The edit button is enabled only while a discount row is selected.
 * Insert opens the form with a new entity. Edit, and also every non-null selection, reloads the
 * selected row's entity by id and opens the form for it. When a save succeeds, the table goes back
 * to page one and searches again, and the event is passed on to the global bus.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.ServiceTemplateDiscount;
import si.galsavo.mm.entities.VServiceTemplateDiscount;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ServiceTemplateDiscountManagerPresenter extends ServiceTemplateDiscountSearchPresenter {

	private ServiceTemplateDiscountManagerView view;
	/**
	 * The row chosen in the table. It is null when nothing is selected or when the selected bean
	 * is for another class.
	 */
	private VServiceTemplateDiscount selectedServiceTemplateDiscount;
	
	public ServiceTemplateDiscountManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ServiceTemplateDiscountManagerView view, VServiceTemplateDiscount serviceTemplateDiscountFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, serviceTemplateDiscountFilterData);
		this.view = view;
		// Runs after the super constructor has built the search view and its table, so initView
		// can attach the buttons to the table's navigation bar.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertServiceTemplateDiscountButtonEnabled(true);
		view.setEditServiceTemplateDiscountButtonEnabled(Objects.nonNull(selectedServiceTemplateDiscount));
	}

	@Subscribe
	public void handleEvent(ServiceEvents.InsertServiceTemplateDiscountEvent event) {
		view.showServiceTemplateDiscountFormView(new ServiceTemplateDiscount());
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.EditServiceTemplateDiscountEvent event) {
		showServiceTemplateDiscountFormViewFromSelectedObject();
	}
	
	private void showServiceTemplateDiscountFormViewFromSelectedObject() {
		// The selection is a view row, so the editable entity is fetched fresh by its id. The
		// callers reach this only with a non-null selection: the edit button is disabled
		// otherwise, and the selection path checks for null first.
		ServiceTemplateDiscount serviceTemplateDiscount = getEjbProxy().getUtils().findEntity(ServiceTemplateDiscount.class, selectedServiceTemplateDiscount.getId());
		view.showServiceTemplateDiscountFormView(serviceTemplateDiscount);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceTemplateDiscountWriteToDBSuccessEvent event) {
		getServiceTemplateDiscountTablePresenter().goToFirstPageAndSearch();
		// Re-posting on the global bus lets listeners outside this window learn of the save, after
		// the table has been refreshed.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts a target class that is VServiceTemplateDiscount or one of its
		// supertypes. Any other selection clears the field, which disables editing.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VServiceTemplateDiscount.class)){
			this.selectedServiceTemplateDiscount = (VServiceTemplateDiscount) event.getSelectedBean();
		}else{
			this.selectedServiceTemplateDiscount = null;
		}
		doActionOnServiceTemplateDiscountSelection();
	}
	
	private void doActionOnServiceTemplateDiscountSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedServiceTemplateDiscount)) {
			showServiceTemplateDiscountFormViewFromSelectedObject();
		}
	}
	
}
