/*
 * Provides the mobile search screen for customer emails, using the same two-tab results and filter
 * layout as the credit-card search. init must run first. The presenter may then call the
 * addKupci*Filter methods to append optional customer filters, and addOwnerEmailTable to fill the
 * results tab. clearAllFormFields always resets the five fixed filters and resets each optional
 * one only when its field exists. The Enter-key shortcut on the search button can be added and
 * removed again.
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
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerEmailSearchView;
import si.galsavo.mmweb.views.kupci.OwnerEmailTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class OwnerEmailSearchViewImplMobile extends BaseViewNavigationImplMobile implements OwnerEmailSearchView {

	private BeanFieldGroup<VKupciEmail> kupciEmailFilterForm;
	private FieldCreatorMobile<VKupciEmail> kupciEmailFilterFieldCreator;
	/**
	 * Set by addOwnerEmailTable and returned by getOwnerEmailTableView. It is null before that
	 * call.
	 */
	private OwnerEmailTableViewImplMobile ownerEmailTableViewImpl;
	
	private TabBarView tabBarView;
	private VerticalComponentGroup filterContent;
	/**
	 * Kept as a field so the two shortcut methods can reach the search button. Both need init to
	 * have run.
	 */
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent;
	
	public OwnerEmailSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(VKupciEmail kupciEmailFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupciEmailFilterData, dataSourceMap);
		// The order matters because createFormLayout, called from initLayout, uses the field
		// creator made by initFormsAndFieldCreators.
		initLayout();
	}

	private void initFormsAndFieldCreators(VKupciEmail kupciEmailFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciEmailFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupciEmail.class, kupciEmailFilterData);
		kupciEmailFilterFieldCreator = new FieldCreatorMobile<VKupciEmail>(VKupciEmail.class, kupciEmailFilterForm, 
				dataSourceMap, getPresenterEventBus(), kupciEmailFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// Opening on the results tab shows the table first. Users switch to the search tab to
		// filter.
		tabBarView.setSelectedTab(searchResultTableContent);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// The Od and Do fields bound the send date of the email. Their order here is the order
		// they are shown in.
		Component datumPosiljanjaOdField = kupciEmailFilterFieldCreator.createComponentByPropertyID("emailDatumPosiljanjaOd");
		Component datumPosiljanjaDoField = kupciEmailFilterFieldCreator.createComponentByPropertyID("emailDatumPosiljanjaDo");
		Component emailZadevaField = kupciEmailFilterFieldCreator.createComponentByPropertyID("emailZadeva");
		Component emailTekstField = kupciEmailFilterFieldCreator.createComponentByPropertyID("emailTekst");
		Component emailStatusField = kupciEmailFilterFieldCreator.createComponentByPropertyID("emailStatus");
		filterContent.addComponents(datumPosiljanjaOdField, datumPosiljanjaDoField, emailZadevaField, emailTekstField, emailStatusField);

		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		// The search buttons follow the fixed fields. Any addKupci*Filter call appends its field
		// below the buttons, because addComponent adds at the end.
		filterContent.addComponent(searchButtonsLayout);
		layout.addComponents(filterContent);
		return layout;
	}
	
	@Override
	public void addKupciIdMemberFilter() {
		// clearAllFormFields null-checks this and the other four optional property ids, since each
		// one exists only when its add method has been called.
		Component idMemberField = kupciEmailFilterFieldCreator.createComponentByPropertyID("kupciIdMember");
		filterContent.addComponent(idMemberField);
	}
	
	@Override
	public void addKupciPriimekFilter() {
		Component priimekField = kupciEmailFilterFieldCreator.createComponentByPropertyID("kupciPriimek");
		filterContent.addComponent(priimekField);
	}
	
	@Override
	public void addKupciImeFilter() {
		Component imeField = kupciEmailFilterFieldCreator.createComponentByPropertyID("kupciIme");
		filterContent.addComponent(imeField);
	}
	
	@Override
	public void addKupciManagerFilter() {
		Component kupciManagerField = kupciEmailFilterFieldCreator.createComponentByPropertyID("kupciManager");
		filterContent.addComponent(kupciManagerField);
	}
	
	@Override
	public void addKupciVrstaFilter() {
		Component kupciVrstaField = kupciEmailFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		filterContent.addComponent(kupciVrstaField);
	}

	@Override
	public OwnerEmailTablePresenter addOwnerEmailTable(ProxyData proxyData, Class<?> callerClass, VKupciEmail kupciEmailFilterData) {
		// A separate bus links only this table view and its presenter. A second call would append
		// another table to the results tab.
		EventBus localEventBus = new EventBus();
		ownerEmailTableViewImpl = new OwnerEmailTableViewImplMobile(localEventBus, getProxy());
		OwnerEmailTablePresenter ownerEmailTablePresenter = new OwnerEmailTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, ownerEmailTableViewImpl, callerClass, kupciEmailFilterData);
		searchResultTableContent.addComponent(ownerEmailTableViewImpl.getLazyCustomTable());
		return ownerEmailTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// These five fields are always created by createFormLayout, so they are cleared without a
		// null check.
		kupciEmailFilterForm.getField("emailDatumPosiljanjaOd").setValue(null);
		kupciEmailFilterForm.getField("emailDatumPosiljanjaDo").setValue(null);
		kupciEmailFilterForm.getField("emailZadeva").setValue(null);
		kupciEmailFilterForm.getField("emailTekst").setValue(null);
		kupciEmailFilterForm.getField("emailStatus").setValue(null);
		// The optional filters are cleared only if their add method created them. For example,
		// when only addKupciImeFilter ran, only kupciIme is reset among these.
		if (kupciEmailFilterForm.getField("kupciIdMember") != null) {
			kupciEmailFilterForm.getField("kupciIdMember").setValue(null);
		}
		if (kupciEmailFilterForm.getField("kupciPriimek") != null) {
			kupciEmailFilterForm.getField("kupciPriimek").setValue(null);
		}
		if (kupciEmailFilterForm.getField("kupciIme") != null) {
			kupciEmailFilterForm.getField("kupciIme").setValue(null);
		}
		if (kupciEmailFilterForm.getField("kupciManager") != null) {
			kupciEmailFilterForm.getField("kupciManager").setValue(null);
		}
		if (kupciEmailFilterForm.getField("kupciVrsta") != null) {
			kupciEmailFilterForm.getField("kupciVrsta").setValue(null);
		}
	}
	
	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Adds an Enter-key shortcut to the search button. removeSearchButtonClickShortcut takes
		// it off again.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}
	
	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeClickShortcut();
	}

	public OwnerEmailTableViewImplMobile getOwnerEmailTableView() {
		return ownerEmailTableViewImpl;
	}
	
}
