/*
 * Drives the detach dialog for an existing meter reading through the same AttachFormView used for
 * attach. The constructor rejects new readings, looks up the meter's unit, fills the end values
 * and builds the view. While the dialog is open, edits to convFactor recalculate the reading and
 * push the calculated end state and consumption to the view; edits to initialStateEnd refresh
 * consumption only. Confirm sends the reading to the backend detach check: a CheckException
 * becomes a warning, while success closes the window and posts ReadingWriteToDBSuccessEvent on the
 * global bus.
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
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class DetachFormPresenter extends BasePresenter {

	private AttachFormView view;
	private PlsReading reading;
	private boolean insertOperation;
	private SEnote mesUnit;
	/**
	 * Stays false until the constructor has finished init, so value-change events arriving before
	 * then do not trigger recalculation.
	 */
	private boolean viewInitialized = false;
	
	public DetachFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AttachFormView view, PlsReading reading) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.reading = reading;
		mesUnit = loadMesUnit(reading.getPlsMeterId());
		insertOperation = reading.isNewEntry();
		// Only existing readings can be detached, so past this check insertOperation is always
		// false.
		if(insertOperation){
			throw new IllegalArgumentException(getProxy().getTranslation("ERROR_DETACH_METER_NOT_ALLOWED"));
		}
		init();
		viewInitialized = true;
	}
	
	private SEnote loadMesUnit(Long plsMeterId) {
		if(plsMeterId!=null){
			PlsMeter plsMeter = getEjbProxy().getUtils().findEntity(PlsMeter.class, plsMeterId);
			if(plsMeter!=null){
				if(plsMeter.getIdEnota()!=null && !"".equals(plsMeter.getIdEnota())){
					return getEjbProxy().getUtils().findEntity(SEnote.class, plsMeter.getIdEnota());
				}
			}
		}
		return null;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
	    getEjbProxy().getPulsReadings().updateReadingStatus(getMarinaProxy(), reading);
		// End values are taken from the reading's current value and conversion factor before
		// view.init, so the form is built over a reading that already holds them.
		reading.setConvFactorMtr(reading.getCurrentConvFactor());
		reading.setValueEnd(reading.getCurrentValue());
		reading.setValueEndMtr(reading.getCurrentValue());
		//Note: here is initialStateEnd populated from initialStateEndCalc:
		reading.setInitialStateEnd(reading.getInitialStateEndCalc());
		view.init(reading, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabled();
		setFieldCaptions();
		// Focus goes to initialStateEnd through a DelayedEvent sent after 100 ms, handled at the
		// end of this class.
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}
	
	private void setFieldCaptions() {
		if(mesUnit!=null){
			view.setMesUnit(mesUnit.getIdEnota());
		}
	}
	
	private void setFieldsEnabled() {
		view.setFieldEnabled("status", false);
		view.setFieldEnabled("locked", false);
		view.setFieldEnabled("dtReadStart", false);
		view.setFieldEnabled("initialStateStart", false);
		view.setFieldEnabled("initialStateEnd", true);
		view.setFieldEnabled("convFactor", true);
		view.setFieldEnabled("idPrivez", false);
		view.setFieldEnabled("meterName", false);
		view.setFieldEnabled("consumption", false);
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		ListDataSource<Nnprivez> berthListDS = new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllEntries(Nnprivez.class, "NPriveza", true), Nnprivez.class);
		dataSourceMap.put("idPrivez", berthListDS);
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setFieldInputRequired("idPrivez");
	}

	private String getViewCaption() {
		return getProxy().getTranslation("DETACH_NS");
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event){
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event){
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try{
			tryToCheckAndDetachReading();
		}catch(CheckException e){
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndDetachReading() throws CheckException {
		// Passes false and the always-false insertOperation. If the check throws CheckException,
		// the notification, close and event below are skipped and the window stays open.
		getEjbProxy().getPulsReadings().checkAndDetachReading(getMarinaProxy(), reading, false, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		PulsEvents.ReadingWriteToDBSuccessEvent pulsReadingUpdateEvent = new PulsEvents.ReadingWriteToDBSuccessEvent();
		getGlobalEventBus().post(pulsReadingUpdateEvent.setEntity(reading).setInsert(insertOperation));
	}
	
	@Subscribe
	private void handlEvent(DelayedEvent event){
		view.focusByPropertyId("initialStateEnd");
	}
	
	@Subscribe
	private void handleEvent(FormFieldValueChangedEvent event){
		// For example, when the user changes convFactor, reading.recalc() runs and both the
		// calculated final state and consumption are refreshed. A change to initialStateEnd only
		// refreshes consumption, and changes to other properties are ignored.
		if(viewInitialized){
			if("convFactor".equals(event.getPropertyID())){
				updateCalculatedFieldsAll();
			} else if ("initialStateEnd".equals(event.getPropertyID())){
				updateConsumption();
			}
		}
	}

	private void updateConsumption() {
		view.setConsumptionFieldValue(reading.getFinalConsumption());
	}

	private void updateCalculatedFieldsAll() {
		// recalc runs before the getters below, so the values they read reflect the recalculation.
		reading.recalc();
		view.setFinalMesUnitFieldValue(reading.getInitialStateEndCalc());
		updateConsumption();
	}
	
}
