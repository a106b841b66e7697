/*
 * Vaadin window with a filter form over NnactivityType and a lazily paged results table. init
 * binds the filter bean and lays out opis, interniOpis and akt in one row above the search
 * buttons. addActivityTypeTable then appends the table below them. The table view and its
 * presenter share a private event bus, and this window's presenter bus is passed to the table
 * presenter as its outer bus.
 */
package si.galsavo.mmweb.views.activity;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActivityTypeCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ActivityTypeSearchViewImpl extends BaseViewWindowImpl implements ActivityTypeSearchView {

	private BeanFieldGroup<NnactivityType> activityTypeFilterForm;
	private FieldCreator<NnactivityType> activityTypeFilterFieldCreator;
	/**
	 * Null until addActivityTypeTable runs, so getActivityTypeTableView depends on that call
	 * having been made.
	 */
	private ActivityTypeTableViewImpl activityTypeTableViewImpl;
	
	public ActivityTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NnactivityType activityTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(activityTypeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NnactivityType activityTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		activityTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(NnactivityType.class, activityTypeFilterData);
		activityTypeFilterFieldCreator = new FieldCreator<>(NnactivityType.class, activityTypeFilterForm, dataSourceMap, getPresenterEventBus(),
				activityTypeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Three columns and one row, with one filter field per column.
		GridLayout contentGrid = new GridLayout(3, 1);
		contentGrid.setSpacing(true);

		Component opisField = activityTypeFilterFieldCreator.createComponentByPropertyID("opis", true);
		Component interniOpisField = activityTypeFilterFieldCreator.createComponentByPropertyID("interniOpis", true);
		Component aktField = activityTypeFilterFieldCreator.createComponentByPropertyID("akt", true);
		
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		contentGrid.addComponent(aktField, 2, row);
		contentGrid.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(
				contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));

		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public ActivityTypeTablePresenter addActivityTypeTable(ProxyData proxyData, NnactivityType activityTypeFilterData) {
		// A fresh bus for each table keeps the table's internal events apart from this window's
		// presenter bus.
		EventBus localEventBus = new EventBus();
		activityTypeTableViewImpl = new ActivityTypeTableViewImpl(localEventBus, getProxy());
		// The last argument sets the number of rows shown per page.
		ActivityTypeTablePresenter activityTypeTablePresenter = new ActivityTypeTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, activityTypeTableViewImpl, activityTypeFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Row styling is set on the inner table after the presenter has configured the view.
		activityTypeTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActivityTypeCellStyleGenerator());
		// Added after the filter grid and search buttons from init, so the table sits below them;
		// init must run first for that order.
		getLayout().addComponent(activityTypeTableViewImpl.getLazyCustomTable());
		
		return activityTypeTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only these three fields are on the form, so any new filter field must also be cleared
		// here.
		activityTypeFilterForm.getField("opis").setValue(null);
		activityTypeFilterForm.getField("interniOpis").setValue(null);
		activityTypeFilterForm.getField("akt").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		//nothing to do here
	}
	
	public ActivityTypeTableViewImpl getActivityTypeTableView() {
		return activityTypeTableViewImpl;
	}

}
