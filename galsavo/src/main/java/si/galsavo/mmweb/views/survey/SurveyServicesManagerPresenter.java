/*
 * Extends the services search screen into a manager that adds insert and edit buttons to the
 * table, tracks the selected row and opens the form dialog for new or selected records. The
 * superclass constructor has already asked the view to add the table when init runs, so initView
 * can attach the buttons to it. selectedSurveyServices is the shared state: a table selection sets
 * it from a fresh load, and it decides whether edit is enabled and what the form gets.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SurveyServicesManagerPresenter extends SurveyServicesSearchPresenter {

	private SurveyServicesManagerView view;

	private SurveyServices surveyServicesFilterData;
	private SurveyServices selectedSurveyServices;
	
	public SurveyServicesManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			SurveyServicesManagerView view, SurveyServices surveyServicesFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.surveyServicesFilterData = surveyServicesFilterData;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertSurveyServicesButtonEnabled(true);
		// Edit stays disabled without a selection, which keeps the edit handler from reaching a
		// null selectedSurveyServices.
		view.setEditSurveyServicesButtonEnabled(Objects.nonNull(selectedSurveyServices));
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.InsertSurveyServicesEvent event) {
		view.showSurveyServicesFormView(new SurveyServices());
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.EditSurveyServicesEvent event) {
		showSurveyServicesFormViewFromSelectedObject();
	}
	
	private void showSurveyServicesFormViewFromSelectedObject() {
		// Reloads the entity by id, so the form gets a freshly loaded object rather than the table
		// row's bean.
		SurveyServices survayServices = getEjbProxy().getUtils().findEntity(SurveyServices.class, selectedSurveyServices.getSurveyServicesId());
		view.showSurveyServicesFormView(survayServices);
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.SurveyServicesWriteToDBSuccessEvent event) {
		// Refreshes the table from the first page after a save, then forwards the same event on
		// the global bus.
		getSurveyServicesTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null bean whose target class is SurveyServices or a supertype counts as a
		// selection; anything else clears it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(SurveyServices.class)) {
			SurveyServices vSurveyServices = (SurveyServices) event.getSelectedBean();
			selectedSurveyServices = getEjbProxy().getUtils().findEntity(SurveyServices.class, vSurveyServices.getSurveyServicesId());
		} else {
			selectedSurveyServices = null;
		}
		doActionOnSurveyServicesSelection();
	}
	
	private void doActionOnSurveyServicesSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedSurveyServices)) {
			// Selecting a row enables edit and also opens the form straight away.
			showSurveyServicesFormViewFromSelectedObject();
		}
	}
}
