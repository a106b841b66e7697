/*
 * Mobile search screen for berth files, built as a tab bar with a results tab, shown first, and a
 * filter tab holding a form bound to a VDatotekePrivezov filter bean. init must run before
 * addBerthFileTable, showResultsOnSearch or setFiltersVisible, because it creates the form, the
 * field creator and both tab layouts those methods touch. addBerthFileTable builds a table view
 * and its presenter on a fresh local EventBus and puts the lazy table into the results tab.
 * showResultsOnSearch switches the bar back to that tab.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthFileSearchView;
import si.galsavo.mmweb.views.nnprivez.BerthFileTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class BerthFileSearchViewImplMobile extends BaseViewNavigationImplMobile 
																	implements BerthFileSearchView{

	/**
	 * Bean-bound form over the filter data; clearAllFormFields reaches its fields by property id.
	 */
	private BeanFieldGroup<VDatotekePrivezov> datotekePrivezovFilterForm;
	private FieldCreatorMobile<VDatotekePrivezov> datotekePrivezovFilterFieldCreator;
	
	/**
	 * Holds the table view from the latest addBerthFileTable call and stays null until then.
	 */
	private BerthFileTableViewImplMobile berthFileTableViewImpl;
	private TabBarView tabBarView;
	private CssLayout filtersTableContent;
	private CssLayout searchResultTableContent;
	
	
	

	public BerthFileSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VDatotekePrivezov datotekePrivezovFilterData, 
				Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(datotekePrivezovFilterData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The form is built first because the field creator is constructed around it, together with
	 * the same filter bean and the lookup data sources keyed by name.
	 */
	private void initFormsAndFieldCreators(VDatotekePrivezov datotekePrivezovFilterData, Map<String, ListDataSource<?>> dataSourceMap){
		datotekePrivezovFilterForm = getProxy().getWebUtilityManager().createFormForBean(VDatotekePrivezov.class, datotekePrivezovFilterData);
		datotekePrivezovFilterFieldCreator = new FieldCreatorMobile<VDatotekePrivezov>(VDatotekePrivezov.class, datotekePrivezovFilterForm, 
				dataSourceMap, getPresenterEventBus(), datotekePrivezovFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Must run after initFormsAndFieldCreators, since createFormLayout asks the field creator for
	 * components. Both tabs pass null as caption and carry only an icon.
	 */
	private void initLayout(){
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		filtersTableContent = createFormLayout();
		
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(filtersTableContent, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// The view opens on the results tab, and the filters sit one tab away.
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);		
	}
	
	private CssLayout createFormLayout(){
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Unit.PERCENTAGE);
		
		Component imeDatotekeField = datotekePrivezovFilterFieldCreator.createComponentByPropertyID("imeDatoteke");
		Component validField = datotekePrivezovFilterFieldCreator.createComponentByPropertyID("valid");
		filterContent.addComponents(imeDatotekeField, validField);
		
		// The buttons get the presenter event bus and the proxy locale, and they form the last row
		// of the filter group.
		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);		
		layout.addComponents(filterContent);
		return layout;
	}
	
	@Override
	public BerthFileTablePresenter addBerthFileTable(ProxyData proxyData, 
			VDatotekePrivezov datotekePrivezovFilterData) {
		// The separate bus keeps table-level events between this table view and its presenter, and
		// the presenter also gets the outer presenter bus. A second call adds another table to the
		// results tab and replaces the stored view reference. searchResultTableContent is null
		// before init.
		EventBus localEventBus = new EventBus();
		berthFileTableViewImpl = new BerthFileTableViewImplMobile(localEventBus, getProxy());
		BerthFileTablePresenter berthFileTablePresenter = new BerthFileTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, berthFileTableViewImpl, datotekePrivezovFilterData);
		searchResultTableContent.addComponent(berthFileTableViewImpl.getLazyCustomTable());
		return berthFileTablePresenter;
	}
	
	
	@Override
	public void clearAllFormFields() {
		datotekePrivezovFilterForm.getField("imeDatoteke").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch(){
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	public BerthFileTableViewImplMobile getBerthFileTableView() {
		return berthFileTableViewImpl;
	}
	
	@Override
	public void refreshImage(byte[] imageData) {
		//NOT USED
	}

	@Override
	public void setKomentarFieldValue(String comment) {
		//NOT USED
	}
	
	@Override
	public void setFiltersVisible(boolean visible) {
		// Only hiding acts, by removing the filter tab from the bar; passing true changes nothing.
		if(!visible){
			tabBarView.removeTab(filtersTableContent);
		}
	}
	
	@Override
	public void setFilterButtonsVisible(boolean visible) {
		//NOT USED
	}

	@Override
	public void showImagePreviewView(byte[] imageData, String extension) {
		//NOT USED
	}

}
