/*
 * A mobile search screen for store articles: a form bound to a VSArtikli filter bean holds the
 * barKoda, naziv and naziv1 fields and a search button, stacked at full width. init must run
 * first, because the field-visibility setters and setArtikliFilterFormDataSource all work on the
 * form it creates. The results table is attached separately by addWarehouseArticleTable, which
 * builds the table view and its presenter on a fresh local event bus. deselectArticle works only
 * after that table has been added.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.warehouse.StoreArticleSearchView;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewCssLayoutImplMobile;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

@SuppressWarnings("serial")
public class StoreArticleSearchViewImplMobile extends BaseViewCssLayoutImplMobile implements StoreArticleSearchView {

	/**
	 * Holds the bean the filter fields edit; the field creator is built on top of it, and the
	 * visibility setters look fields up in it by property name.
	 */
	private BeanFieldGroup<VSArtikli> artikliFilterForm;
	private FieldCreatorMobile<VSArtikli> artikliFilterFieldCreator;

	private WarehouseArticleTableViewImplMobile warehouseArticleTableView;

	public StoreArticleSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(VSArtikli artikliFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and the field creator must exist before initLayout, since the layout asks the
		// field creator for each component.
		initFormsAndFieldCreators(artikliFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VSArtikli artikliFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		artikliFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSArtikli.class, artikliFilterData);
		// The field creator gets the same form and filter bean, so components it creates are bound
		// to that bean and can use list sources from dataSourceMap.
		artikliFilterFieldCreator = new FieldCreatorMobile<>(VSArtikli.class, artikliFilterForm, dataSourceMap, getPresenterEventBus(),
				artikliFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup filterData = createFilterLayout();
		addComponent(filterData);
	}

	private VerticalComponentGroup createFilterLayout() {
		VerticalComponentGroup verticalLayout = new VerticalComponentGroup();
		verticalLayout.setWidth(100, Unit.PERCENTAGE);

		// The property IDs must match VSArtikli properties; the setBar/Naziv visibility methods
		// later look up the same strings in the form.
		Component barKodaField = artikliFilterFieldCreator.createComponentByPropertyID("barKoda");
		barKodaField.setWidth(100, Unit.PERCENTAGE);
		verticalLayout.addComponent(barKodaField);

		Component nazivField = artikliFilterFieldCreator.createComponentByPropertyID("naziv");
		nazivField.setWidth(100, Unit.PERCENTAGE);
		verticalLayout.addComponent(nazivField);

		Component naziv1Field = artikliFilterFieldCreator.createComponentByPropertyID("naziv1");
		naziv1Field.setWidth(100, Unit.PERCENTAGE);
		verticalLayout.addComponent(naziv1Field);

		// The button gets the presenter event bus and the locale, so its clicks reach this view's
		// presenter rather than a child bus.
		SearchButton searchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), false, true);
		searchButton.setWidth(100, Unit.PERCENTAGE);
		verticalLayout.addComponent(searchButton);

		return verticalLayout;
	}

	@Override
	public WarehouseArticleTablePresenter addWarehouseArticleTable(ProxyData proxyData, VSArtikli artikliFilterData) {
		// The table gets its own bus so its internal events stay apart from this view's bus; the
		// presenter receives both buses and the shared filter bean.
		EventBus localEventBus = new EventBus();
		this.warehouseArticleTableView = new WarehouseArticleTableViewImplMobile(localEventBus, getProxy());
		WarehouseArticleTablePresenter warehouseArticleTablePresenter = new WarehouseArticleTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, warehouseArticleTableView, artikliFilterData);
		warehouseArticleTableView.getLazyCustomTable().getCustomTable().setSizeFull();
		// Only the bare table is added to this view, sized to fill it, and its page navigation is
		// hidden, so paging controls never show on mobile.
		warehouseArticleTableView.getLazyCustomTable().getPageNavigationComponent().setVisible(false);
		addComponent(warehouseArticleTableView.getLazyCustomTable().getCustomTable());
		return warehouseArticleTablePresenter;
	}

	@Override
	public void setArtikliFilterFormDataSource(VSArtikli artikliFilterData) {
		// Rebinds the existing fields to a new bean without recreating the layout.
		artikliFilterForm.setItemDataSource(artikliFilterData);
	}

	@Override
	public void setBarKodaFieldVisible(boolean visible) {
		// getField returns the field bound under that name; this requires init to have run, or the
		// form is still null.
		artikliFilterForm.getField("barKoda").setVisible(visible);
	}

	@Override
	public void setNazivFieldVisible(boolean visible) {
		artikliFilterForm.getField("naziv").setVisible(visible);
	}

	@Override
	public void setNaziv1FieldVisible(boolean visible) {
		artikliFilterForm.getField("naziv1").setVisible(visible);
	}

	@Override
	public void focusBarKodaField() {
	}

	@Override
	public void deselectArticle(Long idArtikel) {
		// The table's rows are keyed by article id, so the same id the presenter holds unselects
		// the row; this fails if addWarehouseArticleTable has not run.
		warehouseArticleTableView.getLazyCustomTable().getCustomTable().unselect(idArtikel);
	}

	public WarehouseArticleTableViewImplMobile getWarehouseArticleTableView() {
		return warehouseArticleTableView;
	}
}
