/*
 * Drives the attach dialog for a new meter reading. The constructor rejects readings that are not
 * new, looks up the meter's measurement unit, fills the reading's start values from its current
 * values and builds the view. On confirm the reading goes to the backend check and insert. A
 * CheckException is shown as a warning and leaves the window open; success closes the window and
 * posts ReadingWriteToDBSuccessEvent on the global bus. Cancel only closes the view.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Date;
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

public class AttachFormPresenter extends BasePresenter {

	private AttachFormView view;
	private PlsReading reading;
	private boolean insertOperation;
	private SEnote mesUnit;
	
	public AttachFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AttachFormView view, PlsReading reading) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.reading = reading;
		mesUnit = loadMesUnit(reading.getPlsMeterId());
		insertOperation = reading.isNewEntry();
		// Only new readings can be attached, so after this check insertOperation is always true
		// and every save below goes out as an insert.
		if(!insertOperation){
			throw new IllegalArgumentException(getProxy().getTranslation("ERROR_ATTACH_METER_EDIT_NOT_ALLOWED"));
		}
		init();
	}
	
	/**
	 * Returns null when the meter id is null, when the meter is not found, or when its unit id is
	 * null or empty; setFieldCaptions then leaves the caption unchanged.
	 */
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
		// the reading runs from its attach: the readings export finds it by this start
		reading.setDtReadStart(new Date());
		// The start values are copied from the reading's current and meter values before
		// view.init, so the form is built over a reading that already holds them. convFactorMtr
		// takes the factor set just before it, so the order of these two setters matters.
		reading.setInitialStateStart(reading.getInitialStateMtr());
		reading.setValueStart(reading.getCurrentValue());
		reading.setValueStartMtr(reading.getCurrentValue());
		reading.setConvFactor(reading.getCurrentConvFactor());
		reading.setConvFactorMtr(reading.getConvFactor());
		view.init(reading, getDataSourceMap());
		// These three calls look fields up in the form that view.init just created, so they must
		// stay after it.
		setRequiredFields();
		setFieldsEnabled();
		setFieldCaptions();
		// Focus is not set directly: a DelayedEvent is sent through the view after 100 ms, and the
		// handler at the end of this class focuses initialStateStart.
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
		view.setFieldEnabled("convFactor", true);
		view.setFieldEnabled("meterName", false);
		view.setFieldEnabled("initialStateStart", true);
		view.setFieldEnabled("idPrivez", true);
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
		return getProxy().getTranslation("ATTACH_NS");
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
			tryToCheckAndInsertOrUpdateReading();
		}catch(CheckException e){
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateReading() throws CheckException {
		// The backend call comes first. If it throws CheckException, nothing below runs and the
		// window stays open with the warning shown by doActionOnButtonConfirmClick.
		getEjbProxy().getPulsReadings().checkAndInsertReading(getMarinaProxy(), reading, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		PulsEvents.ReadingWriteToDBSuccessEvent pulsReadingUpdateEvent = new PulsEvents.ReadingWriteToDBSuccessEvent();
		getGlobalEventBus().post(pulsReadingUpdateEvent.setEntity(reading).setInsert(insertOperation));
	}
	
	@Subscribe
	private void handlEvent(DelayedEvent event){
		view.focusByPropertyId("initialStateStart");
	}
}
