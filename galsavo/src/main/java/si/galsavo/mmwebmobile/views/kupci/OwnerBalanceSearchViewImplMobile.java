/*
 * Mobile owner-balance search screen built as a two-tab bar: a result tab that receives a lazy
 * table, and a filter tab with location, first-name and last-name fields plus search buttons. init
 * must run before any other method. It binds the filter bean to a field group and field creator,
 * then builds the tabs, and the other methods read those fields. addOwnerBalanceTable wires a
 * table view and its presenter over a separate local event bus. Presenter calls then show, hide,
 * enable or clear the filter fields by property ID.
 */
package si.galsavo.mmwebmobile.views.kupci;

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
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerBalanceSearchView;
import si.galsavo.mmweb.views.kupci.OwnerBalanceTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class OwnerBalanceSearchViewImplMobile extends BaseViewNavigationImplMobile implements OwnerBalanceSearchView {
    
    /**
     * The field toggles and clearAllFormFields look up fields here by property ID, so those
     * strings must match the ones used in createFormLayout.
     */
    private BeanFieldGroup<VKupciBalance> kupciBalanceFilterForm;
    private FieldCreatorMobile<VKupciBalance> kupciBalanceFilterFieldCreator;
    private TabBarView tabBarView;
    private CssLayout searchResultTableContent;
    private CssLayout filterLayout;
    
    /**
     * Null until addOwnerBalanceTable runs.
     */
    private OwnerBalanceTableViewImplMobile ownerBalanceTableViewImpl;
    
    public OwnerBalanceSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
        super(presenterEventBus, proxy);
    }
    
    @Override
    public void setViewCaption(String caption) {
        this.setCaption(caption);
    }

    @Override
    public void init(VKupciBalance kupciBalanceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
        initFormsAndFieldCreators(kupciBalanceFilterData, dataSourceMap);
        initLayout();
    }
    
    /**
     * The same filter bean goes to both the field group and the field creator, and dataSourceMap
     * is passed on to the creator unchanged.
     */
    private void initFormsAndFieldCreators(VKupciBalance kupciBalanceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
        kupciBalanceFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupciBalance.class, kupciBalanceFilterData);
        kupciBalanceFilterFieldCreator = new FieldCreatorMobile<>(VKupciBalance.class, kupciBalanceFilterForm, dataSourceMap, 
                getPresenterEventBus(), kupciBalanceFilterData, getProxy().getFieldCreatorProxyData());
    }
    
    private void initLayout() {
        tabBarView = new TabBarView();
        tabBarView.setSizeFull();

        searchResultTableContent = new CssLayout();
        // Tabs have no caption, only a theme icon: a table icon for results and a search icon for
        // the filter.
        tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
        
        filterLayout = new CssLayout();
        filterLayout.addComponent(createFormLayout());
        tabBarView.addTab(filterLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
        
        // The result tab is selected at start even though it stays empty until
        // addOwnerBalanceTable adds the table.
        tabBarView.setSelectedTab(searchResultTableContent);

        setContent(tabBarView);
    }
    
    private CssLayout createFormLayout() {
        CssLayout layout = new CssLayout();
        
        VerticalComponentGroup filterContent = new VerticalComponentGroup();
        filterContent.setWidth(100f, Sizeable.Unit.PERCENTAGE);

        // These property IDs must match VKupciBalance properties and the IDs used by the setters
        // below.
        Component nnlocationIdField = kupciBalanceFilterFieldCreator.createComponentByPropertyID("nnlocationId");
        Component kupciImeField = kupciBalanceFilterFieldCreator.createComponentByPropertyID("kupciIme");
        Component kupciPriimekField = kupciBalanceFilterFieldCreator.createComponentByPropertyID("kupciPriimek");
        filterContent.addComponents(nnlocationIdField, kupciImeField, kupciPriimekField);
        layout.addComponent(filterContent);
        
        VerticalComponentGroup buttonsContent = new VerticalComponentGroup();
        buttonsContent.setWidth(100f, Sizeable.Unit.PERCENTAGE);
        // The search buttons get the presenter event bus and the proxy locale.
        SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
        buttonsContent.addComponent(searchButtonsLayout);
        layout.addComponent(buttonsContent);
        return layout;
    }
    
    @Override
    public OwnerBalanceTablePresenter addOwnerBalanceTable(ProxyData proxyData, VKupciBalance kupciBalanceFilterData) {
        // A fresh EventBus for each call keeps the table view's events apart from the screen's
        // presenter bus. The table presenter is given both buses. A second call adds another table
        // to the result tab and replaces the stored view.
        EventBus localEventBus = new EventBus();
        ownerBalanceTableViewImpl = new OwnerBalanceTableViewImplMobile(localEventBus, getProxy());

        OwnerBalanceTablePresenter tablePresenter = new OwnerBalanceTablePresenter(getPresenterEventBus(), localEventBus, proxyData, ownerBalanceTableViewImpl, kupciBalanceFilterData);

        searchResultTableContent.addComponent(ownerBalanceTableViewImpl.getLazyCustomTable());
        
        return tablePresenter;
    }

    @Override
    public void clearAllFormFields() {
        // The location is only cleared while its field is enabled, so a location locked through
        // setNnlocationIdFieldEnabled(false) survives a clear.
        if (kupciBalanceFilterForm.getField("nnlocationId").isEnabled()) {
            kupciBalanceFilterForm.getField("nnlocationId").setValue(null);
        }
        kupciBalanceFilterForm.getField("kupciIme").setValue(null);
        kupciBalanceFilterForm.getField("kupciPriimek").setValue(null);
    }
    
    @Override
    public void showResultsOnSearch() {
        tabBarView.setSelectedTab(searchResultTableContent);
    }
    
    /**
     * The manager subclass uses this to insert its totals block at index 0.
     */
    public CssLayout getFilterLayout() {
        return filterLayout;
    }
    
    public OwnerBalanceTableViewImplMobile getOwnerBalanceTableView() {
        return ownerBalanceTableViewImpl;
    }

    @Override
    public void setNnlocationIdFieldEnabled(boolean enabled) {
        kupciBalanceFilterForm.getField("nnlocationId").setEnabled(enabled);
    }

    @Override
    public void setFilterLayoutVisible(boolean visible) {
        // This hides the filter tab's content, not its tab icon.
        filterLayout.setVisible(visible);
    }

    @Override
    public void setNnlocationIdFieldVisible(boolean visible) {
        kupciBalanceFilterForm.getField("nnlocationId").setVisible(visible);
    }

    @Override
    public void setKupciImeFieldVisible(boolean visible) {
        kupciBalanceFilterForm.getField("kupciIme").setVisible(visible);
    }

    @Override
    public void setKupciPriimekFieldVisible(boolean visible) {
        kupciBalanceFilterForm.getField("kupciPriimek").setVisible(visible);
    }
}
