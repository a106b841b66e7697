/*
 * Drives the motor type list window: on construction it sets the caption, has the view build a
 * paged table and run a first search, then adds insert and edit buttons. It tracks the row picked
 * in the table, enables edit only while one is picked, and opens the form window for a new bean or
 * for a fresh load of the picked row. After a save or delete event it reloads the table from page
 * one and passes the event on to the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MotorTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class MotorTypeManagerPresenter extends BasePresenter {
	
	private MotorTypeManagerView view;
	
	private NntipMotorja nntipMotorjaFilterData;
	private MotorTypeTablePresenter motorTypeTablePresenter;
	
	private NntipMotorja selectedNntipMotorja;
	
	public MotorTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			MotorTypeManagerView view, NntipMotorja nntipMotorjaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nntipMotorjaFilterData = nntipMotorjaFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("MOTOR_TYPES"));		
		
		// The table must exist before addButtons, which hangs the buttons on its page navigation,
		// and the buttons before setFieldsEnabledOrDisabled, which enables them.
		motorTypeTablePresenter = view.addMotorTypeTable(getProxy(), nntipMotorjaFilterData);
		motorTypeTablePresenter.goToFirstPageAndSearch();
		
		view.addButtons();
		
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertMotorTypeButtonEnabled(true);
		view.setEditMotorTypeButtonEnabled(selectedNntipMotorja != null);
	}
	
	@Subscribe
	public void handleEvent(MotorTypeEvents.InsertMotorTypeEvent event) {
		NntipMotorja newMotorType = new NntipMotorja();
		view.showMotorTypeFormView(newMotorType);
	}
	
	@Subscribe
	public void handleEvent(MotorTypeEvents.EditMotorTypeEvent event) {
		showMotorTypeFormViewFromSelectedObject();
	}
	
	private void showMotorTypeFormViewFromSelectedObject() {
		// Reloads the entity by the selected row's sifra instead of handing the table bean to the
		// form; selectedNntipMotorja must be non-null here, and the edit button is enabled only
		// while it is.
		NntipMotorja nntipMotorja = getEjbProxy().getUtils().findEntity(NntipMotorja.class, selectedNntipMotorja.getSifra());
		view.showMotorTypeFormView(nntipMotorja);
	}
	
	@Subscribe
	public void handleEvent(MotorTypeEvents.MotorTypeWriteToDBSuccessEvent event) {
		motorTypeTablePresenter.goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(MotorTypeEvents.MotorTypeDeleteFromDBSuccessEvent event) {
		motorTypeTablePresenter.goToFirstPageAndSearch();
		selectedNntipMotorja = null;
		setFieldsEnabledOrDisabled();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	@SuppressWarnings("unchecked")
	public void handleEvent(TableSelectionChangedEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NntipMotorja.class)) {
			selectedNntipMotorja = (NntipMotorja) event.getSelectedBean();
		} else {
			selectedNntipMotorja = null;
		}
		
		setFieldsEnabledOrDisabled();
		if(selectedNntipMotorja != null) {
			showMotorTypeFormViewFromSelectedObject();
		}
	}

}
