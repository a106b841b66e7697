/*
 * Builds the alarm check search window from a one-row filter form bound to an AlarmCheck filter
 * bean, a row of search buttons and, on request, a lazily loaded result table. init must run
 * before addAlarmCheckTable, because both append to the window layout in call order and the table
 * should sit under the filters. clearAllFormFields reads the form that init creates, so it also
 * needs init to have run.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class AlarmCheckSearchViewImpl extends BaseViewWindowImpl implements AlarmCheckSearchView {
	
	private BeanFieldGroup<AlarmCheck> alarmCheckFilterForm;
	private FieldCreator<AlarmCheck> alarmCheckFilterFieldCreator;
	
	private AlarmCheckTableViewImpl alarmCheckTableViewImpl;
	
	public AlarmCheckSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(AlarmCheck alarmCheckFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(alarmCheckFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(AlarmCheck alarmCheckFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		alarmCheckFilterForm = getProxy().getWebUtilityManager().createFormForBean(AlarmCheck.class, alarmCheckFilterData);
		// The field creator gets the same bean as the form, the data source map for list fields
		// and the presenter bus.
		alarmCheckFilterFieldCreator = new FieldCreator<>(AlarmCheck.class, alarmCheckFilterForm, dataSourceMap, getPresenterEventBus(), alarmCheckFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Three columns by one row, so opis, idTimerData and active sit side by side in columns 0,
		// 1 and 2.
		GridLayout contentGrid = new GridLayout(3, 1);
		contentGrid.setSpacing(true);
		
		Component opisField = alarmCheckFilterFieldCreator.createComponentByPropertyID("opis");
		Component idTimerDataField = alarmCheckFilterFieldCreator.createComponentByPropertyID("idTimerData");
		Component activeField = alarmCheckFilterFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(idTimerDataField, 1, row);
		contentGrid.addComponent(activeField, 2, row);
		// Bottom alignment lines the active component up with the lower edge of the other cells in
		// the row.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public AlarmCheckTablePresenter addAlarmCheckTable(ProxyData proxyData, AlarmCheck alarmCheckFilterData) {
		// This new bus is shared only by the table view and its presenter, so table events stay
		// local, while the presenter still gets this window's presenter bus as its global bus.
		EventBus localEventBus = new EventBus();
		alarmCheckTableViewImpl = new AlarmCheckTableViewImpl(localEventBus, getProxy());
		AlarmCheckTablePresenter tablePresenter = new AlarmCheckTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				alarmCheckTableViewImpl, alarmCheckFilterData);
		
		// Appended after the filters and search buttons, so the table appears below them.
		getLayout().addComponent(alarmCheckTableViewImpl.getLazyCustomTable());
		
		return tablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Sets opis and idTimerData to null through their form fields, and active keeps its value.
		alarmCheckFilterForm.getField("opis").setValue(null);
		alarmCheckFilterForm.getField("idTimerData").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	public AlarmCheckTableViewImpl getAlarmCheckTableView() {
		return alarmCheckTableViewImpl;
	}
}
