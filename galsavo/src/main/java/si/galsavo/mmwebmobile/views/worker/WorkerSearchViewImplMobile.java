/*
 * Builds the mobile search screen for Nndelavc records. It has a filter form bound to the filter
 * bean and a tab bar with a results tab and a filter tab. init must run first, because it creates
 * workerFilterForm, workerFilterFieldCreator, tabBarView and searchResultTableContent, and the
 * later methods dereference all of these. addWorkerTable connects a WorkerTablePresenter to a new
 * table view and puts that table into the results tab. The presenter bus is shared with the field
 * creator and the search buttons built here.
 */
package si.galsavo.mmwebmobile.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.worker.WorkerSearchView;
import si.galsavo.mmweb.views.worker.WorkerTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class WorkerSearchViewImplMobile extends BaseViewNavigationImplMobile implements WorkerSearchView {

	/**
	 * Bound to the filter bean passed to init. The setters below look fields up here by property
	 * id, and createFormLayout only creates nnlocationId, opis and act.
	 */
	private BeanFieldGroup<Nndelavc> workerFilterForm;
	private FieldCreatorMobile<Nndelavc> workerFilterFieldCreator;
	
	/**
	 * Stays null until addWorkerTable runs, so getWorkerTableView returns null before that.
	 */
	private WorkerTableViewImplMobile workerTableViewImpl;
	
	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	
	private CssLayout searchResultTableContent;
	
	public WorkerSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nndelavc nndelavcFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The forms must exist before the layout, because createFormLayout asks
		// workerFilterFieldCreator for the field components.
		initFormsAndFieldCreators(nndelavcFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nndelavc nndelavcFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		workerFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nndelavc.class, nndelavcFilterData);
		workerFilterFieldCreator = new FieldCreatorMobile<>(Nndelavc.class, workerFilterForm, dataSourceMap,
				getPresenterEventBus(), nndelavcFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// The results tab is added first and selected below, so the screen opens on results. Both
		// tabs have no caption, only a theme icon.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Unit.PERCENTAGE);
		
		Component nnlocationIdField = workerFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component opisField = workerFilterFieldCreator.createComponentByPropertyID("opis");
		Component actField = workerFilterFieldCreator.createComponentByPropertyID("act");
		
		filterContent.addComponents(nnlocationIdField, opisField, actField);
		
		// The search buttons get the presenter bus and locale, so their events reach the same
		// presenter as the field events.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		return layout;
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public WorkerTablePresenter addWorkerTable(ProxyData proxyData, Nndelavc nndelavcFilterData) {
		// The table view posts to its own new bus. The presenter receives both that bus and this
		// view's presenter bus.
		EventBus localEventBus = new EventBus();
		workerTableViewImpl = new WorkerTableViewImplMobile(localEventBus, getProxy());
		WorkerTablePresenter workerTablePresenter = new WorkerTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, workerTableViewImpl, nndelavcFilterData);
		// This needs initLayout to have run, or searchResultTableContent is null. Each call
		// appends another table and never removes the previous one.
		searchResultTableContent.addComponent(workerTableViewImpl.getLazyCustomTable());
		return workerTablePresenter;
	}
	
	public WorkerTableViewImplMobile getWorkerTableView() {
		return workerTableViewImpl;
	}

	@Override
	public void clearAllFormFields(){
		// Only the opis field is reset to null. nnlocationId and act keep their values.
		workerFilterForm.getField("opis").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		// Switches back to the results tab, for example after a search started from the filter
		// tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Fails if nnlocationId was not created, which createFormLayout does during init.
		workerFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		workerFilterForm.getField("nnlocationId").setVisible(visible);
	}
}
