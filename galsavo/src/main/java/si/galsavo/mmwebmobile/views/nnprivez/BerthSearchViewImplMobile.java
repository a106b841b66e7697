/*
 * Mobile berth search screen with two filter beans: an Nnprivez bean for berth fields and an
 * Nnpomol bean whose only field here is the location. init binds both beans to field groups and
 * builds a results tab and a filter tab, opening on the filter tab. addBerthTable then creates the
 * lazy table view and its presenter on a private event bus and keeps the table view for subclasses
 * through getBerthTableView. The location field exists only after addLocationField, so the other
 * location methods depend on that call.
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
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthSearchView;
import si.galsavo.mmweb.views.nnprivez.BerthTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class BerthSearchViewImplMobile extends BaseViewNavigationImplMobile implements BerthSearchView {
	
	private BeanFieldGroup<Nnprivez> berthFilterForm;
	
	private FieldCreatorMobile<Nnprivez> berthFilterFieldCreator;

	/**
	 * isLocationFieldInitialized relies on nnlocationId being absent from this group until
	 * addLocationField creates it.
	 */
	private BeanFieldGroup<Nnpomol> dockFilterForm;
	
	private FieldCreatorMobile<Nnpomol> dockFilterFieldCreator;
	
	private TabBarView tabBarView;
	private CssLayout searchResultTableContent;
	
	/**
	 * Null until addBerthTable runs, and replaced on each later call.
	 */
	private BerthTableViewImplMobile berthTableViewImplMobile;
	
	/**
	 * Kept as a field so addLocationField can insert into the group after the layout is built.
	 */
	private VerticalComponentGroup filterContentGroup;
	
	public BerthSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnprivezFilterData, nnpomolFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		berthFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, nnprivezFilterData);				
		berthFilterFieldCreator = new FieldCreatorMobile<>(Nnprivez.class, berthFilterForm, dataSourceMap,
				getPresenterEventBus(), nnprivezFilterData, getProxy().getFieldCreatorProxyData());
		
		dockFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnpomol.class, nnpomolFilterData);				
		// Both creators share one dataSourceMap, so the select lists for either bean come from the
		// same map.
		dockFilterFieldCreator = new FieldCreatorMobile<>(Nnpomol.class, dockFilterForm, dataSourceMap,
				getPresenterEventBus(), nnpomolFilterData, getProxy().getFieldCreatorProxyData());		
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		CssLayout formLayout = createFormLayout();
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(formLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// Opens on the filter tab so that criteria are entered before results are shown.
		tabBarView.setSelectedTab(formLayout);
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		filterContentGroup = new VerticalComponentGroup();
		filterContentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component objektField = berthFilterFieldCreator.createComponentByPropertyID("objekt");
		Component kategorijaField = berthFilterFieldCreator.createComponentByPropertyID("kategorija");
		// The property ID is spelled "NPriveza", and setNPrivezaFieldValue looks the field up with
		// the same spelling.
		Component nprivezaField = berthFilterFieldCreator.createComponentByPropertyID("NPriveza");
		Component activeSubleaseField = berthFilterFieldCreator.createComponentByPropertyID("activeSublease");
		Component notPresentOnGraphicsField = berthFilterFieldCreator.createComponentByPropertyID("notPresentOnGraphics");
		filterContentGroup.addComponents(
				objektField,
				kategorijaField,
				nprivezaField,
				activeSubleaseField,
				notPresentOnGraphicsField,
				new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale())
				);
		layout.addComponent(filterContentGroup);
		return layout;
	}
	
	@Override
	public BerthTablePresenter addBerthTable(ProxyData proxyData, Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData, String propertySetId) {
		EventBus localEventBus = new EventBus();
		// Stored for getBerthTableView; a second call replaces the reference and appends another
		// table to the results tab.
		berthTableViewImplMobile = new BerthTableViewImplMobile(localEventBus, getProxy());
		BerthTablePresenter berthTablePresenter = new BerthTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, berthTableViewImplMobile, nnprivezFilterData, nnpomolFilterData,  15, propertySetId);		
		searchResultTableContent.addComponent(berthTableViewImplMobile.getLazyCustomTable());
		return berthTablePresenter;
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	public BerthTableViewImplMobile getBerthTableView() {
		return berthTableViewImplMobile;
	}

	/**
	 * Casts to BasicNativeSelect and selects the entry by its ID, so the kategorija field must be
	 * built as that type.
	 */
	@Override
	public void setKategorijaFieldValue(String value) {
		((BasicNativeSelect) berthFilterForm.getField("kategorija")).selectValueById(value);
	}

	@Override
	public void setObjektFieldValue(String value) {
		((BasicNativeSelect) berthFilterForm.getField("objekt")).selectValueById(value);
	}

	/**
	 * Casts to TextField, so NPriveza must be created as a text field or this throws
	 * ClassCastException.
	 */
	@Override
	public void setNPrivezaFieldValue(String value) {
		((TextField) berthFilterForm.getField("NPriveza")).setValue(value);
	}

	/**
	 * Before addLocationField, getField returns null here, so this throws NullPointerException.
	 */
	@Override
	public void setLocationFieldValue(Long value) {
		((BasicNativeSelect) dockFilterForm.getField("nnlocationId")).selectValueById(value);
	}
	
	@Override
	public void addLocationField() {
		Component locationField = dockFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		// Index 0 places the location field above objekt and the other berth filters; callers can
		// check isLocationFieldInitialized first.
		filterContentGroup.addComponent(locationField, 0);
	}
	
	@Override
	public boolean isLocationFieldInitialized() {
		// True once addLocationField has bound nnlocationId to dockFilterForm.
		if (dockFilterForm.getField("nnlocationId") != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		dockFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	/**
	 * Refills the kategorija select with the given docks, so its choices follow the Nnpomol list
	 * the presenter passes.
	 */
	@Override
	public void updateKategorijaList(List<Nnpomol> nnpomolList) {
		((BasicNativeSelect) berthFilterForm.getField("kategorija")).updateContainer(nnpomolList, null);
	}

}
