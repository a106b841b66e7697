/*
 * Builds a search window around a filter form bound to a VMDeNa bean. init creates the form and
 * its field creator, then stacks a bordered filter row, a search-buttons bar and an empty tab
 * sheet in the window layout, and addWorkOrderTable later appends a table below them. Tabs carry
 * no content: each is an empty marker component whose id is posted on the presenter event bus when
 * it is selected. init must run before addTab, selectTabById, clearAllFormFields or the visibility
 * setters, because those use fields it creates.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.TabEmtpyComponent;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WorkOrderSearchViewImpl extends BaseViewWindowImpl implements WorkOrderSearchView {

	/**
	 * Form created for the VMDeNa passed to init; clearAllFormFields reaches its fields by
	 * property id.
	 */
	private BeanFieldGroup<VMDeNa> mDeNaFilterForm;
	private FieldCreator<VMDeNa> mDeMaFilterFieldCreator;
	/**
	 * Maps a tab id to its marker component; addTab fills it and selectTabById reads it, and a
	 * repeated id replaces the earlier entry.
	 */
	private Map<String, Component> tabSheetComponentMap;
	private TabSheet tabSheet;
	private CustomCheckBox doNotFilterByOwnerField;
	private CustomCheckBox excludeEntriesWithMaintenancePlanField;
	private WorkOrderTableViewImpl workOrderTableViewImpl;
	
	public WorkOrderSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VMDeNa mDeNaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which asks the field creator
		// for every filter component.
		initFormsAndFieldCreators(mDeNaFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VMDeNa mDeNaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		mDeNaFilterForm = getProxy().getWebUtilityManager().createFormForBean(VMDeNa.class, mDeNaFilterData);
		// The creator gets the same bean and form as the view, plus the presenter's data source
		// map and event bus.
		mDeMaFilterFieldCreator = new FieldCreator<>(VMDeNa.class, mDeNaFilterForm, dataSourceMap, 
				getPresenterEventBus(), mDeNaFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterLayout);
		
		// Each component is built by the field creator from a property id of the filter bean; the
		// two checkboxes are kept in fields so the presenter can hide them later.
		Component datumDnFromField = mDeMaFilterFieldCreator.createComponentByPropertyID("datumDnFrom");
		Component datumDnToField = mDeMaFilterFieldCreator.createComponentByPropertyID("datumDnTo");
		// The cast assumes the creator returns a CustomCheckBox for this property id, and likewise
		// for excludeEntriesWithMaintenancePlan.
		doNotFilterByOwnerField = (CustomCheckBox) mDeMaFilterFieldCreator.createComponentByPropertyID("doNotfilterByOwner");
		doNotFilterByOwnerField.setWidth(65);
		excludeEntriesWithMaintenancePlanField = (CustomCheckBox) mDeMaFilterFieldCreator.createComponentByPropertyID("excludeEntriesWithMaintenancePlan");
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(datumDnFromField, datumDnToField, doNotFilterByOwnerField, excludeEntriesWithMaintenancePlanField);
		// The two checkboxes are aligned to the bottom of the row rather than the top.
		firstRowFilterLayout.setComponentAlignment(doNotFilterByOwnerField, Alignment.BOTTOM_LEFT);
		firstRowFilterLayout.setComponentAlignment(excludeEntriesWithMaintenancePlanField, Alignment.BOTTOM_LEFT);
		filterLayout.addComponent(firstRowFilterLayout);

		// The buttons share the presenter event bus, the same bus the presenter subscribes on.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
		
		addTabSheet();
	}

	private void addTabSheet() {
		tabSheetComponentMap = new HashMap<>();
		tabSheet = new TabSheet();
		// The listener is a field initialised when the object is constructed, so it is already set
		// when init reaches this line.
		tabSheet.addSelectedTabChangeListener(selectedTabChangeListener);
		getLayout().addComponent(tabSheet);
	}
	
	private TabSheet.SelectedTabChangeListener selectedTabChangeListener = new TabSheet.SelectedTabChangeListener() {
		
		@Override
		public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
			// With no tab selected, getId below would be called on null.
			if (event.getTabSheet().getSelectedTab() != null) {
				// The cast holds because addTab is the only place tabs are added, and it adds only
				// TabEmtpyComponent instances.
				TabEmtpyComponent tabComponent = (TabEmtpyComponent) event.getTabSheet().getSelectedTab();
				getPresenterEventBus().post(new TabSelectionChangedEvent(tabComponent.getId()));
			}
		}
	};

	@Override
	public void addTab(String id, String caption, int counter) {
		// The component is only a marker holding the id; selecting it triggers the listener above,
		// which posts that id.
		TabEmtpyComponent tabEmptyComponent = new TabEmtpyComponent(id);
		tabSheetComponentMap.put(id, tabEmptyComponent);
		// Users cannot close these tabs, so ids in tabSheetComponentMap keep pointing at tabs in
		// the sheet.
		tabSheet.addTab(tabEmptyComponent, caption).setClosable(false);
	}

	@Override
	public WorkOrderTablePresenter addWorkOrderTable(ProxyData proxyData, VMDeNa mDeNaFilterData) {
		// The table view gets its own event bus, so its internal events stay apart from the search
		// view's bus; the table presenter receives both buses.
		EventBus localEventBus = new EventBus();
		workOrderTableViewImpl = new WorkOrderTableViewImpl(localEventBus, getProxy());
		WorkOrderTablePresenter workOrderTablePresenter = new WorkOrderTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, workOrderTableViewImpl, mDeNaFilterData);
		// The table is appended after the tab sheet, so it sits below the tabs. Each call creates
		// and appends another table and replaces workOrderTableViewImpl.
		getLayout().addComponent(workOrderTableViewImpl.getLazyCustomTable());
		return workOrderTablePresenter;
	}
	
	public WorkOrderTableViewImpl getWorkOrderTableView() {
		return workOrderTableViewImpl;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the two date fields are reset; the checkboxes keep their values.
		mDeNaFilterForm.getField("datumDnFrom").setValue(null);
		mDeNaFilterForm.getField("datumDnTo").setValue(null);
	}

	@Override
	public void setDoNotFilterByOwnerFieldVisible(boolean visible) {
		doNotFilterByOwnerField.setVisible(visible);
	}
	
	@Override
	public void setExcludeEntriesWithMaintenancePlanFieldVisible(boolean visible) {
		excludeEntriesWithMaintenancePlanField.setVisible(visible);
	}
	
	@Override
	public void selectTabById(String id) {
		// An id never passed to addTab yields null from the map.
		tabSheet.setSelectedTab(tabSheetComponentMap.get(id));
	}
}
