/*
 * Edits one stored meter reading in a form window. The constructor reloads the reading by the id
 * from the given row, looks up the meter's unit, and runs init. If the reading is gone, it shows
 * an error and throws IllegalArgumentException. init refreshes the reading's status on the
 * backend, binds the reading to the form, applies field rules and the computed consumption, and
 * schedules a delayed focus request. Edits to either initial state recompute the consumption.
 * Confirm saves through the backend and, only on success, closes the window and posts a
 * write-success event on the global bus.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.PlsReading;
import si.galsavo.mm.entities.SEnote;
import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ReadingFormPresenter extends BasePresenter {
	
	private ReadingFormView view;
	
	private PlsReading reading;
	
	private SEnote mesUnit;
	
	private boolean viewInitialized = false;
	
	public ReadingFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ReadingFormView view, VPlsReadingExp reading) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// The reading is loaded fresh by id rather than taken from the row object, so the form
		// edits the stored entity.
		this.reading = loadReading(reading.getPlsReadingId());
		
		// Loaded before init because setFieldCaptions reads it.
		this.mesUnit = loadMesUnit(reading.getPlsMeterId());
		
		init();
		this.viewInitialized = true;
	}

	/**
	 * Returns null when the meter id is null, when the meter is not found, or when its unit id is
	 * null or empty.
	 */
	private SEnote loadMesUnit(Long plsMeterId) {
		if(plsMeterId != null) {
			PlsMeter meter = getEjbProxy().getUtils().findEntity(PlsMeter.class, plsMeterId);
			if(meter != null) {
				return meter.getIdEnota() != null && !"".equals(meter.getIdEnota()) ? 
						getEjbProxy().getUtils().findEntity(SEnote.class, meter.getIdEnota()) : null;
			}
		}
		return null;
	}

	private PlsReading loadReading(Long plsReadingId) {
		PlsReading reading = getEjbProxy().getUtils().findEntity(PlsReading.class, plsReadingId);
		if(reading == null) {
			String msg = getProxy().getTranslation("READING_NOT_FOUND", String.valueOf(plsReadingId));
			view.showError(msg);
			throw new IllegalArgumentException(msg);
		}
		return reading;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// The status update runs before view.init, so the form is bound to the reading after that
		// update has been applied.
		getEjbProxy().getPulsReadings().updateReadingStatus(getMarinaProxy(), reading);
		view.init(reading, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledAndVisible();
		setFieldCaptions();
		updateCalculatedFields();
		// The focus request goes through a DelayedEvent handled by handlEvent after 100 ms,
		// instead of being set directly here.
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}
	
	private void setFieldCaptions() {
		if(mesUnit != null) {
			view.setMesUnit(mesUnit.getIdEnota());
		}
	}

	private void setFieldsEnabledAndVisible() {
		// Only the two initial-state fields stay editable; consumption is computed, and the
		// remaining fields are shown read-only.
		view.setFieldEnabled("status", false);
		view.setFieldEnabled("locked", false);
		view.setFieldEnabled("dtReadStart", false);
		view.setFieldEnabled("initialStateStart", true);
		view.setFieldEnabled("dtReadEnd", false);
		view.setFieldEnabled("initialStateEnd", true);
		view.setFieldEnabled("idPrivez", false);
		view.setFieldEnabled("meterName", false);
		view.setFieldEnabled("consumption", false);
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The idPrivez selector is filled with all Nnprivez entries returned by getAllEntries.
		dataSourceMap.put("idPrivez", 
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
						.getAllEntries(Nnprivez.class, "NPriveza", true), Nnprivez.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequired("idPrivez");
	}

	private String getViewCaption() {
		return getProxy().getTranslation("READING_EDIT");
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try{
			tryToCheckAndUpdateReading();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndUpdateReading() throws CheckException {
		// If this throws CheckException, the lines below are skipped, so there is no success
		// message, no close and no success event.
		getEjbProxy().getPulsReadings().checkAndUpdateReading(getMarinaProxy(), reading);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted after the window is closed and marked as an update, not an insert.
		getGlobalEventBus().post(new PulsEvents.ReadingWriteToDBSuccessEvent().setEntity(reading).setInsert(false));
	}
	
	@Subscribe
	private void handlEvent(DelayedEvent event){
		view.focusByPropertyId("valueStart");
	}
	
	@Subscribe
	private void handleEvent(FormFieldValueChangedEvent event) {
		if(viewInitialized) {
			// Only these two properties feed the consumption calculation, so changes to any other
			// field are ignored.
			if("initialStateStart".equals(event.getPropertyID()) || 
					"initialStateEnd".equals(event.getPropertyID())) {
				updateCalculatedFields();
			}
		}
	}

	private void updateCalculatedFields() {
		// The reading entity is recalculated first, so the value shown reflects the form's latest
		// edits bound to it.
		reading.recalc();
		view.setConsumptionFieldValue(reading.getFinalConsumption());
	}

}
