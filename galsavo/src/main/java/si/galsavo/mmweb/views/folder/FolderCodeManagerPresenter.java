/*
 * Adds insert and edit actions, plus navigation from the selected table row, to the folder code
 * search screen. Table selection and right-click events keep selectedNmape, which decides whether
 * the edit button is enabled. A right-click opens the edit form; a plain selection opens vessel or
 * owner info for the row. Success events from the form rerun the table search. Closing the view
 * completes the web call stored in the filter data, if there is one.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nmape;
import si.galsavo.mm.entities.VNmape;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FolderCodeManagerPresenter extends FolderCodeSearchPresenter {
	
	private FolderCodeManagerView view;
	
	/**
	 * Row last picked in the table, or null. The edit handler reads its id, so edit must only be
	 * reachable while this is non-null.
	 */
	private VNmape selectedNmape;
	
	public FolderCodeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FolderCodeManagerView view, VNmape nmapeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nmapeFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertFolderCodeButtonEnabled(true);
		// The edit button follows selectedNmape, so this is called after every selection change.
		view.setEditFolderCodeButtonEnabled(Objects.nonNull(selectedNmape));
	}
	
	@Subscribe
	public void handleEvent(FolderEvents.InsertFolderCodeEvent event) {
		view.showFolderCodeFormView(new Nmape());
	}
	
	@Subscribe
	public void handleEvent(FolderEvents.EditFolderCodeEvent event) {
		showFolderCodeFormViewFromSelectedObject();
	}

	private void showFolderCodeFormViewFromSelectedObject() {
		// The table row is a VNmape, so the full Nmape is reloaded by id before the form opens.
		Nmape nmape = getEjbProxy().getUtils().findEntity(Nmape.class, selectedNmape.getIdNmape());
		view.showFolderCodeFormView(nmape);
	}
	
	/**
	 * A vessel takes priority over an owner, and 0 counts as absent. For example, idPlovila 0 and
	 * idLastnika 42 open the owner view for 42; both null or 0 open nothing.
	 */
	private void showVesselOwnerInfoViewFromSelectedObject() {
		if (Objects.nonNull(selectedNmape.getIdPlovila()) && !selectedNmape.getIdPlovila().equals(0L)) {
			view.showVesselOwnerInfoView(selectedNmape.getIdPlovila());
		} else if (Objects.nonNull(selectedNmape.getIdLastnika()) && !selectedNmape.getIdLastnika().equals(0L)) {
			view.showOwnerInfoView(selectedNmape.getIdLastnika());
		}
	}
	
	@Subscribe
	public void handleEvent(FolderEvents.FolderCodeWriteToDBSuccessEvent event) {
		getFolderCodeTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(FolderEvents.FolderCodeDeleteFromDBSuccessEvent event) {
		// The deleted row no longer exists, so the selection is dropped, which disables edit
		// before the table reloads.
		selectedNmape = null;
		setFieldsEnabledOrDisabled();
		getFolderCodeTablePresenter().search();
	}
	
	@SuppressWarnings("unchecked")
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// A right-click without a VNmape bean clears the selection, unlike a selection change,
		// which keeps the previous one.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VNmape.class)) {
			selectedNmape = (VNmape) event.getSelectedBean();
		} else {
			selectedNmape = null;
		}
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedNmape)) {
			showFolderCodeFormViewFromSelectedObject();
		}
	}
	
	@SuppressWarnings("unchecked")
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// If the event carries no bean or another class, selectedNmape keeps its previous value.
		// The info view then opens for that earlier row.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VNmape.class)) {
			selectedNmape = (VNmape) event.getSelectedBean();
		}
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedNmape)) {
			showVesselOwnerInfoViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(FolderEvents.FolderCodeManagerViewCloseEvent event) {
		// Completes the web call only when the filter data carries a web call id.
		if (Objects.nonNull(getNmapeFilterData().getIdWebCall())) {
			getEjbProxy().getWebcall().completeWebcall(getNmapeFilterData().getIdWebCall());
		}
	}
	
}
