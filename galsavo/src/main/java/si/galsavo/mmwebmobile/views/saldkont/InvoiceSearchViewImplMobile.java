/*
 * Mobile invoice search screen. init must run first: it binds a filter form to the given VSaldkont
 * bean, then builds tabs with the results first and the filter form second. The presenter then
 * calls addInvoicesTable to put a lazy table, driven by its own presenter on a private bus, into
 * the results tab. The search buttons layout is kept in a field so the presenter can add or remove
 * the Enter shortcut on the search button, and the owner field can be hidden for callers that
 * already fix the owner.
 */
package si.galsavo.mmwebmobile.views.saldkont;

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
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.saldkont.InvoiceSearchView;
import si.galsavo.mmweb.views.saldkont.InvoiceTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class InvoiceSearchViewImplMobile extends BaseViewNavigationImplMobile implements InvoiceSearchView {
	
	/**
	 * Bound to the filter bean from init, so field edits update that bean directly.
	 */
	private BeanFieldGroup<VSaldkont> invoicesFilterForm;
	private FieldCreatorMobile<VSaldkont> invoicesFilterFieldCreator;
	
	private TabBarView tabBarView;
	/**
	 * Kept so the shortcut methods can reach the search button. Null until init builds the form
	 * layout.
	 */
	private SearchButtonsLayoutMobile searchButtonsLayout;
	/**
	 * Results tab content. It is empty until addInvoicesTable adds the table.
	 */
	private CssLayout searchResultTableContent;
	
	public InvoiceSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout calls createFormLayout, which needs the field creator made
		// here.
		initFormsAndFieldCreators(saldkontFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		invoicesFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSaldkont.class, saldkontFilterData);
		invoicesFilterFieldCreator =
				new FieldCreatorMobile<VSaldkont>(VSaldkont.class, invoicesFilterForm, dataSourceMap, getPresenterEventBus(), saldkontFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// The results tab is shown first. The filter form is one tab tap away.
		tabBarView.setSelectedTab(searchResultTableContent);
		
		getLayout().addComponent(tabBarView);
		setContent(getLayout());
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100f, Sizeable.Unit.PERCENTAGE);

		// Each property id must also be used by clearAllFormFields and setOwnerFilterFieldVisible
		// when they look fields up in the form.
		Component dateFromField = invoicesFilterFieldCreator.createComponentByPropertyID("saldkontDatumOd");
		Component dateToField = invoicesFilterFieldCreator.createComponentByPropertyID("saldkontDatumDo");
		Component saldkontNRacunaField = invoicesFilterFieldCreator.createComponentByPropertyID("saldkontNRacuna");		
		Component ownerFilterField = invoicesFilterFieldCreator.createComponentByPropertyID("owner");
		Component showPostInvoicesField = invoicesFilterFieldCreator.createComponentByPropertyID("showPostInvoices");
		Component showRegisterInvoicesField = invoicesFilterFieldCreator.createComponentByPropertyID("showRegisterInvoices");
		Component showOpenDocumentsField = invoicesFilterFieldCreator.createComponentByPropertyID("showOpenDocuments");
		// Posts on the presenter bus with the proxy locale. Stored so the shortcut methods can
		// reach the button.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());		
		
		contentGroup.addComponents(dateFromField, dateToField, saldkontNRacunaField, ownerFilterField,
				showPostInvoicesField, showRegisterInvoicesField, showOpenDocumentsField, searchButtonsLayout);
		
		layout.addComponent(contentGroup);
		return layout;
	}
	
	@Override
	public InvoiceTablePresenter addInvoicesTable(ProxyData proxyData, Class<?> callerClass, VSaldkont saldkontFilterData) {
		// A bus private to the table view and its presenter, kept apart from this view's presenter
		// bus.
		EventBus localEventBus = new EventBus();
		InvoiceTableViewImplMobile invoicesTableViewImpl = new InvoiceTableViewImplMobile(localEventBus, getProxy());
        InvoiceTablePresenter invoicesTablePresenter =
        		new InvoiceTablePresenter(getPresenterEventBus(), localEventBus, proxyData, invoicesTableViewImpl, callerClass, saldkontFilterData, null, null, false);
		// Each call adds one more table to the results tab.
		searchResultTableContent.addComponent(invoicesTableViewImpl.getLazyCustomTable());
		return invoicesTablePresenter;
	}	

	@Override
	public void closeView() {
		// Closing means stepping back on the mobile navigation stack, not closing a window.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void clearAllFormFields() {
		// Clears only the dates, invoice number and owner. The three show-flag fields keep their
		// values. Requires init first.
		invoicesFilterForm.getField("saldkontDatumOd").setValue(null);
		invoicesFilterForm.getField("saldkontDatumDo").setValue(null);
		invoicesFilterForm.getField("saldkontNRacuna").setValue(null);
		invoicesFilterForm.getField("owner").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Makes Enter trigger search. removeSearchButtonClickShortcut undoes this, and both
		// require init to have built the buttons.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();		
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeClickShortcut();
	}
	
	@Override
	public void setOwnerFilterFieldVisible(boolean visible) {
		// Hidden only. The field stays bound, and clearAllFormFields still sets it to null.
		invoicesFilterForm.getField("owner").setVisible(visible);		
	}

}
