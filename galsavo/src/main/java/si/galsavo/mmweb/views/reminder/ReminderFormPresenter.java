/*
 * Drives the window for adding or editing one reminder (Opomini). The first constructor starts an
 * insert with a fresh entity for a given customer id, and the second loads an existing reminder by
 * id for update. Both hand the entity and the letter-type list to the view, mark the two fields
 * required, and then wait for the confirm or cancel event. On confirm the entity is checked and
 * saved through the reminder service, and success is announced on the global bus.
 */
package si.galsavo.mmweb.views.reminder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Npismo;
import si.galsavo.mm.entities.Opomini;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReminderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ReminderFormPresenter extends BasePresenter {

	private ReminderFormView view;
	
	private Opomini opomini;
	/**
	 * True for a new reminder and false when editing; on confirm it picks insert or update.
	 */
	private boolean insertOperation;
	
	public ReminderFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReminderFormView view, Long idKupca) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.insertOperation = true;
		this.opomini = new Opomini();
		this.opomini.setIdKupca(idKupca);
		view.setViewCaption(getProxy().getTranslation("REMINDER_NS") + " - " + getProxy().getTranslation("INSERT_V"));
		init();
	}
	
	public ReminderFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReminderFormView view, Long idOpomini, boolean update) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.insertOperation = false;
		this.opomini = getEjbProxy().getEntityManager().find(Opomini.class, idOpomini);
		view.setViewCaption(getProxy().getTranslation("REMINDER_NS") + " - " + getProxy().getTranslation("EDIT_V"));
		init();
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		// All Npismo entries, requested with opis and true, back the npismo field; the map key
		// matches the property id the view creates.
		ListDataSource<Npismo> npismoDS = new ListDataSource<Npismo>(getProxy().getEjbProxy().getSifranti().getAllEntries(Npismo.class, "opis", true), Npismo.class);
		dataSourceMap.put("npismo", npismoDS);
		return dataSourceMap;
	}
	
	private void init() {
		view.init(opomini, getDataSourceMap());
		// Must follow view.init, because marking fields required looks them up in the form that
		// init creates.
		setRequiredFields();
	}
	
	private void setRequiredFields() {
		view.setNpismoFieldInputRequired();
		view.setTekstFieldInputRequired();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private boolean doActionOnButtonConfirmClick() {
		try {
			if (insertOperation) {
				// Clears the id so the insert never carries a key left on the entity.
				opomini.setIdOpomini(null);
				getEjbProxy().getReminder().checkAndInsertOpomini(getMarinaProxy(), opomini);
			} else {
				getEjbProxy().getReminder().checkAndUpdateOpomini(getMarinaProxy(), opomini);
			}
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new ReminderEvents.ReminderWriteToDBSuccessEvent().setEntity(opomini));
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		} 
	}
}
