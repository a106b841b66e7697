/*
 * Vaadin window for the article search. init binds a BeanFieldGroup to the given VSArtikli and
 * uses a FieldCreator to make each filter field by property id. It lays out a bordered box with
 * two field rows, then the search buttons; addWarehouseArticleTable later appends the lazy result
 * table below them. Fields, buttons and the supplier search link post to the presenter bus given
 * at construction, where the search presenter listens. Methods that reach fields by id need init
 * to have run, since artikliFilterForm is null before it.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutAction.ModifierKey;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WarehouseArticleSearchViewImpl extends BaseViewWindowImpl implements WarehouseArticleSearchView {

	private BeanFieldGroup<VSArtikli> artikliFilterForm;
	private FieldCreator<VSArtikli> artikliFilterFieldCreator;
	private SearchButton supplierSearchButton;
	
	private SearchButtonsLayout searchButtonsLayout;
	private WarehouseArticleTableViewImpl warehouseArticleTableViewImpl;
	
	public WarehouseArticleSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		// Instance field initializers run after super() and before this line, so
		// ctrlJShortcutListener is already set here even though it is declared below.
		this.addShortcutListener(ctrlJShortcutListener);
	}
	
	private ShortcutListener ctrlJShortcutListener = new ShortcutListener("CTRLJ", KeyCode.J, new int[] {ModifierKey.CTRL}) {
		@Override
		public void handleAction(Object sender, Object target) {
			// not used
		}
	};
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(VSArtikli artikliFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist first, because initLayout builds every field
		// through the field creator.
		initFormsAndFieldCreators(artikliFilterData, dataSourceMap);
		initLayout();
	}	
	
	private void initFormsAndFieldCreators(VSArtikli artikliFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built on the caller's filter object, the same one the presenter and table
		// presenter hold.
		artikliFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSArtikli.class, artikliFilterData);
		artikliFilterFieldCreator = new FieldCreator<>(VSArtikli.class, artikliFilterForm, dataSourceMap, getPresenterEventBus(), 
				artikliFilterData, getProxy().getFieldCreatorProxyData());
	}	
	
	private void initLayout() {
		// Filter fields go inside this bordered box; the buttons layout and, later, the table are
		// added to the window layout after it, in that order.
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// Both group fields are always created; the presenter hides one of them depending on
		// isFoodAndBeverage.
		Component idGrupaField = artikliFilterFieldCreator.createComponentByPropertyID("idGrupa");
		idGrupaField.setWidth(100, Unit.POINTS);
		
		Component idFbViewGroupField = artikliFilterFieldCreator.createComponentByPropertyID("idFbViewGroup");
		idFbViewGroupField.setWidth(100, Unit.POINTS);
		
		Component idArtikelField = artikliFilterFieldCreator.createComponentByPropertyID("idArtikel");
		idArtikelField.setWidth(100, Unit.POINTS);
		
		Component nazivField = artikliFilterFieldCreator.createComponentByPropertyID("naziv");
		nazivField.setWidth(100, Unit.POINTS);

		Component barKodaField = artikliFilterFieldCreator.createComponentByPropertyID("barKoda");
		barKodaField.setWidth(100, Unit.POINTS);
		
		Component naziv1Field = artikliFilterFieldCreator.createComponentByPropertyID("naziv1");
		naziv1Field.setWidth(100, Unit.POINTS);		
		
		// stocks and VUporabi get no fixed width and sit in the second row, aligned to its bottom.
		Component stocksField = artikliFilterFieldCreator.createComponentByPropertyID("stocks");
		
		Component vUporabiField = artikliFilterFieldCreator.createComponentByPropertyID("VUporabi");
		
		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		firstRowLayout.addComponents(idGrupaField, idFbViewGroupField, 
				nazivField, barKodaField, naziv1Field,
				idArtikelField, getSupplierLayout());
		content.addComponent(firstRowLayout);
		
		HorizontalLayout secondRowLayout = new HorizontalLayout();
		secondRowLayout.setSpacing(true);
		secondRowLayout.addComponents(stocksField, vUporabiField);
		secondRowLayout.setComponentAlignment(stocksField, Alignment.BOTTOM_LEFT);
		secondRowLayout.setComponentAlignment(vUporabiField, Alignment.BOTTOM_LEFT);
		content.addComponent(secondRowLayout);
		
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	/**
	 * Groups the supplierName field with a search link; the link posts a fresh ShowOwnerViewEvent
	 * on the presenter bus, which the search presenter answers by opening the owner manager.
	 */
	private HorizontalLayout getSupplierLayout() {
		HorizontalLayout supplierLayout = new HorizontalLayout();
		supplierLayout.setSpacing(true);
		
		Component supplierNameField = artikliFilterFieldCreator.createComponentByPropertyID("supplierName");
		supplierNameField.setWidth(110, Unit.POINTS);
		supplierLayout.addComponent(supplierNameField);
		
		supplierSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new OwnerEvents.ShowOwnerViewEvent());
		supplierLayout.addComponent(supplierSearchButton);
		supplierLayout.setComponentAlignment(supplierSearchButton, Alignment.BOTTOM_LEFT);
		
		return supplierLayout;
	}
	
	@Override
	public WarehouseArticleTablePresenter addWarehouseArticleTable(ProxyData proxyData, VSArtikli artikliFilterData) {
		// The table gets its own local bus as its presenter bus. This window's presenter bus fills
		// the table presenter's global-bus slot, so whatever the table presenter posts there
		// reaches the search presenter.
		EventBus localEventBus = new EventBus();
		warehouseArticleTableViewImpl = new WarehouseArticleTableViewImpl(localEventBus, getProxy());
		WarehouseArticleTablePresenter warehouseArticleTablePresenter = new WarehouseArticleTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, warehouseArticleTableViewImpl, artikliFilterData);
		// Appended after the search buttons, so the table appears below them.
		getLayout().addComponent(warehouseArticleTableViewImpl.getLazyCustomTable());
		
		return warehouseArticleTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Clears the text and drop-down filters only; stocks and VUporabi keep their values.
		artikliFilterForm.getField("idArtikel").setValue(null);
		artikliFilterForm.getField("idGrupa").setValue(null);
		artikliFilterForm.getField("idFbViewGroup").setValue(null);
		artikliFilterForm.getField("naziv").setValue(null);
		artikliFilterForm.getField("barKoda").setValue(null);
		artikliFilterForm.getField("naziv1").setValue(null);
		//filter by supplier
		artikliFilterForm.getField("supplierName").setValue(null);		
	}
	
	@Override
	public void showResultsOnSearch() {
		//not used
	}
	
	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}
	
	public WarehouseArticleTableViewImpl getWarehouseArticleTableView() {
		return warehouseArticleTableViewImpl;
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		artikliFilterForm.getField(id).setVisible(visible);
	}

	@Override
	public void setTextFieldValueById(String id, String value) {
		((BasicTextField<?>) artikliFilterForm.getField(id)).setValue(value);		
	}
	
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		// Passes this window's presenter bus, so events the owner manager posts on it reach the
		// search presenter's handlers.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, 
				false, null, null);
	}
	
}
