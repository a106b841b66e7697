/*
 * Mobile berth-sublease search screen with two tabs in a TabBarView: a results tab and a filter
 * form bound to a VBerthSublease bean. init builds the form and field creator before the layout,
 * because createFormLayout uses the field creator. The presenter then calls addBerthSubleaseTable,
 * which puts a lazy table into the results tab, wired to its own presenter. Search buttons post to
 * the presenter bus, and showResultsOnSearch switches back to the results tab. The field setters
 * look fields up in the bound form by property ID, so they need init to have run.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthSubleaseSearchView;
import si.galsavo.mmweb.views.nnprivez.BerthSubleaseTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class BerthSubleaseSearchViewImplMobile extends BaseViewNavigationImplMobile implements BerthSubleaseSearchView {

	/**
	 * The filter form bound to the filter bean. Setters and clearAllFormFields read fields back
	 * from it by property ID.
	 */
	private BeanFieldGroup<VBerthSublease> berthSubleaseFilterForm;
	private FieldCreatorMobile<VBerthSublease> berthSubleaseFilterFieldCreator;
	private BerthSubleaseTableViewImplMobile berthSubleaseTableViewImpl;
	private TabBarView tabBarView;
	private CssLayout searchResultTableContent;
	
	public BerthSubleaseSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VBerthSublease berthSubleaseFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(berthSubleaseFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VBerthSublease berthSubleaseFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		berthSubleaseFilterForm = getProxy().getWebUtilityManager().createFormForBean(VBerthSublease.class, berthSubleaseFilterData);
		// The creator is given the same form, so fields it creates by property ID are the ones
		// later found through berthSubleaseFilterForm.getField.
		berthSubleaseFilterFieldCreator = new FieldCreatorMobile<>(VBerthSublease.class, berthSubleaseFilterForm, dataSourceMap, getPresenterEventBus(),
				berthSubleaseFilterData, getProxy().getFieldCreatorProxyData());
	}


	private void initLayout() {
		tabBarView = new TabBarView();
        tabBarView.setSizeFull();

        searchResultTableContent = new CssLayout();
        
        // The results tab is added first with the table icon, and the filter form second with the
        // search icon. Neither tab has a caption.
        tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
        tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
        
        // The screen opens on the results tab, not the filter form.
        tabBarView.setSelectedTab(searchResultTableContent);

        setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
        filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// These three property IDs must match VBerthSublease properties and the getField lookups
		// below. nnlocationId is also the field that the enable and visible setters change.
		Component nnlocationIdField = berthSubleaseFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component dateFromField = berthSubleaseFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = berthSubleaseFilterFieldCreator.createComponentByPropertyID("dateTo");
		
		filterContent.addComponents(nnlocationIdField, dateFromField, dateToField);
		
		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
        filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		return layout;
	}

	@Override
	public BerthSubleaseTablePresenter addBerthSubleaseTable(ProxyData proxyData, VBerthSublease berthSubleaseFilterData) {
	    // A new bus for each table keeps the table view's events between it and its presenter. The
	    // presenter also gets the outer presenter bus to reach this screen's presenter.
	    EventBus localEventBus = new EventBus();
	    
	    berthSubleaseTableViewImpl = new BerthSubleaseTableViewImplMobile(localEventBus, getProxy());
	    BerthSubleaseTablePresenter berthSubleaseTablePresenter = new BerthSubleaseTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
	    		berthSubleaseTableViewImpl, berthSubleaseFilterData);
	    // This needs initLayout to have created searchResultTableContent. A second call would add
	    // a second table to the tab and replace the field that getBerthSubleaseTableView returns.
	    searchResultTableContent.addComponent(berthSubleaseTableViewImpl.getLazyCustomTable());
		return berthSubleaseTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the two dates are cleared. An nnlocationId choice keeps its value.
		berthSubleaseFilterForm.getField("dateFrom").setValue(null);
		berthSubleaseFilterForm.getField("dateTo").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	public BerthSubleaseTableViewImplMobile getBerthSubleaseTableView() {
		return berthSubleaseTableViewImpl;
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// The field exists only because createFormLayout created nnlocationId, so this is valid
		// only after init.
		berthSubleaseFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		berthSubleaseFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
}
