/*
 * Builds a two-tab mobile search screen for berth notes. One tab holds the results table, and the
 * other holds a filter form bound to a VPrivezibelezke bean plus the search buttons. init creates
 * the filter field group and both tabs, and addBerthNoteTable must come after it because it adds
 * the table to the results tab. The presenter returns to the results tab with showResultsOnSearch,
 * resets filters with clearAllFormFields and switches the Enter shortcut on the search button on
 * or off.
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
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthNoteSearchView;
import si.galsavo.mmweb.views.nnprivez.BerthNoteTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class BerthNoteSearchViewImplMobile extends BaseViewNavigationImplMobile implements BerthNoteSearchView {

	/**
	 * The filter form; clearAllFormFields resets its fields by property ID.
	 */
	private BeanFieldGroup<VPrivezibelezke> priveziBelezkeFilterForm;
	private FieldCreatorMobile<VPrivezibelezke> priveziBelezkeFilterFieldCreator;

	private TabBarView tabBarView;
	private VerticalComponentGroup contentGroup;
	private SearchButtonsLayoutMobile searchButtonsLayout;

	/**
	 * The results tab container; each call of addBerthNoteTable adds one more table component to
	 * it.
	 */
	private CssLayout searchResultTableContent;
	/**
	 * The table view created by the most recent addBerthNoteTable call. It is null until that call
	 * and is returned by getBerthNoteTableView.
	 */
	private BerthNoteTableViewImplMobile berthNoteTableViewImplMobile;

	public BerthNoteSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VPrivezibelezke privezibelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(privezibelezkeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VPrivezibelezke privezibelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		priveziBelezkeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPrivezibelezke.class, privezibelezkeFilterData);
		priveziBelezkeFilterFieldCreator = new FieldCreatorMobile(VKupcibelezke.class, priveziBelezkeFilterForm, dataSourceMap,
				getPresenterEventBus(), privezibelezkeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();
		// Both tabs have icons but no captions. The results tab is added first and selected, so
		// the screen opens on results.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100.0F, Unit.PERCENTAGE);
		
		Component dateFromFilterField = priveziBelezkeFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = priveziBelezkeFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component belezkaField = priveziBelezkeFilterFieldCreator.createComponentByPropertyID("belezka");
		Component veljavnaField = priveziBelezkeFilterFieldCreator.createComponentByPropertyID("veljavna");
		contentGroup.addComponents(dateFromFilterField, dateToFilterField, belezkaField, veljavnaField);
		layout.addComponent(contentGroup);

		VerticalComponentGroup buttonGroup = new VerticalComponentGroup();
		buttonGroup.setWidth(100.0F, Unit.PERCENTAGE);

		// Search button clicks go to the presenter event bus, and the layout is kept in a field so
		// the shortcut methods can reach its search button.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		buttonGroup.addComponents(searchButtonsLayout);
		layout.addComponent(buttonGroup);
		return layout;
	}

	@Override
	public BerthNoteTablePresenter addBerthNoteTable(ProxyData proxyData, VPrivezibelezke priveziBelezkeFilterData) {
		// A separate bus carries the table view's own events to the table presenter, which is also
		// given the outer presenter bus.
		EventBus localEventBus = new EventBus();
		berthNoteTableViewImplMobile = new BerthNoteTableViewImplMobile(localEventBus, getProxy());

		BerthNoteTablePresenter tablePresenter = new BerthNoteTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				berthNoteTableViewImplMobile, priveziBelezkeFilterData);
		// The table component is put into the results tab only after its presenter has been built
		// around the view.
		searchResultTableContent.addComponent(berthNoteTableViewImplMobile.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only dateFromFilter, dateToFilter and belezka are set to null here; veljavna keeps its
		// current value.
		priveziBelezkeFilterForm.getField("dateFromFilter").setValue(null);
		priveziBelezkeFilterForm.getField("dateToFilter").setValue(null);
		priveziBelezkeFilterForm.getField("belezka").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Lets the Enter key trigger the search button, and removeSearchButtonClickShortcut takes
		// that shortcut away again.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeClickShortcut();
	}

	public BerthNoteTableViewImplMobile getBerthNoteTableView() {
		return berthNoteTableViewImplMobile;
	}

}
