/*
 * Presenter for the payment-type list, built on the search presenter, that adds insert and edit
 * actions. It keeps the last selected table row as a VNncard and enables the edit button only
 * while a row is selected. Selecting a row or pressing edit loads the full Nncard and opens the
 * form, while insert opens the form on a new Nncard. A right-click opens the quick-options view,
 * and a write-success event re-runs the table search.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PaymentTypeManagerPresenter extends PaymentTypeSearchPresenter {
	
	private PaymentTypeManagerView view;
	/**
	 * Null until a row is selected, and reset to null when the selection is cleared or comes from
	 * another table type.
	 */
	private VNncard selectedNncard;
	
	public PaymentTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PaymentTypeManagerView view, VNncard nncardFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nncardFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertPaymentTypeButtonEnabled(true);
		view.setEditPaymentTypeButtonEnabled(Objects.nonNull(selectedNncard));
	}
	
	@Subscribe
	public void handleEvent(PaymentTypeEvents.InsertPaymentTypeEvent event) {
		view.showPaymentTypeFormView(new Nncard());
	}
	
	@Subscribe
	public void handleEvent(PaymentTypeEvents.EditPaymentTypeEvent event) {
		showNncardFormViewFromSelectedObject();
	}
	
	/**
	 * The table row is a VNncard, so the editable Nncard is fetched by its idCards before the form
	 * opens.
	 */
	private void showNncardFormViewFromSelectedObject() {
		Nncard nncard = getEjbProxy().getUtils().findEntity(Nncard.class, selectedNncard.getIdCards());
		view.showPaymentTypeFormView(nncard);
	}
	
	@Subscribe
	public void handleEvent(PaymentTypeEvents.PaymentTypeWriteToDBSuccessEvent event) {
		getPaymentTypeTablePresenter().search();
	}
	
	@Subscribe
    public void handleEvent(TableSelectionChangedEvent event) {
    	// isAssignableFrom is true when the target class is VNncard or one of its supertypes; a
    	// null selected bean also clears the selection.
    	if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VNncard.class)) {
    		selectedNncard = (VNncard) event.getSelectedBean();
    	} else {
    		selectedNncard = null;
    	}
    	setFieldsEnabledOrDisabled();
    	
    	//show form if selected
    	if (Objects.nonNull(selectedNncard)) {
			showNncardFormViewFromSelectedObject();
		}
    }
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// Events for other table types are ignored; a null bean passes the cast and is then
		// dropped in showNncardClickOptionsView.
		if (Objects.nonNull(event.getTargetClass()) 
				&& event.getTargetClass().isAssignableFrom(VNncard.class)) {
			doActionOnNncardSelectedRightClick((VNncard) event.getSelectedBean());
		}
	}

	private void doActionOnNncardSelectedRightClick(VNncard nncard) {
		showNncardClickOptionsView(nncard);
	}
	
	private void showNncardClickOptionsView(VNncard nncard) {
		if (Objects.nonNull(nncard)) {
			view.showPaymentTypeClickOptionsView(nncard);
		}
	}
}
