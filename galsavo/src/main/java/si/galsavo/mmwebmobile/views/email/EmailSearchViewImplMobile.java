/*
 * Builds the mobile email search screen, which pairs a result table tab with a filter form tab.
 * init must run before anything else: it binds the filter bean to a form, builds the filter fields
 * from that form, and lays out both tabs. addEmailTable then creates the table and its presenter
 * and places the table in the result tab. The presenter drives the screen through
 * clearAllFormFields and showResultsOnSearch, and the filter's search buttons talk to it over the
 * shared presenter event bus.
 */
package si.galsavo.mmwebmobile.views.email;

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
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.email.EmailSearchView;
import si.galsavo.mmweb.views.email.EmailTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

/**
 * Mobile email search screen: a tab bar with the result table tab and the filter form tab, both
 * bound to one VEmail filter bean.
 */
public class EmailSearchViewImplMobile extends BaseViewNavigationImplMobile implements EmailSearchView {

	/**
	 * Form bound to the filter bean passed to init; fields are later looked up on it by property
	 * name.
	 */
	private BeanFieldGroup<VEmail> emailFilterForm;
	/**
	 * Builds the filter components from emailFilterForm, so it can only be created after the form
	 * exists.
	 */
	private FieldCreatorMobile<VEmail> emailFilterFieldCreator;

	/**
	 * Null until addEmailTable runs, so getEmailTableView returns null before that.
	 */
	private EmailTableViewImplMobile emailTableViewImpl;
	//layouts
	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	/**
	 * Created in initLayout, so addEmailTable throws a NullPointerException if called before init.
	 */
	private CssLayout searchResultTableContent;

	public EmailSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VEmail emailFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout builds the filter tab through emailFilterFieldCreator, which
		// this first call creates.
		initFormsAndFieldCreators(emailFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VEmail emailFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and the field creator share the same bean, so field edits land in the filter
		// data the presenter supplied.
		emailFilterForm = getProxy().getWebUtilityManager().createFormForBean(VEmail.class, emailFilterData);
		emailFilterFieldCreator = new FieldCreatorMobile<>(VEmail.class, emailFilterForm, dataSourceMap, getPresenterEventBus(), emailFilterData,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The result tab is added first and selected, so the view opens on the results rather than
		// on the filter form.
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout() , null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// These property ids must match the ones clearAllFormFields looks up on the form, or
		// clearing fails for a missing field.
		Component posiljateljTF = emailFilterFieldCreator.createComponentByPropertyID("posiljatelj");
		Component prejemnikTF = emailFilterFieldCreator.createComponentByPropertyID("prejemnik");
		Component zadevaTF = emailFilterFieldCreator.createComponentByPropertyID("zadeva");
		Component tekstTF = emailFilterFieldCreator.createComponentByPropertyID("tekst");
		Component notConnectedToCustomerField = emailFilterFieldCreator.createComponentByPropertyID("notConnectedToCustomer");
		filterContent.addComponents(posiljateljTF, prejemnikTF, zadevaTF, tekstTF, notConnectedToCustomerField);
		// The search buttons post to the presenter event bus rather than calling this view.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		layout.addComponents(filterContent);
		return layout;
	}

	@Override
	public EmailTablePresenter addEmailTable(ProxyData proxyData, VEmail emailFilterData) {
		// The table view gets a fresh bus of its own; the presenter receives both this bus and the
		// screen's bus.
		EventBus localEventBus = new EventBus();
		emailTableViewImpl = new EmailTableViewImplMobile(localEventBus, getProxy());
		EmailTablePresenter emailTablePresenter = new EmailTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, emailTableViewImpl, emailFilterData);
		// Calling this more than once adds another table to the same tab, and emailTableViewImpl
		// then points only at the last one.
		searchResultTableContent.addComponent(emailTableViewImpl.getLazyCustomTable());
		return emailTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Sets each of the five filter fields to null through the bound form, including the
		// notConnectedToCustomer field.
		emailFilterForm.getField("posiljatelj").setValue(null);
		emailFilterForm.getField("prejemnik").setValue(null);
		emailFilterForm.getField("zadeva").setValue(null);
		emailFilterForm.getField("tekst").setValue(null);
		emailFilterForm.getField("notConnectedToCustomer").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// Switches back to the result tab, which is also the tab initLayout selects at start.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void selectTabById(String id) {
	}

	public EmailTableViewImplMobile getEmailTableView() {
		return emailTableViewImpl;
	}
}
