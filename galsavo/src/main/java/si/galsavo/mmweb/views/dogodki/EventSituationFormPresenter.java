/*
 * Edits one EventSituation in a dialog and saves it. The constructor treats a null id as an
 * insert, sets the caption, defaults act to yes for new records, and hands the entity and the
 * lookup lists for the event and situation fields to the view. It then marks those two fields
 * required. On confirm, the entity goes to a server-side check-and-save. Success shows a notice,
 * closes the dialog and posts EventSituationWriteToDBSuccessEvent with the entity. A
 * CheckException is shown as a warning and the dialog stays open.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mm.entities.Ndogodek;
import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SituationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class EventSituationFormPresenter extends BasePresenter {

	private EventSituationFormView view;
	private EventSituation eventSituation;
	private boolean insertOperation;

	public EventSituationFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, EventSituationFormView view, EventSituation eventSituation) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.eventSituation = eventSituation;
		// Decided once here; nothing in this class changes it afterwards, even once the save has
		// run.
		this.insertOperation = eventSituation.getId() == null;
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are set on the entity before view.init binds it, so the form opens showing
		// them.
		setDefaultValues();
		
		// init must come before setRequiredFields, which marks fields that init creates.
		view.init(eventSituation, getDataSourceMap());
		
		setRequiredFields();
	}
	
	private String getViewCaption() {
		// The caption is the EVENT_SITUATIONS translation plus " - ", then INSERT_V or EDIT_V;
		// String.valueOf turns a null translation into the text "null".
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("EVENT_SITUATIONS"))).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Editing keeps the stored act value; only a new record with no act gets yes.
		if(!insertOperation) {
			return;
		}
		if(eventSituation.getAct() == null) {
			eventSituation.setAct(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * The keys match the view's "event" and "situation" property IDs. Events come from all
	 * Ndogodek entries ordered by opis, while situations are limited to Nnsituation rows whose akt
	 * is yes.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String,ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("event", new ListDataSource<Ndogodek>(getProxy().getEjbProxy().getSifranti().getAllEntries(Ndogodek.class, "opis", true), Ndogodek.class));
		dataSourceMap.put("situation", new ListDataSource<Nnsituation>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnsituation.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), Nnsituation.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setEventFieldInputRequired();
		view.setSituationFieldInputRequired();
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
		try {
			if(insertOperation) {
				// On insert the id is forced to null before the save call.
				eventSituation.setId(null);
			}
			getEjbProxy().getDogodki().checkAndInsertOrUpdateEventSituation(getProxy().getMarinaProxy(), eventSituation);
			// Notify, close and broadcast run only if the save throws no CheckException.
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new SituationEvents.EventSituationWriteToDBSuccessEvent().setEntity(eventSituation));
		} catch (CheckException e) {
			// The check message is shown as a warning and the dialog stays open for correction.
			view.showWarning(e.getMessage());
		}
	}

}
