/*
 * Builds a touch tab bar with a result tab and a filter tab. The filter tab edits two properties
 * of a VKupciCorrespondence filter bean above the search buttons. init must run before
 * addOwnerCorrespondenceTable, because the table is added into the result container that
 * initLayout creates. The table view and its presenter share a fresh local event bus, while the
 * presenter also gets this view's presenter bus. The search and manager presenters then drive the
 * view through the setters.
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
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerCorrespondenceCellStyleGenerator;
import si.galsavo.mmweb.views.kupci.OwnerCorrespondenceSearchView;
import si.galsavo.mmweb.views.kupci.OwnerCorrespondenceTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class OwnerCorrespondenceSearchViewImplMobile extends BaseViewNavigationImplMobile implements OwnerCorrespondenceSearchView {

	/**
	 * Field group bound to the filter bean; clearAllFormFields reaches fields through it by
	 * property id.
	 */
	private BeanFieldGroup<VKupciCorrespondence> kupciCorrespondenceFilterForm;
	private FieldCreatorMobile<VKupciCorrespondence> kupciCorrespondenceFilterFieldCreator;

	/**
	 * Stays null until addOwnerCorrespondenceTable runs.
	 */
	private OwnerCorrespondenceTableViewImplMobile ownerCorrespondenceTableViewImpl;

	private TabBarView tabBarView;
	private VerticalComponentGroup filterContent;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent;

	public OwnerCorrespondenceSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VKupciCorrespondence kupciCorrespondenceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The forms come first because createFormLayout, called from initLayout, asks the field
		// creator for components.
		initFormsAndFieldCreators(kupciCorrespondenceFilterData, dataSourceMap);

		initLayout();
	}

	private void initFormsAndFieldCreators(VKupciCorrespondence kupciCorrespondenceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The filter bean passed in is the one the fields write to, and the same object is later
		// handed to the table presenter.
		kupciCorrespondenceFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupciCorrespondence.class, kupciCorrespondenceFilterData);
		kupciCorrespondenceFilterFieldCreator = new FieldCreatorMobile<>(VKupciCorrespondence.class, kupciCorrespondenceFilterForm, dataSourceMap,
				getPresenterEventBus(), kupciCorrespondenceFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();
		// The tabs have no caption, only a theme icon: the table icon here and the search icon for
		// the filter tab.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));

		// The result tab is the one shown first, even before any table has been added to it.
		tabBarView.setSelectedTab(searchResultTableContent);

		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);

		Component vrstaCorrField = kupciCorrespondenceFilterFieldCreator.createComponentByPropertyID("vrstaCorr", true);
		Component aktField = kupciCorrespondenceFilterFieldCreator.createComponentByPropertyID("akt", true);

		filterContent.addComponents(new Component[]{vrstaCorrField, aktField});

		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);

		// The wrapper CssLayout holds only the filter group, which becomes the content of the
		// second tab.
		layout.addComponents(new Component[]{filterContent});
		return layout;
	}

	@Override
	public OwnerCorrespondenceTablePresenter addOwnerCorrespondenceTable(ProxyData proxyData, VKupciCorrespondence kupciCorrespondenceFilterData) {
		// A new EventBus carries events between the table view and its presenter alone, apart from
		// the bus this view posts on.
		EventBus localEventBus = new EventBus();
		ownerCorrespondenceTableViewImpl = new OwnerCorrespondenceTableViewImplMobile(localEventBus, getProxy());
		// Constructing the presenter with the view and the filter bean links them; this method
		// only returns it and does not load data itself.
		OwnerCorrespondenceTablePresenter ownerCorrespondenceTablePresenter = new OwnerCorrespondenceTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, ownerCorrespondenceTableViewImpl, kupciCorrespondenceFilterData, 15);

		// The cell style generator is set on the inner custom table of the lazy table wrapper, and
		// the wrapper is what goes into the result tab.
		ownerCorrespondenceTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerCorrespondenceCellStyleGenerator());
		searchResultTableContent.addComponent(ownerCorrespondenceTableViewImpl.getLazyCustomTable());

		return ownerCorrespondenceTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only vrstaCorr is set to null here, through its bound field.
		kupciCorrespondenceFilterForm.getField("vrstaCorr").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// Switches the tab bar back to the results after a search, since the user starts the
		// search from the filter tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	/**
	 * Returns null if addOwnerCorrespondenceTable has not been called yet.
	 */
	public OwnerCorrespondenceTableViewImplMobile getOwnerCorrespondenceTableView() {
		return ownerCorrespondenceTableViewImpl;
	}

}
