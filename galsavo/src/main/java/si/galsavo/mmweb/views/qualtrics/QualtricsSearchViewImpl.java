/*
 * Builds the survey management window as a Vaadin layout. It has a bordered filter form bound to a
 * VSurveyEvents bean, a row of search, clear and process buttons, and the lazy results table below
 * them. QualtricsSearchPresenter calls init first, then the visibility setters, then
 * addQualtricsTable. That order is required because the form, the field creator and
 * processSurveysButton only exist after init. The buttons post their events on the presenter bus
 * and do not call the presenter directly. The same filter bean is shared by the form and the table
 * presenter, so a search reads whatever the user last typed.
 */
package si.galsavo.mmweb.views.qualtrics;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window holding the survey filter form, search and process buttons and the lazy results table.
 */
public class QualtricsSearchViewImpl extends BaseViewWindowImpl implements QualtricsSearchView {

	/**
	 * Null until init runs, so clearAllFormFields and setOwnerFieldEnabled fail if they are called
	 * earlier.
	 */
	private BeanFieldGroup<VSurveyEvents> surveyEventsFilterForm;
	private FieldCreator<VSurveyEvents> surveyEventsFilterFieldCreator;
	/**
	 * Built in initLayout. Clicking it posts ProcessSurveyEventsEvent on the presenter bus, where
	 * QualtricsSearchPresenter processes the surveys and searches again.
	 */
	private NormalButton processSurveysButton;
	
	public QualtricsSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(VSurveyEvents surveyEventsFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout asks it to build each component.
		initFormsAndFieldCreators(surveyEventsFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSurveyEvents surveyEventsFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form binds directly to the filter bean, so edits change the object the table
		// searches with.
		surveyEventsFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSurveyEvents.class, surveyEventsFilterData);
		surveyEventsFilterFieldCreator = new FieldCreator<VSurveyEvents>(VSurveyEvents.class, surveyEventsFilterForm,
				dataSourceMap, getPresenterEventBus(), surveyEventsFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(
				getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		//components
		Component dateFromField = surveyEventsFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = surveyEventsFilterFieldCreator.createComponentByPropertyID("dateTo");
		Component ownerField = surveyEventsFilterFieldCreator.createComponentByPropertyID("owner");
		Component boatField = surveyEventsFilterFieldCreator.createComponentByPropertyID("boat");
		// This field takes its choices from the map entry the presenter stored under the same
		// "surveyType" key.
		Component typeField = surveyEventsFilterFieldCreator.createComponentByPropertyID("surveyType");
		Component completedField = surveyEventsFilterFieldCreator.createComponentByPropertyID("completed");

		//filters layout
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(dateFromField, dateToField, 
				ownerField, boatField, typeField);
		
		// A second row holds only the completed filter, placed under the five main filters.
		HorizontalLayout filtersLayout1 = new HorizontalLayout();
		filtersLayout1.setSpacing(true);
		filtersLayout1.addComponents(completedField);
		
		content.addComponent(filtersLayout);
		content.addComponent(filtersLayout1);
		
		//buttons layout
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Its search and clear buttons share the presenter bus, where QualtricsSearchPresenter
		// subscribes to ButtonSearchClickedEvent and ButtonClearClickedEvent.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		processSurveysButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("PROCESS_SURVEYS"), 
				new SurveyDaysEvents.ProcessSurveyEventsEvent());
		buttonsLayout.addComponents(searchButtonsLayout, processSurveysButton);
		
		// The buttons go into the window layout rather than the bordered content, so they sit
		// outside the filter border.
		getLayout().addComponents(buttonsLayout);
	}
	
	@Override
	public QualtricsTablePresenter addQualtricsTable(ProxyData proxyData, VSurveyEvents surveyEventsFilterData) {
		// The table gets its own bus, so its internal events stay off this window's bus while the
		// presenter still sees the outer one.
		EventBus localEventBus = new EventBus();
		QualtricsTableViewImpl qualtricsTableViewImpl = new QualtricsTableViewImpl(localEventBus, getProxy());
		// The presenter bus is passed as the table presenter's global bus and the new local bus as
		// its own bus.
		QualtricsTablePresenter qualtricsTablePresenter = new QualtricsTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, qualtricsTableViewImpl, surveyEventsFilterData);
		// Added after the buttons, so the table sits below the filters.
		getLayout().addComponent(qualtricsTableViewImpl.getLazyCustomTable());
		return qualtricsTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the dates are cleared; owner, boat, type and completed keep their values.
		surveyEventsFilterForm.getField("dateFrom").setValue(null);
		surveyEventsFilterForm.getField("dateTo").setValue(null);
	}                                                                                    
	
	@Override
	public void setProcessSurveysButtonButtonVisible(boolean visible) {
		processSurveysButton.setVisible(visible);
	}
	
	@Override
	public void setOwnerFieldEnabled(boolean enabled) {
		// Requires the owner field to be bound, which happens in initLayout, so this must run
		// after init.
		surveyEventsFilterForm.getField("owner").setEnabled(enabled);
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void showError(String message) {
		// The window manager receives the presenter bus, so the error popup is tied to this
		// window's events.
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);		
	}

	@Override
	public void showNotification(String notification) {
		// Vaadin shows this at once as a small tray message that needs no confirmation.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);		
	}

	public void setDateFromValue(LocalDate date) {
	
	}

}
