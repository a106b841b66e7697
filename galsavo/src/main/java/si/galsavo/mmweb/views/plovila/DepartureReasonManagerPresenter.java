/*
 * Adds insert and edit buttons to the departure reason search screen. When addSelection is set, it
 * also adds a checkbox column for picking several reasons to hand back. The superclass constructor
 * builds the table and runs the first search before this class's fields are assigned, so init runs
 * last. The selection list goes to the checkbox column by reference and is only changed in place.
 * Selecting a row opens the edit form, a save reloads the table from the first page, and
 * confirming posts the selection on the global bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DepartureEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class DepartureReasonManagerPresenter extends DepartureReasonSearchPresenter {
	
	private static final String DEPARTURE_REASON_TABLE_COLUMN_ID = "departureReasonTableColumnId";
	
	private DepartureReasonManagerView view;
	private NndepartureReason selectedDepartureReason;
	private List<NndepartureReason> selectedDepartureReasons;
	/**
	 * Fixed at construction; decides whether the checkbox column exists and whether the confirm
	 * button is visible.
	 */
	private boolean addSelection;
	/**
	 * Header toggle state; it starts false, so the header first shows the empty box and the
	 * selection starts empty.
	 */
	private boolean selectAll;

	public DepartureReasonManagerPresenter(final EventBus globalEventBus, final EventBus eventBus, final ProxyData proxy,
			final DepartureReasonManagerView view, final NndepartureReason departureReasonFilterData, final boolean addSelection) {
		super(globalEventBus, eventBus, proxy, view, departureReasonFilterData);
		this.view = view;
		this.selectedDepartureReasons = new ArrayList<>();
		this.addSelection = addSelection;
		init();
	}
	
	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void addOrRemoveComponents() {
		if(addSelection) {
			view.addTableCheckBoxExtraColumn(DEPARTURE_REASON_TABLE_COLUMN_ID, selectedDepartureReasons);
			selectOrDeselectAllReasons();
		}
	}
	
	private void selectOrDeselectAllReasons() {
		// checked or empty ballot box as the column header
		String caption = selectAll ? "&#x2611;" : "&#x2610;";
		view.setTableHeaderCaption(DEPARTURE_REASON_TABLE_COLUMN_ID, caption);
		if(selectAll) {
			selectAllReasons();
		} else {
			selectedDepartureReasons.clear();
		}
	}
	
	private void selectAllReasons() {
		// Walks only the table presenter's last result list and skips ids already selected: with
		// {3} selected and results {3, 5}, only 5 is added.
		for(NndepartureReason departureReason : getDepartureReasonTablePresenter().getLastResultList()) {
			NndepartureReason departureReasonFromSelectedList = getReasonFromSelectedListById(departureReason.getId());
			if(departureReasonFromSelectedList == null) {
				selectedDepartureReasons.add(departureReason);
			}
		}
	}
	
	private NndepartureReason getReasonFromSelectedListById(Long id) {
		for(NndepartureReason selectedDepartureReasonReason : selectedDepartureReasons) {
			// The first match wins; null means the id is not selected.
			if(NumberUtils.isEqualTo(selectedDepartureReasonReason.getId(), id)) {
				return selectedDepartureReasonReason;
			}
		}
		return null;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertDepartureReasonButtonEnabled(true);
		// Insert is always enabled; edit needs a selected row and confirm needs at least one
		// checked reason.
		view.setEditDepartureReasonButtonEnabled(selectedDepartureReason != null);
		view.setConfirmSelectionButtonEnabled(!Utils.isNullOrEmpty(selectedDepartureReasons));
	}
	
	private void setFieldsVisibility() {
		view.setConfirmSelectionButtonVisible(addSelection);
	}
	
	@Subscribe
	public void handleEvent(DepartureEvents.InsertDepartureReasonEvent event) {
		view.showDepartureReasonFormView(new NndepartureReason());
	}

	@Subscribe
	public void handleEvent(DepartureEvents.EditDepartureReasonEvent event) {
		showDepartureReasonFormViewFromSelectedObject();
	}

	private void showDepartureReasonFormViewFromSelectedObject() {
		// The form gets the entity looked up by id through the backend, not the table row bean.
		NndepartureReason departureReason = getEjbProxy().getUtils().findEntity(NndepartureReason.class, selectedDepartureReason.getId());
		view.showDepartureReasonFormView(departureReason);
	}
	
	@Subscribe
	public void handleEvent(DepartureEvents.DepartureReasonWriteToDBSuccessEvent event) {
		getDepartureReasonTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NndepartureReason.class)) {
			selectedDepartureReason = (NndepartureReason) event.getSelectedBean();
		} else {
			selectedDepartureReason = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the edit form at once, without the edit button.
		if(selectedDepartureReason != null) {
			showDepartureReasonFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if (StringUtils.areTrimmedStrEql((String) event.getPropertyId(), DEPARTURE_REASON_TABLE_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}
	
	private void doActionOnSelectedColumnClick() {
		// Each header click flips the flag: the first click selects every listed reason, and the
		// next clears the whole selection.
		selectAll = !selectAll;
		selectOrDeselectAllReasonsAndRefresh();
	}
	
	private void selectOrDeselectAllReasonsAndRefresh() {
		selectOrDeselectAllReasons();
		// The table is searched again after the selection changes, and then the buttons follow the
		// new selection size.
		getDepartureReasonTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Ignores events that carry no bean or a bean of another class.
		if (event.getBean() == null || !event.getBean().getClass().isAssignableFrom(NndepartureReason.class)) {
			return;
		}
		NndepartureReason departureReason = (NndepartureReason) event.getBean();
		if(event.isChecked()) {
			// A reason is added only if its id is absent, so it never appears twice.
			NndepartureReason departureReasonFromSelectedList = getReasonFromSelectedListById(departureReason.getId());
			if(departureReasonFromSelectedList == null) {
				selectedDepartureReasons.add(departureReason);
			}
		} else {
			NndepartureReason departureReasonToRemove = getReasonFromSelectedListById(departureReason.getId());
			selectedDepartureReasons.remove(departureReasonToRemove);
		}
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(DepartureEvents.ConfirmDepartureReasonSelectionEvent event) {
		view.closeView();
		// The window closes first, then the current selection list goes out on the global bus.
		getGlobalEventBus().post(new DepartureEvents.DepartureReasonSelectionSuccessEvent(selectedDepartureReasons));
	}
}
