/*
 * Drives the dialog that creates or edits one PlsMeter. The constructor fills the view with the
 * meter, its choice lists and a caption, then reacts to button, dialog and field-change events
 * delivered through Guava's EventBus. Confirming may first run a controller-version test; if the
 * test fails, the user is asked whether to save anyway, and the answer arrives later as a
 * DialogButtonClickedEvent tagged QUESTION_SAVE_ANYWAY. A successful save closes the window and
 * posts MeterWriteToDBSuccessEvent on the global bus. Field values are read from the same meter
 * object that was handed to the view.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.ejb.puls.PulsEJB;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.SEnote;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class MeterFormPresenter extends BasePresenter{
	
	/**
	 * Sender id of the save-anyway question; it is how handleEvent(DialogButtonClickedEvent)
	 * recognises the answer to its own question and ignores other dialogs.
	 */
	private static final String QUESTION_SAVE_ANYWAY = "QUESTION_SAVE_ANYWAY";
	private MeterFormView view;
	private PlsMeter meter;
	/**
	 * Fixed at construction from meter.isNewEntry(). It picks the caption text and tells both the
	 * save call and the success event whether this was an insert.
	 */
	private boolean insertOperation;
	/**
	 * Stays false until view.init has built the form, so any field-change event that arrives
	 * before then is ignored.
	 */
	private boolean viewInitialized = false;

	public MeterFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, MeterFormView view,
			PlsMeter meter) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.meter = meter;
		this.insertOperation = meter.isNewEntry();
		this.viewInitialized = false;
		init();
	}
	
	/**
	 * Order matters: setFieldInputRequired, setFieldEnabled and setMesUnit look fields up by
	 * property id, so they can only run after view.init. The 100 ms DelayedEvent comes back later
	 * to focus the meter type field.
	 */
	private void init(){
		view.setViewCaption(getViewCaption());
		view.init(meter, getDataSourceMap());
		viewInitialized = true;
		setRequiredFields();
		updateEnabledFields();
		updateValues();
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}
	
	private void updateValues() {
		// Looks the unit up by id so the view can append it to the initial-state caption; a null
		// id passes null, which restores the plain caption.
		view.setMesUnit(meter.getIdEnota() != null ? getEjbProxy().getUtils().findEntity(SEnote.class, meter.getIdEnota()) : null);
	}

	@SuppressWarnings("unchecked")
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// Keys are form property ids. Type and phase lists are built from localized enum values,
		// while berths and units come from code tables through getAllEntries.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nprikljSifra", new ListDataSource<NameValueData>(Npriklj.NprikljType.getAvailableTypes(getMarinaProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("phaseCount", new ListDataSource<NameValueData>(PlsMeter.PhaseType.getAvailableTypes(getMarinaProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("idPrivez", new ListDataSource<Nnprivez>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnprivez.class, "NPriveza", true), Nnprivez.class));
		dataSourceMap.put("idEnota", new ListDataSource<SEnote>(getProxy().getEjbProxy().getSifranti().getAllEntries(SEnote.class, "idEnota", true), SEnote.class));
		return dataSourceMap;
	}

	/**
	 * Marks these seven fields as required in the view; this presenter does not itself check them
	 * before saving.
	 */
	private void setRequiredFields() {
		view.setFieldInputRequired("ip");
		view.setFieldInputRequired("port");
		view.setFieldInputRequired("deviceAddress");
		view.setFieldInputRequired("idPrivez");
		view.setFieldInputRequired("name");
		view.setFieldInputRequired("meterNumber");
		view.setFieldInputRequired("nprikljSifra");
	}
	
	/**
	 * For a new meter the caption is the METER_NS translation, then " - ", then the INSERT_V
	 * translation; otherwise EDIT_V is used instead.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("METER_NS") + " - ";
		if(insertOperation){
			caption +=  getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event){
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event){
		doActionOnButtonConfirmClick();
	}

	/**
	 * A CheckException from the save is shown as a warning. Because saveMeter throws before
	 * closeView, the window stays open and the user can correct the input and confirm again.
	 */
	private void doActionOnButtonConfirmClick() {
		try{
			tryToCheckAndInsertOrUpdateMeter();
		}catch(CheckException e){
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * With testBeforeSave set, the controller version is queried first. A false status stops here
	 * with a question, and the save then happens only if the user answers Yes. Without the flag,
	 * the meter is saved directly.
	 */
	private void tryToCheckAndInsertOrUpdateMeter() throws CheckException {
		if(meter.getTestBeforeSave()){
			PulsEJB.RequestResult versionResponse = getEjbProxy().getPuls().getControllerVersion(meter);
			if(!versionResponse.getStatus()){
				view.showQuestion(QUESTION_SAVE_ANYWAY, 
						getProxy().getTranslation("METER_TEST_FAILED_WITH_ERROR_SAVE_ANYWAY", versionResponse.getResponse()));
			}else{
				saveMeter();
			}
		}else{
			saveMeter();
		}
	}

	/**
	 * Notification, closing and the success event happen only after the EJB call returns without
	 * throwing; the event carries the same meter object and the insert flag.
	 */
	private void saveMeter() throws CheckException {
		getEjbProxy().getPuls().checkAndInsertOrUpdateMeter(getMarinaProxy(), meter, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new PulsEvents.MeterWriteToDBSuccessEvent().setEntity(meter).setInsert(insertOperation));
	}
	
	@Subscribe
	private void handlEvent(DelayedEvent event) {
		view.focusByPropertyId("nprikljSifra");
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event){
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), QUESTION_SAVE_ANYWAY)){
			if (event.getDialogButtonType().isYes()) {
				try {
					saveMeter();
				}catch (Exception e) {
					view.showError(e.getMessage());
				}
			}else if(event.getDialogButtonType().isNo()) {
				view.closeView();
			}
		}
	}

	@Subscribe
	private void handleEvent(FormFieldValueChangedEvent event) {
		if(viewInitialized){
			if("nprikljSifra".equals(event.getPropertyID())){
				updateEnabledFields();
			}
			if("idEnota".equals(event.getPropertyID())){
				view.setMesUnit(meter.getIdEnota() != null ? getEjbProxy().getUtils().findEntity(SEnote.class, meter.getIdEnota()) : null);
			}
		}
	}

	/**
	 * The WATER code disables amperage and phase count; any other code, including null, enables
	 * them.
	 */
	private void updateEnabledFields() {
		if(Npriklj.NprikljType.WATER.getCode().equals(meter.getNprikljSifra())){
			view.setFieldEnabled("amperage", false);
			view.setFieldEnabled("phaseCount", false);
		}else{
			view.setFieldEnabled("amperage", true);
			view.setFieldEnabled("phaseCount", true);
		}
	}

}
