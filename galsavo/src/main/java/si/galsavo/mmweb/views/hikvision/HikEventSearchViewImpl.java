/*
 * Builds a search window for events. init creates a form bound to the filter bean, lays its fields
 * out in a grid and puts the search buttons below them. addEventTable then appends a results table
 * whose presenter receives the same filter bean. init must run before clearAllFormFields or either
 * minor type method, because those read filterForm. getEventTableView returns null until
 * addEventTable has run.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mm.entities.HikMinorEventType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window holding the event filter form above a lazily loaded results table.
 */
public class HikEventSearchViewImpl extends BaseViewWindowImpl implements HikEventSearchView {
	
	/**
	 * Null until init runs, so every method that calls getField on it needs init first.
	 */
	private BeanFieldGroup<HikEvent> filterForm;
	private FieldCreator<HikEvent> filterFieldCreator;
	/**
	 * Set only by addEventTable; a second call replaces this reference and adds another table to
	 * the layout.
	 */
	private HikEventTableViewImpl eventTableViewImpl;

	public HikEventSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(HikEvent filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout reads filterFieldCreator, which is null until the first call
		// has set it.
		initFormsAndFieldCreators(filterData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The form binds straight to filterData, so field edits update the bean the table presenter
	 * queries.
	 */
	private void initFormsAndFieldCreators(HikEvent filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		filterForm = getProxy().getWebUtilityManager().createFormForBean(HikEvent.class, filterData);
		filterFieldCreator =  new FieldCreator<HikEvent>(HikEvent.class, filterForm, dataSourceMap, getPresenterEventBus(), filterData, getProxy().getFieldCreatorProxyData());		
	}
	
	/**
	 * Four column grid: the date range and name fields take one cell each, while the major type,
	 * minor type and camera combos each span two columns at full width.
	 */
	private void initLayout() {
		GridLayout contentGrid = new GridLayout(4, 4);
		contentGrid.setSpacing(true);		
			
		// Each id must name a HikEvent property, and the same ids are used again in
		// clearAllFormFields and the minor type methods.
		Component dateTimeFromField = filterFieldCreator.createComponentByPropertyID("dateTimeFrom");
		Component dateTimeToField = filterFieldCreator.createComponentByPropertyID("dateTimeTo");
		
		Component nameField = filterFieldCreator.createComponentByPropertyID("name");
		Component employeeNoStrField = filterFieldCreator.createComponentByPropertyID("employeeNoStr");
		
		Component minorEventTypeField = filterFieldCreator.createComponentByPropertyID("hikMinorEventTypeId");
		Component majorEventTypeField = filterFieldCreator.createComponentByPropertyID("hikMajorEventTypeId");
		
		Component cameraField = filterFieldCreator.createComponentByPropertyID("hikCameraId");
		
		// Rows 0 to 3 of the four row grid are filled; row 3 holds only the camera combo in
		// columns 0 to 1, leaving columns 2 to 3 empty.
		int row = 0;
		contentGrid.addComponent(dateTimeFromField, 0, row);
		contentGrid.addComponent(dateTimeToField, 1, row);
		row++;
		contentGrid.addComponent(nameField, 0, row);
		contentGrid.addComponent(employeeNoStrField, 1, row);
		row++;
		// The area from column 0 to 1 of row 2 is one merged cell, and the 100 percent width
		// stretches the combo across it.
		contentGrid.addComponent(majorEventTypeField, 0, row, 1, row);
		majorEventTypeField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		contentGrid.addComponent(minorEventTypeField, 2, row, 3, row);
		minorEventTypeField.setWidth(100, Sizeable.Unit.PERCENTAGE);

		row++;		
		contentGrid.addComponent(cameraField, 0, row, 1, row);
		cameraField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// The grid is wrapped in a full sized horizontal layout and aligned middle left inside it.
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().
				getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		VerticalLayout searchLayout = new VerticalLayout();
		searchLayout.setSpacing(true);		
		searchLayout.addComponents(filtersLayout, searchButtonsLayout);
		
		// The search layout is added first, so any table added later by addEventTable sits below
		// it.
		getLayout().addComponent(searchLayout);
	}	
	
	@Override
	public HikEventTablePresenter addEventTable(ProxyData proxyData, HikEvent filterData) {
		// The table gets its own event bus, so its internal events stay separate from the search
		// form's buttons and fields.
		EventBus localEventBus = new EventBus();
		eventTableViewImpl = new HikEventTableViewImpl(localEventBus, getProxy());
		HikEventTablePresenter eventTablePresenter = new HikEventTablePresenter(getPresenterEventBus(), localEventBus, proxyData, eventTableViewImpl, filterData);
		// Added after the search layout, so the table sits below the filters.
		getLayout().addComponent(eventTableViewImpl.getLazyCustomTable());
		return eventTablePresenter;
	}	

	@Override
	public void clearAllFormFields() {
		// Resets the same seven properties placed in initLayout, so a field added there needs a
		// matching line here.
		filterForm.getField("employeeNoStr").setValue(null);
		filterForm.getField("name").setValue(null);
		filterForm.getField("dateTimeFrom").setValue(null);
		filterForm.getField("dateTimeTo").setValue(null);
		filterForm.getField("hikMajorEventTypeId").setValue(null);
		filterForm.getField("hikMinorEventTypeId").setValue(null);
		filterForm.getField("hikCameraId").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void setMinorEventTypeIdFieldValue(Long value) {
		((BasicComboBox) filterForm.getField("hikMinorEventTypeId")).selectValueById(value);
	}
	
	@Override
	public void setMinorEventTypeDataSource(List<HikMinorEventType> dataSource) {
		((BasicComboBox) filterForm.getField("hikMinorEventTypeId")).setContainerFromDataSourceList(
				dataSource, HikMinorEventType.class, Long.class, "id");
	}
	
	public HikEventTableViewImpl getEventTableView() {
		return eventTableViewImpl;
	}	
}
