/*
 * Vaadin window holding the assistance filter form, the search buttons and, once added, the lazily
 * paged result table. init binds the filter bean through a BeanFieldGroup, creates five filter
 * components from it and lays them out in one row above the search buttons. addAssistanceTable
 * builds the table view and its presenter on a private event bus and appends the table to the
 * layout. Form and button operations need init to have run, and getAssistanceTableView returns
 * null until a table has been added.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class AssistanceSearchViewImpl extends BaseViewWindowImpl implements AssistanceSearchView {
	
	private BeanFieldGroup<VAssistance> assistanceFilterForm;
	private FieldCreator<VAssistance> assistanceFilterFieldCreator;
	
	private AssistanceTableViewImpl assistanceTableView;
	
	private SearchButtonsLayout searchButtonsLayout;
	
	public AssistanceSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VAssistance assistanceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(assistanceFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VAssistance assistanceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator receives the bound form, the presenter's data source map keyed by
		// property ID, the presenter bus and the same filter bean.
		assistanceFilterForm = getProxy().getWebUtilityManager().createFormForBean(VAssistance.class, assistanceFilterData);
		assistanceFilterFieldCreator = new FieldCreator<>(VAssistance.class, assistanceFilterForm, dataSourceMap, getPresenterEventBus(),
				assistanceFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Five columns and one row: one cell per filter field, in the order they are placed below.
		GridLayout contentGrid = new GridLayout(5, 1);
		contentGrid.setSpacing(true);
		
		Component assistanceDateFromField = assistanceFilterFieldCreator.createComponentByPropertyID("assistanceDateFrom");
		Component assistanceDateToField = assistanceFilterFieldCreator.createComponentByPropertyID("assistanceDateTo");
		Component assistanceTypeField = assistanceFilterFieldCreator.createComponentByPropertyID("assistanceType");
		Component kupciManagerField = assistanceFilterFieldCreator.createComponentByPropertyID("kupciManager");
		Component kupciVrstaField = assistanceFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		
		int row = 0;
		contentGrid.addComponent(assistanceDateFromField, 0, row);
		contentGrid.addComponent(assistanceDateToField, 1, row);
		contentGrid.addComponent(assistanceTypeField, 2, row);
		contentGrid.addComponent(kupciManagerField, 3, row);
		contentGrid.addComponent(kupciVrstaField, 4, row);
		
		// The grid is wrapped in a full-sized layout and aligned middle-left, and the search
		// buttons are added to the window after it.
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(
				contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public AssistanceTablePresenter addAssistanceTable(ProxyData proxyData, Class<?> callerClass, VAssistance assistanceFilterData) {
		// A new bus per table keeps the table's own events apart from this window's bus, while the
		// table presenter gets this window's presenter bus as its global bus and can still post
		// here.
		EventBus localEventBus = new EventBus();
		assistanceTableView = new AssistanceTableViewImpl(localEventBus, getProxy());
		AssistanceTablePresenter assistanceTablePresenter = new AssistanceTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				assistanceTableView, callerClass, assistanceFilterData);
		// Appended after the filters and search buttons, since init has already added those.
		getLayout().addComponent(assistanceTableView.getLazyCustomTable());
		return assistanceTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Resets each of the five filter properties that initLayout creates, by property ID.
		assistanceFilterForm.getField("assistanceDateFrom").setValue(null);
		assistanceFilterForm.getField("assistanceDateTo").setValue(null);
		assistanceFilterForm.getField("assistanceType").setValue(null);
		assistanceFilterForm.getField("kupciManager").setValue(null);
		assistanceFilterForm.getField("kupciVrsta").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		//empty here, subclasses may override
	}
	
	public AssistanceTableViewImpl getAssistanceTableView() {
		return assistanceTableView;
	}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Both shortcut methods act on the search button itself and need init to have created the
		// search buttons layout.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		// Visibility is set on the bound field looked up by property ID, so the ID must name one
		// of the form's fields.
		assistanceFilterForm.getField(id).setVisible(visible);
	}
	
}
