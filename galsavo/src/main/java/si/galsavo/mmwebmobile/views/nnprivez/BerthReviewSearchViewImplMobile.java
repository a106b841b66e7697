/*
 * Mobile search screen for berth reviews. init binds the VPreglediPrivez filter bean to a field
 * group and builds a two-tab TabBarView, with one tab for results and one for the filter form.
 * addBerthReviewTable later creates a lazy table view and its presenter on a private event bus and
 * puts the table into the results tab, so init must run before it. The search buttons and the
 * table presenter both receive the view's presenter event bus. The kategorija, objekt and NPriveza
 * setters and updateKategorijaList have empty bodies here.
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

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthReviewSearchView;
import si.galsavo.mmweb.views.nnprivez.BerthReviewTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class BerthReviewSearchViewImplMobile extends BaseViewNavigationImplMobile implements BerthReviewSearchView {
	
	private BeanFieldGroup<VPreglediPrivez> preglediPrivezForm;
	
	private FieldCreatorMobile<VPreglediPrivez> preglediPrivezFieldCreator;

	private TabBarView tabBarView;
	/**
	 * Results tab content; it starts empty and receives the table component in
	 * addBerthReviewTable.
	 */
	private CssLayout searchResultTableContent;
	
	public BerthReviewSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VPreglediPrivez preglediPrivezFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(preglediPrivezFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VPreglediPrivez preglediPrivezFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		preglediPrivezForm = getProxy().getWebUtilityManager().createFormForBean(VPreglediPrivez.class, preglediPrivezFilterData);				
		preglediPrivezFieldCreator = new FieldCreatorMobile<>(VPreglediPrivez.class, preglediPrivezForm, dataSourceMap,
				getPresenterEventBus(), preglediPrivezFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		CssLayout formLayout = createFormLayout();
		// Both tabs have a null caption and only an icon; the results tab is added first and the
		// search form second.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(formLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// Opens on the results tab, unlike the berth search view, which opens on its filter tab.
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// nnlocationId is created here, so the nnlocationId enable and visibility setters can find
		// it through the form after init.
		Component nnlocationIdField = preglediPrivezFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nastanjePrivezField = preglediPrivezFieldCreator.createComponentByPropertyID("nstanjePrivez");
		Component dateFromField = preglediPrivezFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = preglediPrivezFieldCreator.createComponentByPropertyID("dateTo");
		Component includeOkStatusesField = preglediPrivezFieldCreator.createComponentByPropertyID("includeOkStatuses");
		contentGroup.addComponents(
				nnlocationIdField,
				nastanjePrivezField,
				dateFromField,
				dateToField,
				includeOkStatusesField,
				new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale())
				);
		layout.addComponent(contentGroup);
		return layout;
	}

	@Override
	public BerthReviewTablePresenter addBerthReviewTable(ProxyData proxyData, VPreglediPrivez preglediPrivezFilterData) {
		// Each call creates a fresh bus and a new table, so a second call appends a second table
		// to the results tab.
		EventBus localEventBus = new EventBus();
		BerthReviewTableViewImplMobile berthReviewTableViewImplMobile = new BerthReviewTableViewImplMobile(localEventBus, getProxy());
		BerthReviewTablePresenter berthReviewTablePresenter = new BerthReviewTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, berthReviewTableViewImplMobile, preglediPrivezFilterData, 15);		
		// Only the lazy table component goes into the tab; the table view object is held by the
		// presenter.
		searchResultTableContent.addComponent(berthReviewTableViewImplMobile.getLazyCustomTable());
		return berthReviewTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Resets the state and both dates, but nnlocationId and includeOkStatuses keep their
		// values, so a location set by the presenter survives a clear.
		preglediPrivezForm.getField("nstanjePrivez").setValue(null);
		preglediPrivezForm.getField("dateFrom").setValue(null);
		preglediPrivezForm.getField("dateTo").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// Called after a search to move the user from the filter tab to the results.
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		preglediPrivezForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		preglediPrivezForm.getField("nnlocationId").setVisible(visible);
	}

	/**
	 * This form has no kategorija, objekt or NPriveza field, so this override and the next three
	 * do nothing.
	 */
	@Override
	public void setKategorijaFieldValue(String value) {
		
	}

	@Override
	public void setObjektFieldValue(String value) {
		
	}

	@Override
	public void setNPrivezaFieldValue(String value) {
		
	}

	@Override
	public void updateKategorijaList(List<Nnpomol> nnpomolList) {
		
	}
	
}
