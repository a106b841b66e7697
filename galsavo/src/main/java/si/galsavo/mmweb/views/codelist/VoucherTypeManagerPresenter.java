/*
 * Extends the voucher type search window with insert and edit actions and tracks the selected
 * table row. Insert and edit events from the window's buttons open the form with a new or reloaded
 * voucher type. A table selection change stores the row, updates the edit button and opens the
 * form for it. A successful save restarts the table search from its first page.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VoucherTypeManagerPresenter extends VoucherTypeSearchPresenter {

	private VoucherTypeManagerView view;
	private VoucherType selectedVoucherType;

	public VoucherTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VoucherTypeManagerView view, VoucherType voucherTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, voucherTypeFilterData);
		this.view = view;
		// Runs after the superclass constructor has built the filter form and the table, which
		// initView needs for placing its buttons.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertVoucherTypeButtonEnabled(true);
		view.setEditVoucherTypeButtonEnabled(Objects.nonNull(selectedVoucherType));
	}

	@Subscribe
	public void handleEvent(VoucherEvents.InsertVoucherTypeEvent event) {
		view.showVoucherTypeFormView(new VoucherType());
	}

	@Subscribe
	public void handleEvent(VoucherEvents.EditVoucherTypeEvent event) {
		showVoucherTypeFormViewFromSelectedObject();
	}

	private void showVoucherTypeFormViewFromSelectedObject() {
		// Needs a selection, which is why the edit button is only enabled while one is set; it
		// reloads the entity by id instead of passing the row bean.
		VoucherType voucherType = getEjbProxy().getUtils().findEntity(VoucherType.class, selectedVoucherType.getIdVoucherType());
		view.showVoucherTypeFormView(voucherType);
	}

	@Subscribe
	public void handleEvent(VoucherEvents.VoucherTypeWriteToDBSuccessEvent event) {
		getVoucherTypeTablePresenter().goToFirstPageAndSearch();
		// Re-posted on the global bus so that listeners outside this window also learn of the
		// save.
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VoucherType.class)) {
			selectedVoucherType = (VoucherType) event.getSelectedBean();
		} else {
			selectedVoucherType = null;
		}
		doActionOnVoucherTypeSelection();
	}

	private void doActionOnVoucherTypeSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedVoucherType)) {
			showVoucherTypeFormViewFromSelectedObject();
		}
	}
}
