/*
 * Provides the mobile search screen for customer credit-card records. It is a TabBarView with two
 * icon-only tabs: one holds the results table and the other holds a filter form bound to a
 * VKupciCreditCard bean. The presenter must call init first. init binds the bean and builds the
 * tabs, plus an empty button row in the navigation bar's right slot. Only after that can
 * addShowOwnerCreditCardDataButton and addOwnerCreditCardTable add to those containers. The
 * remaining setters reach the nnlocationId field and the button by name or field.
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
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardSearchView;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class OwnerCreditCardSearchViewImplMobile extends BaseViewNavigationImplMobile implements OwnerCreditCardSearchView {

	/**
	 * Binds the filter fields to the bean passed to init. clearAllFormFields and the nnlocationId
	 * setters look fields up here by property id, so they fail with a NullPointerException if init
	 * has not run.
	 */
	private BeanFieldGroup<VKupciCreditCard> kupciCreditCardFilterForm;
	private FieldCreatorMobile<VKupciCreditCard> kupciCreditCardFilterFieldCreator;
	
	private TabBarView tabBarView;
	private VerticalComponentGroup filterContent;
	private CssLayout searchResultTableContent;
	private HorizontalLayout buttonsLayout;
	private TableButton showOwnerCreditCardDataButton;
	
	/**
	 * Holds the table view created by addOwnerCreditCardTable. It is null until that method runs.
	 */
	private OwnerCreditCardTableViewImplMobile ownerCreditCardTableViewImpl;
	
	public OwnerCreditCardSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(VKupciCreditCard kupciCreditCardFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters because initLayout builds the filter tab through the field creator
		// that initFormsAndFieldCreators creates here.
		initFormsAndFieldCreators(kupciCreditCardFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VKupciCreditCard kupciCreditCardFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciCreditCardFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupciCreditCard.class, kupciCreditCardFilterData);
		// The field creator gets the same form and bean as above, so the components it creates
		// edit the filter bean through the form.
		kupciCreditCardFilterFieldCreator = new FieldCreatorMobile<VKupciCreditCard>(VKupciCreditCard.class, kupciCreditCardFilterForm, 
				dataSourceMap, getPresenterEventBus(), kupciCreditCardFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// The results tab is added first and selected below, so the view opens on the results
		// rather than on the filters.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
		
		// buttonsLayout must exist before addShowOwnerCreditCardDataButton runs, because that
		// method adds its button into it.
		addButtonsLayout();
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Each id must name a VKupciCreditCard property. The filters are shown in the order they
		// are added here, with the search buttons last.
		Component nnlocationIdField = kupciCreditCardFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idCardsField = kupciCreditCardFilterFieldCreator.createComponentByPropertyID("idCards");
		Component cardIssuerOpisField = kupciCreditCardFilterFieldCreator.createComponentByPropertyID("cardIssuerOpis");
		Component activeField = kupciCreditCardFilterFieldCreator.createComponentByPropertyID("active");
		filterContent.addComponents(nnlocationIdField, idCardsField, cardIssuerOpisField, activeField);
		
		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		return layout;
	}
	
	private void addButtonsLayout() {
		buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		setRightComponent(buttonsLayout);
	}
	
	@Override
	public void addShowOwnerCreditCardDataButton() {
		// This needs init to have run, because buttonsLayout is created in initLayout. Both
		// setters for this button assume it was called, since the field stays null otherwise.
		showOwnerCreditCardDataButton = new TableButton(getPresenterEventBus(), "", new OwnerCreditCardEvents.ShowOwnerCreditCardDataEvent());
		buttonsLayout.addComponent(showOwnerCreditCardDataButton);
	}
	
	@Override
	public OwnerCreditCardTablePresenter addOwnerCreditCardTable(ProxyData proxyData, VKupciCreditCard kupciCreditCardFilterData) {
		// A new EventBus links only this table view and its presenter, so table-level events stay
		// off the presenter bus. Calling the method twice appends a second table to the results
		// tab.
		EventBus localEventBus = new EventBus();
		ownerCreditCardTableViewImpl = new OwnerCreditCardTableViewImplMobile(localEventBus, getProxy());
		OwnerCreditCardTablePresenter tablePresenter = new OwnerCreditCardTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, ownerCreditCardTableViewImpl, kupciCreditCardFilterData);
		searchResultTableContent.addComponent(ownerCreditCardTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void clearAllFormFields() {
		// The location is cleared only while its field is enabled, so a value locked by
		// setNnlocationIdFieldEnabled(false) survives. The active field is never reset here.
		if (kupciCreditCardFilterForm.getField("nnlocationId").isEnabled()) {
			kupciCreditCardFilterForm.getField("nnlocationId").setValue(null);
		}
		kupciCreditCardFilterForm.getField("idCards").setValue(null);
		kupciCreditCardFilterForm.getField("cardIssuerOpis").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		// Brings the results tab to the front, for example after a search started from the filter
		// tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		kupciCreditCardFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setShowOwnerCreditCardDataButtonEnabled(boolean enabled) {
		showOwnerCreditCardDataButton.setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		kupciCreditCardFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setShowOwnerCreditCardDataButtonVisible(boolean visible) {
		showOwnerCreditCardDataButton.setVisible(visible);
	}
	
	public HorizontalLayout getButtonsLayout() {
		return buttonsLayout;
	}
}
