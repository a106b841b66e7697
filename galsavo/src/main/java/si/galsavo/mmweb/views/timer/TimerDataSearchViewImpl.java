/*
 * Builds a search window for timers: a filter form bound to a TimerData bean, with four fields and
 * the shared search buttons, and optionally the timer table below it. init must run first, because
 * it creates the form and field creator that the layout and clearAllFormFields use.
 * addTimerDataTable then builds a table view and its presenter, gives the view its own new event
 * bus, styles the rows and appends the table to the window's layout. Components are appended in
 * call order, so the table sits under the form only when addTimerDataTable is called after init.
 */
package si.galsavo.mmweb.views.timer;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.TimerDataCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Search window holding the filter form and the timer table; the manager view subclasses it to add
 * buttons.
 */
public class TimerDataSearchViewImpl extends BaseViewWindowImpl implements TimerDataSearchView {
	
	/**
	 * Null until init runs, so calling clearAllFormFields before init throws a
	 * NullPointerException.
	 */
	private BeanFieldGroup<TimerData> timerDataFilterForm;
	private FieldCreator<TimerData> timerDataFilterFieldCreator;
	
	private TimerDataTableViewImpl timerDataTableViewImpl;
	
	public TimerDataSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(TimerData timerDataFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(timerDataFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(TimerData timerDataFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		timerDataFilterForm = getProxy().getWebUtilityManager().createFormForBean(TimerData.class, timerDataFilterData);
		// The creator gets the same form and filter bean, so each component it builds edits a
		// property of that bean; dataSourceMap is handed on for fields that need option lists.
		timerDataFilterFieldCreator = new FieldCreator<>(TimerData.class, timerDataFilterForm, dataSourceMap,
				getPresenterEventBus(), timerDataFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One row with four columns: timer id, id type, created-by-user and active.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);
		
		Component timerIdField = timerDataFilterFieldCreator.createComponentByPropertyID("timerId");
		Component idTypeField = timerDataFilterFieldCreator.createComponentByPropertyID("idType");
		Component createByUserField = timerDataFilterFieldCreator.createComponentByPropertyID("createdByUser");
		Component actField = timerDataFilterFieldCreator.createComponentByPropertyID("act");
		
		int row = 0;
		contentGrid.addComponent(timerIdField, 0, row);
		contentGrid.addComponent(idTypeField, 1, row);
		contentGrid.addComponent(createByUserField, 2, row);
		contentGrid.addComponent(actField, 3, row);
		// The two yes/no fields are aligned to the bottom to line up with the captioned fields
		// beside them.
		contentGrid.setComponentAlignment(createByUserField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public TimerDataTablePresenter addTimerDataTable(ProxyData proxyData, TimerData timerDataFilterData) {
		// A private bus for the table view, separate from the window's presenter bus, which still
		// gets the table presenter's global events.
		EventBus localEventBus = new EventBus();
		
		timerDataTableViewImpl = new TimerDataTableViewImpl(localEventBus, getProxy());
		// The table presenter takes the window's presenter bus as its global bus and the new local
		// bus as its own, and gets the configured default row count.
		TimerDataTablePresenter timerDataTablePresenter = new TimerDataTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, timerDataTableViewImpl, timerDataFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		
		// The style generator is set on the inner table after the presenter is built and before
		// the table is added to the layout.
		timerDataTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new TimerDataCellStyleGenerator());
		
		getLayout().addComponent(timerDataTableViewImpl.getLazyCustomTable());
		
		return timerDataTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only timerId and idType are reset here; createdByUser and act keep whatever values they
		// had.
		timerDataFilterForm.getField("timerId").setValue(null);
		timerDataFilterForm.getField("idType").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {}
	
	/**
	 * Returns null until addTimerDataTable has been called.
	 */
	public TimerDataTableViewImpl getTimerDataTableView() {
		return timerDataTableViewImpl;
	}
}
