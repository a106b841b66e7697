/*
 * Extends the discount search presenter to manage the list. Construction builds the view's buttons
 * and enables insert always and edit only while a row is selected. Insert opens the form on a new
 * empty Nnpopust. Edit, and also any new table selection, reloads the selected discount by id and
 * opens the form on it. After a successful save the table is searched again from the first page,
 * and the event is passed on globally.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nnpopust;
import si.galsavo.mm.entities.VNnpopust;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DiscountEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class DiscountManagerPresenter extends DiscountSearchPresenter {

	private DiscountManagerView view;
	
	/**
	 * Row chosen in the table, or null when the selection is empty or of another type; it decides
	 * whether edit is enabled.
	 */
	private VNnpopust selectedDiscount;

	public DiscountManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DiscountManagerView view, VNnpopust vnnpopust) {
		super(globalEventBus, presenterEventBus, proxy, view, vnnpopust);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertDiscountButtonEnabled(true);
		view.setEditDiscountButtonEnabled(Objects.nonNull(selectedDiscount));
	}
	
	@Subscribe
	public void handleEvent(DiscountEvents.InsertDiscountEvent event) {
		view.showDiscountFormView(new Nnpopust());
	}
	
	@Subscribe
	public void handleEvent(DiscountEvents.EditDiscountEvent event) {
		showDiscountFormViewFromSelectedObject();
	}
	
	private void showDiscountFormViewFromSelectedObject() {
		// Needs a non-null selection, as the edit button is only enabled then. The table row
		// supplies only the id, and the full Nnpopust is loaded by that id for the form.
		Nnpopust discount = getEjbProxy().getUtils().findEntity(Nnpopust.class, selectedDiscount.getIdPopust());
		view.showDiscountFormView(discount);
	}
	
	@Subscribe
	public void handleEvent(DiscountEvents.DiscountWriteToDBSuccessEvent event) {
		// Reloads from page one so the saved row shows, then forwards the same event on the global
		// bus.
		getDiscountTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Anything else, including an empty selection, clears the current discount.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VNnpopust.class)) {
			selectedDiscount = (VNnpopust) event.getSelectedBean();
		} else {
			selectedDiscount = null;
		}
		doActionOnDiscountSelection();
	}
	
	private void doActionOnDiscountSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedDiscount)) {
			showDiscountFormViewFromSelectedObject();
		}
	}
}
