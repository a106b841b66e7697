/*
 * Builds the mobile warehouse article search screen: a filter form bound to a VSArtikli bean and a
 * tab bar with a results tab and a search tab. init must run before the other methods, because it
 * creates the form, the field creator and the tab layout that they use. addWarehouseArticleTable
 * then wires a table view and its presenter to a private event bus and puts the table into the
 * results tab. The presenter drives the view through the interface methods, such as clearing or
 * filling filter fields and switching back to the results.
 */
package si.galsavo.mmwebmobile.views.warehouse;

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
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchView;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class WarehouseArticleSearchViewImplMobile extends BaseViewNavigationImplMobile implements WarehouseArticleSearchView {

	private BeanFieldGroup<VSArtikli> artikliFilterForm;
	private FieldCreatorMobile<VSArtikli> artikliFilterFieldCreator;
	private WarehouseArticleTableViewImplMobile warehouseArticleTableViewImpl;

	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent;

	public WarehouseArticleSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}

	/**
	 * The form and field creator must exist before initLayout runs, because createFormLayout
	 * builds its fields through artikliFilterFieldCreator.
	 */
	@Override
	public void init(VSArtikli artikliFilterData, Map<String, ListDataSource<?>> dataSourceContainersMap) {
		initFormsAndFieldCreators(artikliFilterData, dataSourceContainersMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VSArtikli artikliFilterData, Map<String, ListDataSource<?>> dataSourceContainersMap) {
		// The form is bound to the caller's artikliFilterData, so edits in the filter fields are
		// written into the same bean that is passed on to the field creator.
		artikliFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSArtikli.class, artikliFilterData);
		artikliFilterFieldCreator = new FieldCreatorMobile<VSArtikli>(VSArtikli.class, artikliFilterForm, dataSourceContainersMap,
				getPresenterEventBus(), artikliFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The results tab is added first and selected, so the user lands on the table and reaches
		// the filters through the search icon.
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100f, Sizeable.Unit.PERCENTAGE);

		// Each component is created from a property ID of VSArtikli through the field creator,
		// which binds it into artikliFilterForm; the same IDs are later used with getField.
		Component idGrupaField = artikliFilterFieldCreator.createComponentByPropertyID("idGrupa");
		Component idFbViewGroupField = artikliFilterFieldCreator.createComponentByPropertyID("idFbViewGroup");
		Component nazivField = artikliFilterFieldCreator.createComponentByPropertyID("naziv");
		Component barKodaField = artikliFilterFieldCreator.createComponentByPropertyID("barKoda");
		Component naziv1Field = artikliFilterFieldCreator.createComponentByPropertyID("naziv1");
		Component stocksField = artikliFilterFieldCreator.createComponentByPropertyID("stocks");
		Component vUporabiField = artikliFilterFieldCreator.createComponentByPropertyID("VUporabi");
		filterContent.addComponents(idGrupaField, idFbViewGroupField, nazivField, barKodaField, naziv1Field, stocksField, vUporabiField);

		// The search buttons post to the presenter event bus, so the presenter handles search
		// actions without referring to this view's form.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);

		layout.addComponents(filterContent);
		return layout;
	}

	@Override
	public WarehouseArticleTablePresenter addWarehouseArticleTable(ProxyData proxyData, VSArtikli artikliFilterData) {
		// The table view gets its own event bus, while the presenter receives both that bus and
		// the shared presenter bus to link table events with the rest of the screen.
		EventBus localEventBus = new EventBus();
		warehouseArticleTableViewImpl = new WarehouseArticleTableViewImplMobile(localEventBus, getProxy());
		WarehouseArticleTablePresenter warehouseArticleTablePresenter = new WarehouseArticleTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, warehouseArticleTableViewImpl, artikliFilterData);
		// searchResultTableContent exists only after init, and each call adds another table and
		// replaces the reference returned by getWarehouseArticleTableView.
		searchResultTableContent.addComponent(warehouseArticleTableViewImpl.getLazyCustomTable());
		return warehouseArticleTablePresenter;
	}

	/**
	 * Only these five filters are reset to null; the stocks and VUporabi fields keep their current
	 * values.
	 */
	@Override
	public void clearAllFormFields() {
		artikliFilterForm.getField("idGrupa").setValue(null);
		artikliFilterForm.getField("idFbViewGroup").setValue(null);
		artikliFilterForm.getField("naziv").setValue(null);
		artikliFilterForm.getField("barKoda").setValue(null);
		artikliFilterForm.getField("naziv1").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// Called after a search so the user sees the results instead of staying on the filter tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	public WarehouseArticleTableViewImplMobile getWarehouseArticleTableView() {
		return warehouseArticleTableViewImpl;
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setFieldVisibleById(String fieldPropertyId, boolean visible) {
		artikliFilterForm.getField(fieldPropertyId).setVisible(visible);
	}

	/**
	 * The field is cast to BasicTextField, so a property ID bound to any other field type throws
	 * ClassCastException.
	 */
	@Override
	public void setTextFieldValueById(String fieldPropertyId, String value) {
		((BasicTextField) artikliFilterForm.getField(fieldPropertyId)).setValue(value);
	}

	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci filterKupciData, Kupci insertKupciData, boolean closeViewAfterOwnerInsert) {
		return getProxy().getViewShowerMobile().showOwnerManagerView(getPresenterEventBus(), filterKupciData, insertKupciData,
				closeViewAfterOwnerInsert, false, null, null);
	}
}
