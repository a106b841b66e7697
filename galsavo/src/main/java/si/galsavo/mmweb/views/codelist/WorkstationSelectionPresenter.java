/*
 * Drives a window where the user picks a workstation from a table, either by clicking a row or, in
 * touch mode, by stepping with up and down buttons and then confirming. The constructor fills in
 * filter defaults, loads the matching workstations once, builds the view and preselects a default
 * row, and only then marks the view initialized. Table selection and button events reach the
 * Subscribe handlers. A chosen workstation closes the window and is announced on the global bus as
 * a WorkstationSelectionSuccessEvent.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkstationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDownClickedEvent;
import si.galsavo.webcommon.events.base.ButtonUpClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WorkstationSelectionPresenter extends BasePresenter {
	
	private WorkstationSelectionView view;
	
	/**
	 * Filter from the caller, changed in place by the status default; it also carries the
	 * touch-mode switch and an optional preselected id.
	 */
	private Workstation workstationFilterData;
	private Workstation selectedWorkstation;
	private List<Workstation> workstations;
	
	/**
	 * True means the next table selection came from a click and finishes the choice. Up and Down
	 * set it false so the selection they cause only moves the highlight, and the handler then sets
	 * it back.
	 */
	private boolean selectionByClick = true;
	private boolean viewInitialized = false;

	public WorkstationSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkstationSelectionView view, Workstation workstationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.workstationFilterData = workstationFilterData;
		setDefaultFilterData();
		this.workstations = getAvailableWorkstationsForSelection();
		init();
		// Set only after init, so selection events raised while preselecting the default row are
		// ignored instead of closing the window at once.
		viewInitialized = true;
	}

	private void setDefaultFilterData() {
		if (Objects.isNull(workstationFilterData.getStatus())) {
			workstationFilterData.setStatus(Workstation.Status.ACTIVE.getCode());
		}
	}
	
	private List<Workstation> getAvailableWorkstationsForSelection() {
		return getEjbProxy().getWorkstation().getWorkstationFilterResultList(getMarinaProxy(), -1, -1, workstationFilterData, null);
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("WORKSTATION_NP"));
		view.init();
		addOrReplaceComponents();
		setTableProperties();
		view.updateWorkstations(workstations);
		selectDefaultWorkstation();
	}

	private void addOrReplaceComponents() {
		if (workstationFilterData.isTouchMode()) {
			view.addTouchNavigationButtons();
		}
	}

	private void setTableProperties() {
		if (workstationFilterData.isTouchMode()) {
			view.increaseWorkstationTableFontSize();
			view.setWorkstationTablePageLength(10);
		}
	}

	private void selectDefaultWorkstation() {
		Workstation userWorkstation = workstations.stream()
				.filter(ws -> NumberUtils.isEqualTo(ws.getId(), getSelectedWorkstationId()))
				.findFirst()
				.orElse(null);
		if (Objects.nonNull(userWorkstation)) {
			selectedWorkstation = userWorkstation;
			view.selectWorkstation(selectedWorkstation.getId());
		}
	}

	/**
	 * The filter's id wins, else the current user's workstation id; if neither matches a loaded
	 * row, nothing is preselected.
	 */
	private Long getSelectedWorkstationId() {
		if (Objects.nonNull(workstationFilterData.getSelectedId())) {
			return workstationFilterData.getSelectedId();
		}
		return getProxy().getNuser().getIdWorkstation();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		if (Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(Workstation.class)) {
			selectedWorkstation = (Workstation) event.getSelectedBean();
			if (selectionByClick) {
				doActionOnWorkstationSelection(selectedWorkstation);
			}else {
				selectionByClick = true;
			}
		}
	}

	private void doActionOnWorkstationSelection(Workstation workstation) {
		view.closeView();
		// The entity is fetched again by id, so the event carries the result of findEntity rather
		// than the table bean.
		Workstation workstationEntity = getEjbProxy().getUtils().findEntity(Workstation.class, workstation.getId());
		view.sendEventWithDelay(getGlobalEventBus(),
				new WorkstationEvents.WorkstationSelectionSuccessEvent().setEntity(workstationEntity), 100);
	}

	@Subscribe
	public void handleEvent(ButtonUpClickedEvent event) {
		if (Utils.isNullOrEmpty(workstations)) {
			return;
		}
		selectionByClick = false;
		if (Objects.isNull(selectedWorkstation)) {
			selectLastWorkstation();
			return;
		}
		// indexOf gives -1 when the bean is not in the list, which falls into the wrap-around
		// branch; with three rows and index 0 selected, Up selects index 2.
		int selectedTableIndex = workstations.indexOf(selectedWorkstation);
		if (selectedTableIndex > 0) {
			view.selectWorkstation(workstations.get(selectedTableIndex - 1).getId());
		} else {
			selectLastWorkstation();
		}
	}
	
	private void selectLastWorkstation() {
		if (Utils.isNotNullOrEmpty(workstations)) {
			view.selectWorkstation(workstations.get(workstations.size() - 1).getId());
		}
	}

	@Subscribe
	public void handleEvent(ButtonDownClickedEvent event) {
		if (Utils.isNullOrEmpty(workstations)) {
			return;
		}
		selectionByClick = false;
		if (Objects.isNull(selectedWorkstation)) {
			selectFirstWorkstation();
			return;
		}
		int selectedTableIndex = workstations.indexOf(selectedWorkstation);
		// With three rows, index 2 wraps to 0, and -1 (not found) also lands on index 0.
		if (selectedTableIndex < workstations.size() - 1) {
			view.selectWorkstation(workstations.get(selectedTableIndex + 1).getId());
		} else {
			selectFirstWorkstation();
		}
	}
	
	private void selectFirstWorkstation() {
		if (Utils.isNotNullOrEmpty(workstations)) {
			view.selectWorkstation(workstations.get(0).getId());
		}
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Confirm does nothing until a row has been selected.
		if (Objects.nonNull(selectedWorkstation)) {
			doActionOnWorkstationSelection(selectedWorkstation);
		}
	}

	public WorkstationSelectionView getView() {
		return view;
	}
}
