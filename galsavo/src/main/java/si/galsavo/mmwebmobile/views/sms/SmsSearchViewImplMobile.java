/*
 * Mobile SMS search screen, built as a TabBarView with a results tab and a filter tab over a VSms
 * filter bean. init first creates the field group and field creator, then the tabs.
 * addKupciManagerFilter, addKupciVrstaFilter, addSmsTable and clearAllFormFields all depend on
 * that having happened. addSmsTable builds a table view on a new EventBus plus an
 * SmsTablePresenter that receives both buses, and places the table in the results tab. The results
 * tab is selected at start, and showResultsOnSearch returns to it.
 */
package si.galsavo.mmwebmobile.views.sms;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.sms.SmsSearchView;
import si.galsavo.mmweb.views.sms.SmsTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class SmsSearchViewImplMobile extends BaseViewNavigationImplMobile implements SmsSearchView {
	
	private BeanFieldGroup<VSms> smsFilterForm;
    private FieldCreatorMobile<VSms> smsFilterFieldCreator;
    /**
     * This stays null until addSmsTable runs, and getSmsTableView returns whatever is here.
     */
    private SmsTableViewImplMobile smsTableViewImpl;
    private TabBarView tabBarView;
    private VerticalComponentGroup filterContent;
    private SearchButtonsLayoutMobile searchButtonsLayout;
    /**
     * The same instance is used as a tab, as the selected tab and as the container for the table.
     */
    private CssLayout searchResultTableContent;

	public SmsSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
    public void setViewCaption(String viewCaption) {
        setCaption(viewCaption);
    }

    @Override
    public void init(VSms smsFilterData, Map<String, ListDataSource<?>> dataSourceListMap) {
        // The order is required: createFormLayout calls smsFilterFieldCreator, which
        // initFormsAndFieldCreators creates.
        initFormsAndFieldCreators(smsFilterData, dataSourceListMap);
        initLayout();
    }

    private void initFormsAndFieldCreators(VSms smsFilterData, Map<String, ListDataSource<?>> dataSourceListMap) {
        smsFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSms.class, smsFilterData);
        smsFilterFieldCreator = new FieldCreatorMobile<>(VSms.class, smsFilterForm, dataSourceListMap, getPresenterEventBus(), smsFilterData, getProxy().getFieldCreatorProxyData());
    }

    private void initLayout() {
        
        tabBarView = new TabBarView();
        tabBarView.setSizeFull();
        
        searchResultTableContent = new CssLayout();
        // Both tabs have no caption and only a theme icon. The results tab is added first, and the
        // filter form second.
        tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
        tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
        
        // The results tab is selected when the screen opens, before any search has run.
        tabBarView.setSelectedTab(searchResultTableContent);
        
        setContent(tabBarView);
    }
    
    private CssLayout createFormLayout() {
    	CssLayout layout = new CssLayout();
    	
    	// filterContent is kept in a field so that optional filters added later end up in the same
    	// group as the fixed ones.
    	filterContent = new VerticalComponentGroup();
    	filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
    	
    	Component fieldDateCreatedFrom = smsFilterFieldCreator.createComponentByPropertyID("dateCreatedFrom");    	
        Component fieldDateCreatedTo = smsFilterFieldCreator.createComponentByPropertyID("dateCreatedTo");
        Component fieldReceiver = smsFilterFieldCreator.createComponentByPropertyID("receiver");
        Component fieldContent = smsFilterFieldCreator.createComponentByPropertyID("content");
        Component fieldStatus = smsFilterFieldCreator.createComponentByPropertyID("status");
        
        filterContent.addComponents(fieldDateCreatedFrom, fieldDateCreatedTo, fieldReceiver, fieldContent, fieldStatus);
        
        searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
        // The search buttons are added after the five fixed fields, so filters added later by the
        // kupci methods appear below the buttons.
        filterContent.addComponent(searchButtonsLayout);
    	
    	layout.addComponents(filterContent);
    	return layout;
    }
    
    @Override
    public void addKupciManagerFilter() {
    	// This must run after init, because filterContent is created there. The new field is
    	// appended at the end of the group.
    	Component fieldKupciManager = smsFilterFieldCreator.createComponentByPropertyID("kupciManager");
    	filterContent.addComponent(fieldKupciManager);
    }
    
    @Override
    public void addKupciVrstaFilter() {
    	Component fieldKupciVrsta = smsFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
    	filterContent.addComponent(fieldKupciVrsta);
    }

	@Override
	public SmsTablePresenter addSmsTable(ProxyData proxy, Class<?> modeClass, VSms smsFilterData) {
		// Each call makes a new bus for the table, which keeps table events apart from this view's
		// presenter bus. The presenter is handed both buses.
		EventBus tableEventBusMobile = new EventBus();
		smsTableViewImpl = new SmsTableViewImplMobile(tableEventBusMobile, getProxy());
		// The proxy parameter goes only to the presenter. The table view gets this view's own
		// mobile proxy instead.
		SmsTablePresenter smsTablePresenter = new SmsTablePresenter(getPresenterEventBus(), tableEventBusMobile, proxy, smsTableViewImpl, modeClass, smsFilterData);
		// The table is added to the results tab. A second call would add another table and replace
		// smsTableViewImpl.
		searchResultTableContent.addComponent(smsTableViewImpl.getLazyCustomTable());
		return smsTablePresenter;
    }
	
	@Override
	public void clearAllFormFields() {
		// The five fixed fields are always created in createFormLayout, so they are cleared
		// without checks. Setting a field to null empties it.
		smsFilterForm.getField("dateCreatedFrom").setValue(null);
		smsFilterForm.getField("dateCreatedTo").setValue(null);
		smsFilterForm.getField("receiver").setValue(null);
		smsFilterForm.getField("content").setValue(null);
		smsFilterForm.getField("status").setValue(null);
		
		// The kupci filters exist only if addKupciManagerFilter or addKupciVrstaFilter ran, so
		// their lookups are null-checked.
		if (Objects.nonNull(smsFilterForm.getField("kupciManager"))) {
			smsFilterForm.getField("kupciManager").setValue(null);
		}
		if (Objects.nonNull(smsFilterForm.getField("kupciVrsta"))) {
			smsFilterForm.getField("kupciVrsta").setValue(null);
		}
	}
	
	@Override
	public void showResultsOnSearch() {
		// This switches back to the results tab, for example after a search started from the
		// filter tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// This pairs with removeSearchButtonClickShortcut, which removes the shortcut from the
		// same search button.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeClickShortcut();		
	}
	
	/**
	 * Returns null if addSmsTable has not been called yet.
	 */
	public SmsTableViewImplMobile getSmsTableView() {
    	return smsTableViewImpl;
    }

}
