/*
 * Builds a search window for SurveySend records: a bordered filter area with the survey-days and
 * survey-type fields, a row of search buttons, and, once the presenter asks for it, a lazily
 * loaded result table below them. init must run before any field accessor, because the
 * BeanFieldGroup and FieldCreator are built there and the layout reads from them. Filter fields
 * are bound to the bean passed to init. Button and table events go out on the presenter bus.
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
import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class SurveySendSearchViewImpl extends BaseViewWindowImpl implements SurveySendSearchView {

	/**
	 * Bound to the filter bean from init, and null until init has run.
	 */
	private BeanFieldGroup<SurveySend> surveySendFilterForm;
	private FieldCreator<SurveySend> surveySendFilterFieldCreator;
	private SurveySendTableViewImpl surveySendTableViewImpl;

	public SurveySendSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SurveySend survaySendFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form comes first because initLayout builds its components from the field creator.
		initFormsAndFieldCreators(survaySendFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(SurveySend survaySendFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		surveySendFilterForm = getProxy().getWebUtilityManager().createFormForBean(SurveySend.class, survaySendFilterData);
		surveySendFilterFieldCreator = new FieldCreator<>(SurveySend.class, surveySendFilterForm, dataSourceMap, getPresenterEventBus(), survaySendFilterData,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered box holds only the filters. The buttons and the table are added to the
		// window layout after it, so they sit outside the border.
		getLayout().addComponent(content);

		Component surveyDaysIdField = surveySendFilterFieldCreator.createComponentByPropertyID("surveyDaysId");
		Component surveyTypeField = surveySendFilterFieldCreator.createComponentByPropertyID("surveyType");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(surveyDaysIdField, surveyTypeField);
		content.addComponent(filtersLayout);

		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// SearchButtonsLayout gets the presenter bus, so its clicks reach the presenter as events
		// rather than through this class.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.addComponents(searchButtonsLayout);
		getLayout().addComponents(buttonsLayout);
	}

	@Override
	public SurveySendTablePresenter addSurveySendTable(ProxyData proxyData, SurveySend survaySendFilterData) {
		// A fresh bus per table keeps the table's own events between this table view and its
		// presenter. The presenter also gets this window's presenter bus as its outer bus.
		EventBus localEventBus = new EventBus();
		surveySendTableViewImpl = new SurveySendTableViewImpl(localEventBus, getProxy());
		SurveySendTablePresenter survaySendTablePresenter = new SurveySendTablePresenter(getPresenterEventBus(), localEventBus, proxyData, surveySendTableViewImpl, survaySendFilterData);
		// Appended last, so the table appears under the search buttons.
		getLayout().addComponent(surveySendTableViewImpl.getLazyCustomTable());
		return survaySendTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		surveySendFilterForm.getField("surveyDaysId").setValue(null);
	}

	@Override
	public Long getSurveyDaysIdFieldValue() {
		// The field value is cast to String. A null value gives null; otherwise the Long
		// constructor parses it, so "42" becomes 42L and a non-numeric text throws
		// NumberFormatException.
		String id = (String) surveySendFilterForm.getField("surveyDaysId").getValue();
		if (id == null) {
			return null;
		}
		return new Long(id);
	}
	
	@Override
	public void showResultsOnSearch() {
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
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}
	
	/**
	 * Null until addSurveySendTable has been called.
	 */
	public SurveySendTableViewImpl getSurveySendTableView() {
		return surveySendTableViewImpl;
	}
}
