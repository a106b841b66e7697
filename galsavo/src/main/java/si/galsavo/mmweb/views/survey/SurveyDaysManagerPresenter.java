/*
 * Extends the survey-days search screen with insert and edit actions. The superclass constructor
 * builds the filter form and table first, so init here can attach buttons to the table's
 * navigation bar. Selecting a table row reloads the full SurveyDays entity by id, enables Edit and
 * opens the form at once, while Insert opens the form on a fresh entity. After a successful save
 * the table returns to page one and the event is forwarded to the global bus.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.SurveyDays;
import si.galsavo.mm.entities.VSurveyDays;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SurveyDaysManagerPresenter extends SurveyDaysSearchPresenter {

	private SurveyDaysManagerView view;
	/**
	 * Null until a row is selected. Edit stays disabled while it is null, so the edit handler can
	 * read its id.
	 */
	private SurveyDays selectedSurveyDays;
	
	public SurveyDaysManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, SurveyDaysManagerView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertSurveyDaysButtonEnabled(true);
		view.setEditSurveyDaysButtonEnabled(Objects.nonNull(selectedSurveyDays));
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.InsertSurveyDaysEvent event) {
		view.showSurveyDaysFormView(new SurveyDays());
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.EditSurveyDaysEvent event) {
		showSurveyDaysFormViewFromSelectedObject();
	}
	
	private void showSurveyDaysFormViewFromSelectedObject() {
		SurveyDays survayDays = getEjbProxy().getUtils().findEntity(SurveyDays.class, selectedSurveyDays.getSurveyDaysId());
		view.showSurveyDaysFormView(survayDays);
	}

	@Subscribe
	public void handleEvent(SurveyDaysEvents.SurveyDaysWriteToDBSuccessEvent event) {
		getSurveyDaysTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom is true when the table's target class is VSurveyDays or a supertype of
		// it. Any other table, or a cleared selection, resets the selection to null.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VSurveyDays.class)) {
			VSurveyDays vSurveyDays = (VSurveyDays)event.getSelectedBean();
			selectedSurveyDays = getEjbProxy().getUtils().findEntity(SurveyDays.class, vSurveyDays.getSurveyDaysId());
		} else {
			selectedSurveyDays = null;
		}
		doActionOnSurveyDaysSelection();
	}

	private void doActionOnSurveyDaysSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedSurveyDays)) {
			showSurveyDaysFormViewFromSelectedObject();
		}
	}

}
