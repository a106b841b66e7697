/*
 * Drives a voucher list window on top of the voucher search presenter and opens a voucher form to
 * insert or edit. The last left-clicked voucher row is held in selectedVoucher. It decides whether
 * Edit is enabled, and a left click on a voucher row opens that row's form at once. A right click
 * offers options only for an active voucher of voucher type with no write-off date. A successful
 * save reruns the search from page one and forwards the event to the global bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.Voucher;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class VoucherManagerPresenter extends VoucherSearchPresenter {

	private VoucherManagerView view;

	private VVoucher selectedVoucher;

	public VoucherManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VoucherManagerView view, VVoucher voucherFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, voucherFilterData);
		this.view = view;
		// Runs after the super constructor and after view is stored, since init calls the view.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertVoucherButtonEnabled(true);
		// selectedVoucher is null at construction, so Edit starts disabled until a voucher row is
		// clicked.
		view.setEditVoucherButtonEnabled(Objects.nonNull(selectedVoucher));
	}

	private void setFieldsVisibility() {
		// Insert is shown only when the filter's voucher type reports isVoucher; Edit is always
		// visible.
		view.setInsertVoucherButtonVisible(getVoucherFilterData().getVoucherType().isVoucher());
		view.setEditVoucherButtonVisible(true);
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.VOUCHER_MANAGER_VIEW, getViewCaption());
		// Stores the filter's voucher type code under the key typeType among the shortcut
		// parameters.
		userShortcut.getUserShortcutParameters().add(new UserShortcutParam(UserShortcutParam.Type.DATA, "typeType", getVoucherFilterData().getVoucherType().getCode()));
		view.showUserShortcutFormView(userShortcut);
	}

	@Subscribe
	public void handleEvent(VoucherEvents.InsertVoucherEvent event) {
		Voucher voucher = new Voucher();
		// A new voucher takes its location, type and owner from the current filter.
		voucher.setNnlocationId(getVoucherFilterData().getNnlocationId());
		voucher.setTypeType(getVoucherFilterData().getTypeType());
		voucher.setIdLastnika(getVoucherFilterData().getIdLastnika());
		view.showVoucherFormView(voucher);
	}

	@Subscribe
	public void handleEvent(VoucherEvents.EditVoucherEvent event) {
		showVoucherFormViewFromSelectedObject();
	}

	private void showVoucherFormViewFromSelectedObject() {
		// Reloads the full Voucher entity by the id of the clicked list row. It needs
		// selectedVoucher to be non-null, which the disabled Edit button enforces for the button
		// path.
		Voucher voucher = getEjbProxy().getUtils().findEntity(Voucher.class, selectedVoucher.getIdVoucher());
		view.showVoucherFormView(voucher);
	}

	@Subscribe
	public void handleEvent(VoucherEvents.VoucherWriteToDBSuccessEvent event) {
		getVoucherTablePresenter().goToFirstPageAndSearch();
		// The same event goes on to the global bus after the list is refreshed.
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// The target class must be VVoucher or one of its supertypes; any other click, or one with
		// no bean, clears the selection.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VVoucher.class)) {
			selectedVoucher = (VVoucher) event.getSelectedBean();
		} else {
			selectedVoucher = null;
		}
		doActionOnVoucherSelection();
	}

	private void doActionOnVoucherSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedVoucher)) {
			showVoucherFormViewFromSelectedObject();
		}
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VVoucher.class)) {
			doActionOnVoucherRightClickSelection((VVoucher) event.getSelectedBean());
		}
	}

	private void doActionOnVoucherRightClickSelection(VVoucher voucher) {
		// All three must hold: the type is a voucher, the active flag reads as true, and there is
		// no write-off date. Otherwise the right click does nothing.
		if (voucher.getVoucherType().isVoucher()
				&& StringUtils.getBoolFromEngStr(voucher.getActive())
				&& Objects.isNull(voucher.getWriteOffDate())) {
			view.showVoucherClickOptionsView(voucher);
		}
	}
}
