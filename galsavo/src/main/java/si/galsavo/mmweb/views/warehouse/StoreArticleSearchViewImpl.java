/*
 * Desktop article search view: a row with the bar code, naziv and naziv1 filter fields and a
 * search button, above an article table that fills the remaining height. The filter fields are
 * bound through artikliFilterForm to the presenter's VSArtikli bean. init must run before the
 * field setters, and addWarehouseArticleTable before deselectArticle, because those fields are
 * still null until then.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class StoreArticleSearchViewImpl extends BaseViewVerticalLayoutImpl implements StoreArticleSearchView {
	
	private BeanFieldGroup<VSArtikli> artikliFilterForm;
	private FieldCreator<VSArtikli> artikliFilterFieldCreator;
	
	/**
	 * Set in addWarehouseArticleTable and null before that call.
	 */
	private WarehouseArticleTableViewImpl warehouseArticleTableView;
	
	public StoreArticleSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false);
		// Full size is needed so the table's expand ratio below has height to share out.
		setSizeFull();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VSArtikli artikliFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(artikliFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSArtikli artikliFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		artikliFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSArtikli.class, artikliFilterData);
		// Same field creator as on mobile but for desktop components, bound to artikliFilterForm.
		artikliFilterFieldCreator = new FieldCreator<>(VSArtikli.class, artikliFilterForm, dataSourceMap, 
				getPresenterEventBus(), artikliFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		HorizontalLayout filterLayout = createFilterLayout();
		getLayout().addComponent(filterLayout);
	}
	
	private HorizontalLayout createFilterLayout() {
		HorizontalLayout filterLayout = new HorizontalLayout();
		filterLayout.setSpacing(true);
		filterLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component barKodaField = artikliFilterFieldCreator.createComponentByPropertyID("barKoda");
		barKodaField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		filterLayout.addComponent(barKodaField);
		// All three fields get expand ratio 1 and split the row's width equally; the search button
		// gets no ratio and keeps its natural width.
		filterLayout.setExpandRatio(barKodaField, 1);
		Component nazivField = artikliFilterFieldCreator.createComponentByPropertyID("naziv");
		nazivField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		filterLayout.addComponent(nazivField);
		filterLayout.setExpandRatio(nazivField, 1);
		Component naziv1Field = artikliFilterFieldCreator.createComponentByPropertyID("naziv1");
		naziv1Field.setWidth(100, Sizeable.Unit.PERCENTAGE);
		filterLayout.addComponent(naziv1Field);
		filterLayout.setExpandRatio(naziv1Field, 1);
		
		// Tied to the presenter event bus; StoreArticleSearchPresenter handles the
		// ButtonSearchClickedEvent type on its side.
		SearchButton searchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), true);
		filterLayout.addComponent(searchButton);
		// Bottom alignment puts the button on the same line as the input boxes, which sit under
		// their captions.
		filterLayout.setComponentAlignment(searchButton, Alignment.BOTTOM_LEFT);
		
		return filterLayout;
	}

	@Override
	public WarehouseArticleTablePresenter addWarehouseArticleTable(ProxyData proxy, VSArtikli artikliFilterData) {
		// The table gets its own event bus, so its internal events stay off this view's presenter
		// bus; its presenter also receives the presenter bus.
		EventBus localEventBus = new EventBus();
		warehouseArticleTableView = new WarehouseArticleTableViewImpl(localEventBus, getProxy());
		WarehouseArticleTablePresenter warehouseArticleTablePresenter = new WarehouseArticleTablePresenter(getPresenterEventBus(), 
				localEventBus, proxy, warehouseArticleTableView, artikliFilterData);
		
		warehouseArticleTableView.getLazyCustomTable().getCustomTable().setSizeFull();
		// Page navigation is hidden, so only the first page is shown, up to the presenter's record
		// limit.
		warehouseArticleTableView.getLazyCustomTable().getPageNavigationComponent().setVisible(false);
		getLayout().addComponent(warehouseArticleTableView.getLazyCustomTable().getCustomTable());
		// Ratio 1 gives the table all height the filter row leaves over.
		getLayout().setExpandRatio(warehouseArticleTableView.getLazyCustomTable().getCustomTable(), 1f);
		
		return warehouseArticleTablePresenter;
	}

	@Override
	public void setArtikliFilterFormDataSource(VSArtikli article) {
		// Rebinding the form makes the fields show the bean's current values, such as filters just
		// cleared by the presenter.
		artikliFilterForm.setItemDataSource(article);
	}

	@Override
	public void setBarKodaFieldVisible(boolean visible) {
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
		((AbstractTextField) artikliFilterForm.getField("barKoda")).focus();
	}

	@Override
	public void deselectArticle(Long idArtikel) {
		// idArtikel is passed to the table as the item id to unselect.
		warehouseArticleTableView.getLazyCustomTable().getCustomTable().unselect(idArtikel);
	}
	
	/**
	 * Exposes the table view, which stays null until addWarehouseArticleTable runs.
	 */
	public WarehouseArticleTableViewImpl getWarehouseArticleTableView() {
		return warehouseArticleTableView;
	}
	
}
