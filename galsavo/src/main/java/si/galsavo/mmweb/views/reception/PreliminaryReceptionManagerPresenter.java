/*
 * Drives the preliminary reception manager screen by extending the search presenter with a
 * checkbox column for batch selection. It tracks the highlighted row in selectedPrespr and the
 * checked rows in selectedPresprs, and enables the view's buttons from those two. Guava @Subscribe
 * handlers receive button and sub-view events, call the preliminary reception service, open
 * further views and then rerun the table search. InsertOwnerAndBoat and Receive both lead to the
 * shared VesselOwnerInsertedInDBEvent handler, so callerEvent records which flow started. Each
 * completed action clears both selections and refreshes the buttons.
 */
package si.galsavo.mmweb.views.reception;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VPrespr;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.PreliminaryReceptionEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.plovila.VesselReceiveProxyPresenter;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PreliminaryReceptionManagerPresenter extends PreliminaryReceptionSearchPresenter {

	/**
	 * Property id of the added checkbox column, used both to create it and to recognise clicks on
	 * its header.
	 */
	private static final String PRELIMINARY_RECEPTION_COLUMN_ID = "preliminaryReceptionColumnId";

	private PreliminaryReceptionManagerView view;

	/**
	 * Row currently highlighted in the table; single-row actions (edit, insert owner and boat,
	 * receive) work on it.
	 */
	private VPrespr selectedPrespr;
	/**
	 * Rows ticked in the checkbox column, kept free of duplicate ids; the same instance is handed
	 * to the view and only ever cleared, added to or removed from, never replaced.
	 */
	private List<VPrespr> selectedPresprs;
	private boolean selectAll;

	/**
	 * Last InsertOwnerAndBoatEvent or ReceiveEvent handled, read later to decide what an inserted
	 * vessel owner means.
	 */
	private Object callerEvent;

	public PreliminaryReceptionManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, PreliminaryReceptionManagerView view, VPrespr presprFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, presprFilterData);
		this.view = view;
		this.selectedPresprs = new ArrayList<>();
		// Runs after the fields are set because initView creates the buttons that
		// setFieldsEnabledOrDisabled then switches on or off.
		init();
	}

	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
	}

	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(PRELIMINARY_RECEPTION_COLUMN_ID, selectedPresprs);
		// selectAll starts false, so the first call shows the unchecked header symbol and empties
		// the list.
		selectOrDeselectAllReceptions();
	}

	private void selectOrDeselectAllReceptions() {
		// header shows a checked or unchecked box symbol
		view.setTableHeaderCaption(PRELIMINARY_RECEPTION_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllReceptions();
		}else {
			selectedPresprs.clear();
		}
	}

	private void selectAllReceptions() {
		// Adds every row of the full result list whose id is not yet ticked; with [3] ticked and
		// results [1, 3], the list becomes [3, 1].
		for (VPrespr prespr : getPreliminaryReceptionTablePresenter().getAllResultList()) {
			if(getPresprFromSelectedListById(prespr.getId()) == null) {
				selectedPresprs.add(prespr);
			}
		}
	}

	/**
	 * Linear scan by id rather than by reference, so a different instance of the same row still
	 * matches; returns null when the id is absent.
	 */
	private VPrespr getPresprFromSelectedListById(Long id) {
		for (VPrespr selectedPrespr : selectedPresprs) {
			if(NumberUtils.isEqualTo(selectedPrespr.getId(), id)) {
				return selectedPrespr;
			}
		}
		return null;
	}

	private void setFieldsEnabledOrDisabled() {
		// Insert is always available; edit, owner/boat insert and receive need a highlighted row,
		// while the two batch buttons need at least one ticked row.
		view.setInsertPresprButtonEnabled(true);
		view.setEditPresprButtonEnabled(Objects.nonNull(selectedPrespr));
		view.setInsertOwnerAndBoatButtonEnabled(Objects.nonNull(selectedPrespr));
		view.setReceiveButtonEnabled(Objects.nonNull(selectedPrespr));
		view.setInsertUnknownOwnersAndBoatsButtonEnabled(Utils.isNotNullOrEmpty(selectedPresprs));
		view.setDeletePresprButtonEnabled(Utils.isNotNullOrEmpty(selectedPresprs));
	}

	@Subscribe
	public void handleEvent(PreliminaryReceptionEvents.InsertPreliminaryReceptionEvent event) {
		// New record pre-filled with the marina event id and tipDog of the filter the screen was
		// opened with.
		Prespr prespr = new Prespr();
		prespr.setIdMarinaEvent(getPresprFilterData().getIdMarinaEvent());
		prespr.setTipDog(getPresprFilterData().getTipDog());
		view.showPreliminaryReceptionFormView(prespr);
	}

	@Subscribe
	public void handleEvent(PreliminaryReceptionEvents.EditPreliminaryReceptionEvent event) {
		showPresprFormViewFromSelectedObject();
	}

	private void showPresprFormViewFromSelectedObject() {
		view.showPreliminaryReceptionFormView(getPresprFromSelectedVPrespr());
	}

	private Prespr getPresprFromSelectedVPrespr() {
		// Reloads the full Prespr entity by the highlighted row's id, since the table holds
		// VPrespr rows.
		return getEjbProxy().getUtils().findEntity(Prespr.class, selectedPrespr.getId());
	}

	@Subscribe
	public void handleEvent(PreliminaryReceptionEvents.PreliminaryReceptionWriteToDBSuccessEvent event) {
		// After a save the table returns to page one so the new or changed row is reloaded.
		getPreliminaryReceptionTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Ignores selections from other tables: the target class must be VPrespr or a supertype of
		// it.
		if(event.getTargetClass() == null || !event.getTargetClass().isAssignableFrom(VPrespr.class)) {
			return;
		}
		selectedPrespr = (VPrespr) event.getSelectedBean();
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), PRELIMINARY_RECEPTION_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}

	private void doActionOnSelectedColumnClick() {
		// Each header click flips the state: the first ticks all results, the next one clears them
		// all.
		selectAll = !selectAll;
		selectOrDeselectAllReceptionsAndRefresh();
	}

	private void selectOrDeselectAllReceptionsAndRefresh() {
		selectOrDeselectAllReceptions();
		getPreliminaryReceptionTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Ignores null beans and beans whose class is neither VPrespr nor a supertype of it.
		if(event.getBean() == null || !event.getBean().getClass().isAssignableFrom(VPrespr.class)) {
			return;
		}
		VPrespr prespr = (VPrespr) event.getBean();
		if(event.isChecked()) {
			if(getPresprFromSelectedListById(prespr.getId()) == null) {
				selectedPresprs.add(prespr);
			}
		}else {
			VPrespr presprToRemove = getPresprFromSelectedListById(prespr.getId());
			// When the id is not in the list, remove receives null and the list is left unchanged.
			selectedPresprs.remove(presprToRemove);
		}
		setFieldsEnabledOrDisabled();
	}

	private List<Long> getIdListFromSelectedPresprs() {
		List<Long> idList = new ArrayList<>();
		for (VPrespr prespr : selectedPresprs) {
			idList.add(prespr.getId());
		}
		return idList;
	}

	@Subscribe
	public void handleEvent(PreliminaryReceptionEvents.InsertOwnerAndBoatEvent event) {
		callerEvent = event;
		// The row's hasBoat flag picks the view: with a boat, a combined vessel and owner insert
		// view; otherwise an owner view that closes after the owner is inserted.
		if(StringUtils.getBoolFromEngStr(selectedPrespr.getHasBoat())) {
			showVesselOwnerInsertView();
		}else {
			view.showOwnerView(getKupciFilterDataFromPrespr(), getKupciFormDataFromPrespr(), true);
		}
	}

	private void showVesselOwnerInsertView() {
		view.showVesselOwnerInsertView(getKupciFilterDataFromPrespr(), getKupciFormDataFromPrespr(), getPlovilaFormDataFromPrespr());
	}

	private Kupci getKupciFilterDataFromPrespr() {
		Prespr prespr = getPresprFromSelectedVPrespr();
		// Yields null when the entity is gone or holds no owner data, so the opened view starts
		// without prefilled owner filter or form.
		if(Objects.nonNull(prespr) && prespr.isAnyOwnerDataPresent()) {
			return getEjbProxy().getPreliminaryReception().getOwnerFilterDataFromPrespr(prespr);
		}
		return null;
	}

	private Kupci getKupciFormDataFromPrespr() {
		Prespr prespr = getPresprFromSelectedVPrespr();
		if(Objects.nonNull(prespr) && prespr.isAnyOwnerDataPresent()) {
			return getEjbProxy().getPreliminaryReception().getOwnerDataFromPrespr(prespr);
		}
		return null;
	}

	private Plovila getPlovilaFormDataFromPrespr() {
		return getEjbProxy().getPreliminaryReception().getBoatDataFromPrespr(getPresprFromSelectedVPrespr());
	}

	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		// Owner-only completion stores the new owner id and a null boat id.
		getEjbProxy().getPreliminaryReception().markPresprAsCompleted(getMarinaProxy(), selectedPrespr.getId(), event.getKupci().getId(), null);
		deselectAllSelectedEntries();
		getPreliminaryReceptionTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}

	private void deselectAllSelectedEntries() {
		// Must be reset before selectOrDeselectAllReceptions so that call takes the clearing
		// branch and shows the unchecked header.
		selectAll = false;
		selectedPrespr = null;
		selectOrDeselectAllReceptions();
	}

	@Subscribe
	public void handleEvent(VesselOwnerEvents.VesselOwnerInsertedInDBEvent event) {
		// In the Receive flow the insert only feeds the receive step: owner and boat are assigned
		// and the receive view opens, unless the insert came from VesselReceiveProxyPresenter,
		// which triggers nothing here. Any other case completes the row with the new owner and
		// boat ids.
		if(Objects.nonNull(callerEvent) && callerEvent.getClass().isAssignableFrom(PreliminaryReceptionEvents.ReceiveEvent.class)) {
			if(Objects.isNull(event.getCallerClass()) || !event.getCallerClass().isAssignableFrom(VesselReceiveProxyPresenter.class)) {
				getEjbProxy().getPreliminaryReception().assignOwnerAndBoatToPrespr(getMarinaProxy(), selectedPrespr.getId(), event.getIdLastnika(), event.getIdPlovila());
				getPreliminaryReceptionTablePresenter().search();
				// The row's date becomes the start date and its single berth id is wrapped in a
				// modifiable list.
				view.showVesselReceiveProxyView(getClass(), DateUtils.convertLocalDateToDate(selectedPrespr.getDatum()), new ArrayList<>(Arrays.asList(selectedPrespr.getIdPrivez())), event.getIdLastnika(), event.getIdPlovila());
			}
		}else {
			getEjbProxy().getPreliminaryReception().markPresprAsCompleted(getMarinaProxy(), selectedPrespr.getId(), event.getIdLastnika(), event.getIdPlovila());
			deselectAllSelectedEntries();
			getPreliminaryReceptionTablePresenter().search();
			setFieldsEnabledOrDisabled();
		}
	}

	@Subscribe
	public void handleEvent(PreliminaryReceptionEvents.ReceiveEvent event) {
		callerEvent = event;
		showVesselOwnerManagerView();
	}
	private void showVesselOwnerManagerView() {
		// Opened with this class as caller and true so a selection is returned as
		// OwnerVesselSelectionEvent.
		view.showVesselOwnerManagerView(getKupciPlovilaFilterDataFromSelectedPrespr(), getClass(), true);
	}

	private VKupciPlovila getKupciPlovilaFilterDataFromSelectedPrespr() {
		// Filter built from the row's vessel name and its ime and priimek fields.
		VKupciPlovila kupciPlovila = new VKupciPlovila();
		kupciPlovila.setPlovilaIme(selectedPrespr.getImePlovila());
		kupciPlovila.setKupciIme(selectedPrespr.getIme());
		kupciPlovila.setKupciPriimek(selectedPrespr.getPriimek());
		return kupciPlovila;
	}

	@Subscribe
	public void handleEvent(OwnerEvents.OwnerVesselSelectionEvent event) {
		// The picker window is closed before the assignment and the receive view that follows.
		view.closeVesselOwnerManagerView();
		doActionOnOwnerVesselSelection(event.getKupciPlovila().getIdLastnika(), event.getKupciPlovila().getPlovilaId());
	}

	private void doActionOnOwnerVesselSelection(Long idLastnika, Long idPlovila) {
		getEjbProxy().getPreliminaryReception().assignOwnerAndBoatToPrespr(getMarinaProxy(), selectedPrespr.getId(), idLastnika, idPlovila);
		view.showVesselReceiveProxyView(getClass(), DateUtils.convertLocalDateToDate(selectedPrespr.getDatum()), new ArrayList<>(Arrays.asList(selectedPrespr.getIdPrivez())), idLastnika, idPlovila);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveSuccessEvent event) {
		markPresprAsCompletedAndDeselectSelectedEntries();
	}

	private void markPresprAsCompletedAndDeselectSelectedEntries() {
		// Receive, contract return and move successes all end here, completing the row by id
		// alone.
		getEjbProxy().getPreliminaryReception().markPresprAsCompleted(getMarinaProxy(), selectedPrespr.getId());
		deselectAllSelectedEntries();
		getPreliminaryReceptionTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselContractReturnSuccessEvent event) {
		markPresprAsCompletedAndDeselectSelectedEntries();
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselMoveSuccessEvent event) {
		markPresprAsCompletedAndDeselectSelectedEntries();
	}

	@Subscribe
	public void handleEvent(PreliminaryReceptionEvents.InsertUnknownOwnersAndBoatsEvent event) {
		if(Utils.isNullOrEmpty(selectedPresprs)) {
			return;
		}
		getEjbProxy().getPreliminaryReception().insertUnknownOwnersAndBoatsFromPresprList(getMarinaProxy(), selectedPresprs);
		deselectAllSelectedEntries();
		getPreliminaryReceptionTablePresenter().search();
		setFieldsEnabledOrDisabled();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	@Subscribe
	public void handleEvent(PreliminaryReceptionEvents.DeletePreliminaryReceptionEvent event) {
		// Deletes every ticked row by id in one call.
		getEjbProxy().getPreliminaryReception().markPresprsAsDeleted(getMarinaProxy(), getIdListFromSelectedPresprs());
		deselectAllSelectedEntries();
		getPreliminaryReceptionTablePresenter().search();
		setFieldsEnabledOrDisabled();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	@Subscribe
	public void handleEvent(PreliminaryReceptionEvents.PreliminaryReceptionManagerViewCloseEvent event) {
		// When the screen was opened for a web call, closing it marks that call completed.
		if(Objects.nonNull(getPresprFilterData().getIdWebCall())) {
			getEjbProxy().getWebcall().completeWebcall(getPresprFilterData().getIdWebCall());
		}
	}
}
