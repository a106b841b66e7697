/*
 * Builds the mobile marina event search screen as a two-tab bar: one tab holds the results table
 * and the other holds the filter form. init must run before addMarinaEventTable, because it
 * creates the results container that the table is added to. The filter form and its field creator
 * both wrap the filter bean passed to init. Each table is wired through its own fresh event bus to
 * a MarinaEventTablePresenter, which also gets the search presenter's bus.
 */
package si.galsavo.mmwebmobile.views.event;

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
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.event.MarinaEventSearchView;
import si.galsavo.mmweb.views.event.MarinaEventTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class MarinaEventSearchViewImplMobile extends BaseViewNavigationImplMobile implements MarinaEventSearchView {

	/**
	 * Bound to the filter bean given to init, so clearing a field here changes that bean's
	 * property through the binding.
	 */
	private BeanFieldGroup<MarinaEvent> marinaEventFilterForm;
	private FieldCreatorMobile<MarinaEvent> marinaEventFilterFieldCreator;
	/**
	 * Stays null until addMarinaEventTable runs, and getMarinaEventTableView returns null before
	 * then.
	 */
	private MarinaEventTableViewImplMobile marinaEventTableViewImpl;

	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	/**
	 * Created only in initLayout, so calling addMarinaEventTable before init fails with a
	 * NullPointerException.
	 */
	private CssLayout searchResultTableContent;

	public MarinaEventSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(MarinaEvent marinaEventFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist first, because initLayout builds the filter form through
		// it.
		initFormsAndFieldCreators(marinaEventFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MarinaEvent marinaEventFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		marinaEventFilterForm = getProxy().getWebUtilityManager().createFormForBean(MarinaEvent.class, marinaEventFilterData);
		marinaEventFilterFieldCreator = new FieldCreatorMobile<>(MarinaEvent.class, marinaEventFilterForm, dataSourceMap,
				getPresenterEventBus(), marinaEventFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();
		// Both tabs pass a null caption and show only an icon; the results tab is added first, so
		// it comes before the filter tab.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// The results tab opens first, even though it stays empty until addMarinaEventTable adds a
		// table.
		tabBarView.setSelectedTab(searchResultTableContent);

		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);

		Component titleField = marinaEventFilterFieldCreator.createComponentByPropertyID("title", true);
		Component activeField = marinaEventFilterFieldCreator.createComponentByPropertyID("active", true);
		filterContent.addComponents(titleField, activeField);

		// Built on the presenter's event bus and locale, so the buttons talk to the same bus as
		// the rest of this view.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);

		layout.addComponents(filterContent);
		return layout;
	}

	@Override
	public MarinaEventTablePresenter addMarinaEventTable(ProxyData proxyData, MarinaEvent marinaEventFilterData) {
		// This new bus is shared only by the table view and its presenter, which also receives the
		// outer bus.
		EventBus localEventBus = new EventBus();

		marinaEventTableViewImpl = new MarinaEventTableViewImplMobile(localEventBus, getProxy());
		MarinaEventTablePresenter marinaEventTablePresenter = new MarinaEventTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, marinaEventTableViewImpl, marinaEventFilterData);
		// Each call adds another table to the results tab, and the field keeps only the latest
		// view.
		searchResultTableContent.addComponent(marinaEventTableViewImpl.getLazyCustomTable());
		return marinaEventTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		marinaEventFilterForm.getField("title").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// Moves back to the results tab, for example after a search from the filter tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	public MarinaEventTableViewImplMobile getMarinaEventTableView() {
		return marinaEventTableViewImpl;
	}
}
