/*
 * Builds a Vaadin window for filtering survey services. init binds the given filter bean to a
 * form, creates the survey-days and service filter fields, and lays them out above the search
 * buttons. The same filter bean object is later handed to the table presenter made by
 * addSurveyServicesTable. clearAllFormFields and getSurveyDaysIdFieldValue read the form that init
 * creates, so init must run first. Errors and info go through the window manager on the presenter
 * event bus, while notifications use Vaadin's tray notification.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class SurveyServicesSearchViewImpl extends BaseViewWindowImpl implements SurveyServicesSearchView {

	private BeanFieldGroup<SurveyServices> surveyServicesFilterForm;
	private FieldCreator<SurveyServices> surveyServicesFilterFieldCreator;
	private SurveyServicesTableViewImpl surveyServicesTableViewImpl;

	public SurveyServicesSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SurveyServices survayServicesFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because initLayout asks the
		// field creator for the filter components.
		initFormsAndFieldCreators(survayServicesFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(SurveyServices survayServicesFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the caller's filter bean. The field creator then builds its fields
		// from this form, the data source map and the presenter bus.
		surveyServicesFilterForm = getProxy().getWebUtilityManager().createFormForBean(SurveyServices.class, survayServicesFilterData);
		surveyServicesFilterFieldCreator =
				new FieldCreator<>(SurveyServices.class, surveyServicesFilterForm, dataSourceMap, getPresenterEventBus(),
						survayServicesFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// Only the filter fields go inside this bordered box. The buttons are added to the window
		// layout after it, outside the border.
		getLayout().addComponent(content);

		Component surveyDaysIdField = surveyServicesFilterFieldCreator.createComponentByPropertyID("surveyDaysId");
		Component serviceField = surveyServicesFilterFieldCreator.createComponentByPropertyID("service");

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(surveyDaysIdField, serviceField);
		content.addComponent(filtersLayout);

		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The search buttons receive the presenter event bus and locale, and their events go out
		// on that bus.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.addComponents(searchButtonsLayout);

		getLayout().addComponents(buttonsLayout);
	}

	@Override
	public SurveyServicesTablePresenter addSurveyServicesTable(ProxyData proxyData, SurveyServices survayServicesFilterData) {
		// Each table gets its own private bus, shared by the table view and its presenter. The
		// window's presenter bus is passed to the presenter as its global bus.
		EventBus localEventBus = new EventBus();
		// Each call overwrites this field and appends another table to the window layout.
		// getSurveyServicesTableView therefore returns the table from the latest call.
		surveyServicesTableViewImpl = new SurveyServicesTableViewImpl(localEventBus, getProxy());
		SurveyServicesTablePresenter survayServicesTablePresenter =
				new SurveyServicesTablePresenter(getPresenterEventBus(), localEventBus, proxyData, surveyServicesTableViewImpl, survayServicesFilterData);
		// Appended after the buttons row, so the table appears below the search buttons.
		getLayout().addComponent(surveyServicesTableViewImpl.getLazyCustomTable());
		return survayServicesTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Sets the bound survey-days field to null.
		surveyServicesFilterForm.getField("surveyDaysId").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public Long getSurveyDaysIdFieldValue() {
		// The cast expects the field to hold a String. For example, "42" becomes 42L. Text that is
		// not a number makes the Long constructor throw NumberFormatException.
		String id = (String)surveyServicesFilterForm.getField("surveyDaysId").getValue();
		if (id == null) {
			return null;
		}
		return new Long(id);
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	/**
	 * Returns null until addSurveyServicesTable has been called.
	 */
	public SurveyServicesTableViewImpl getSurveyServicesTableView() {
		return surveyServicesTableViewImpl;
	}
}
