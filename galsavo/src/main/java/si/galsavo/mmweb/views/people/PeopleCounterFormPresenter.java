/*
 * Runs the form for adding or editing one people-counter record. Insert mode is fixed in the
 * constructor by whether the entity has no ID and drives the caption, the defaults and the save.
 * init fills defaults into the entity before the view binds it, then shows the boat name looked up
 * from the vessel ID. Picking a vessel in the search window writes its ID into the entity and
 * refreshes the name. Confirm saves through the backend, closes the form and posts a global
 * success event, while a CheckException keeps the form open with a warning.
 */
package si.galsavo.mmweb.views.people;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.PeopleCounter;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PeopleCounterEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonVesselClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class PeopleCounterFormPresenter extends BasePresenter {
	
	private PeopleCounterFormView view;
	
	private PeopleCounter peopleCounter;
	private boolean insertOperation;

	public PeopleCounterFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PeopleCounterFormView view, PeopleCounter peopleCounter) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.peopleCounter = peopleCounter;
		// Decided once; later changes to the entity's ID do not switch the mode.
		this.insertOperation = peopleCounter.getId() == null;
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults go into the entity before view.init binds it, so the new fields start with
		// them.
		setDefaultValues();
		view.init(peopleCounter, null);
		// The boat name setter looks its field up in the form that view.init builds, so these
		// steps must follow init.
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("COUNTER_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		
		if(peopleCounter.getOnDate() == null){
			// A new record defaults to the database's current time, not the client's.
			peopleCounter.setOnDate(getEjbProxy().getUtils().getCurrentDBLocalDateTime());
		}
		
		if(peopleCounter.getActive() == null) {
			peopleCounter.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void setCalculatedValues() {
		if(peopleCounter.getIdPlovila() != null){
			Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, peopleCounter.getIdPlovila());
			// A vessel ID with no matching Plovila clears the name instead of failing.
			view.setBoatNameFieldValue(plovila == null ? null : plovila.getIme());
		}else{
			view.setBoatNameFieldValue(null);
		}
	}
	
	private void setRequiredFields() {
		view.setOnDateFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setBoatNameFieldEnabled(false);
	}
	
	@Subscribe
	public void handleEvent(ButtonVesselClickedEvent event) {
		view.showVesselOwnerSearchView(new VKupciPlovila());
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		Object selectedBean = event.getSelectedBean();
		// Rows of other bean types, or a click with no selected bean, are ignored.
		if(selectedBean != null && selectedBean.getClass().isAssignableFrom(VKupciPlovila.class)){
			doActionOnBoatSelect((VKupciPlovila) selectedBean);
		}
	}
	
	private void doActionOnBoatSelect(VKupciPlovila vKupciPlovila) {
		peopleCounter.setIdPlovila(vKupciPlovila.getPlovilaId());
		setCalculatedValues();
		view.closeVesselOwnerSearchView();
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
				// Cleared on every confirm in insert mode, so a retry after a CheckException is
				// still sent without an ID.
				peopleCounter.setId(null);
			}
			
			getEjbProxy().getPeopleCounter().checkAndInsertOrUpdatePeopleCounter(getMarinaProxy(), peopleCounter);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted after the form closes; PeopleCounterManagerPresenter listens for this event
			// and reruns its search from the first page.
			getGlobalEventBus().post(new PeopleCounterEvents.PeopleCounterWriteToDBSuccessEvent().setEntity(peopleCounter));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

}
