/*
 * Adds insert and edit actions to the range-value search presenter and tracks the row selected in
 * the table. Selecting a row loads the full RangeValue by its id and opens the form at once. The
 * edit event does the same, and the insert event opens the form on a new empty RangeValue. A
 * save-success event reruns the table search. The super constructor runs first, so the window and
 * table exist before init adds the buttons.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.RangeValue;
import si.galsavo.mm.entities.VRangeValue;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.RangeValueEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class RangeValueManagerPresenter extends RangeValueSearchPresenter {
	
	private RangeValueManagerView view;
	/**
	 * Null when nothing is selected. It decides whether the edit button is enabled and which
	 * entity the form loads.
	 */
	private VRangeValue selectedRangeValue;
	
	public RangeValueManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			RangeValueManagerView view, VRangeValue rangeValueFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, rangeValueFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertRangeValueButtonEnabled(true);
		// Edit is enabled only while a row is selected; insert stays enabled.
		view.setEditRangeValueButtonEnabled(Objects.nonNull(selectedRangeValue));
	}
	
	@Subscribe
	public void handleEvent(RangeValueEvents.InsertRangeValueEvent event) {
		view.showRangeValueFormView(new RangeValue());
	}
	
	@Subscribe
	public void handleEvent(RangeValueEvents.EditRangeValueEvent event) {
		showRangeValueFormViewFromSelectedObject();
	}
	
	private void showRangeValueFormViewFromSelectedObject() {
		// Reads the entity fresh by the row's id rather than using the VRangeValue row itself.
		// Needs selectedRangeValue to be non-null.
		RangeValue rangeValue = getEjbProxy().getUtils().findEntity(RangeValue.class, selectedRangeValue.getIdRangeValue());
		view.showRangeValueFormView(rangeValue);
	}
	
	@Subscribe
	public void handleEvent(RangeValueEvents.RangeValueWriteToDBSuccessEvent event) {
		getRangeValueTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Keeps the selection only when a bean is present and the event's target class is
		// VRangeValue or a supertype of it. In every other case, including deselection, the
		// selection is cleared.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VRangeValue.class)) {
			selectedRangeValue = (VRangeValue) event.getSelectedBean();
		}else {
			selectedRangeValue = null;
		}
		setFieldsEnabledOrDisabled();
		// A selection opens the form at once, so a single click edits without using the edit
		// button.
		if(Objects.nonNull(selectedRangeValue)) {
			showRangeValueFormViewFromSelectedObject();
		}
	}
}
