/*
 * Vaadin window for filtering survey days. init binds a VSurveyDays filter bean to a field group
 * and builds a bordered row with the dayFrom and act filters, followed by the search/clear
 * buttons. addSurveyDaysTable then creates the result table view and presenter on a fresh local
 * bus and appends the table below the buttons. Errors and infos go through the window manager, and
 * notifications show as tray notifications.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSurveyDays;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class SurveyDaysSearchViewImpl extends BaseViewWindowImpl implements SurveyDaysSearchView {
	
	private BeanFieldGroup<VSurveyDays> survayDaysFilterForm;
	private FieldCreator<VSurveyDays> survayDaysFilterFieldCreator;
	/**
	 * Null until addSurveyDaysTable runs; the manager view reads it through
	 * getSurveyDaysTableView.
	 */
	private SurveyDaysTableViewImpl surveyDaysTableViewImpl;

	public SurveyDaysSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(VSurveyDays survayDaysFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		this.initFormsAndFieldCreators(survayDaysFilterData, dataSourceMap);
		this.initLayout();
	}
	
	private void initFormsAndFieldCreators(VSurveyDays survayDaysFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		survayDaysFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSurveyDays.class, survayDaysFilterData);
		survayDaysFilterFieldCreator = new FieldCreator<>(VSurveyDays.class, survayDaysFilterForm, dataSourceMap, getPresenterEventBus(), 
				survayDaysFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered content is added to the window layout first, so the filters sit above the
		// buttons and above the table added later.
		getLayout().addComponent(content);
		
		Component dayFromField = survayDaysFilterFieldCreator.createComponentByPropertyID("dayFrom");
		Component activeField = survayDaysFilterFieldCreator.createComponentByPropertyID("act");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(dayFromField, activeField);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.addComponents(searchButtonsLayout);
		
		getLayout().addComponents(buttonsLayout);
	}
	
	@Override
	public SurveyDaysTablePresenter addSurveyDaysTable(ProxyData proxyData, VSurveyDays survayDaysFilterData) {
		// Each table gets its own bus, shared only by its view and presenter. The search view's
		// presenter bus is passed as the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		surveyDaysTableViewImpl = new SurveyDaysTableViewImpl(localEventBus, getProxy());
		SurveyDaysTablePresenter survayDaysTablePresenter = new SurveyDaysTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, surveyDaysTableViewImpl, survayDaysFilterData);
		// The table is appended to the window layout after the buttons, so it is the last
		// component.
		getLayout().addComponent(surveyDaysTableViewImpl.getLazyCustomTable());
		return survayDaysTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only dayFrom is cleared; act keeps whatever value it holds.
		survayDaysFilterForm.getField("dayFrom").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// nothing by default
	}

	@Override
	public Long getDayFromFieldValue() {
		// Expects the field value to be a String. A null, blank or non-numeric value makes the
		// Long constructor throw NumberFormatException, and a non-String value fails the cast.
		String id = (String) survayDaysFilterForm.getField("dayFrom").getValue();
		return new Long(id);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);		
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);		
	}

	public SurveyDaysTableViewImpl getSurveyDaysTableView() {
		return surveyDaysTableViewImpl;
	}

}
