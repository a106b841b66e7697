/*
 * Drives the window for creating or editing one FbViewProduct. The constructor records whether the
 * entity is new and loads its linked article. init then applies defaults, binds the bean to the
 * view and sets field state. Subscribed handlers react to the buttons, article search and
 * selection, article edits, the price-list lookup and colour picks. fbViewProduct and product are
 * shared state that change when another article is picked. Save and delete close the window and
 * then post a success event on the global bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDateTime;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbPriceListProduct;
import si.galsavo.mm.entities.FbViewProduct;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.FbPriceListProductPriceData;
import si.galsavo.mm.utils.data.PriceData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.ColorSelectedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class FbViewProductFormPresenter extends BasePresenter {
	
	private FbViewProductFormView view;
	private FbViewProduct fbViewProduct;
	private SArtikli product;
	private boolean insertOperation;
	
	private WarehouseArticleSearchPresenter warehouseArticleSearchPresenter;
	
	public FbViewProductFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbViewProductFormView view, FbViewProduct fbViewProduct) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbViewProduct = fbViewProduct;
		// Fixed for the presenter's lifetime; it drives the caption, default values, delete-button
		// visibility and id clearing on save.
		this.insertOperation = fbViewProduct.isNewEntry();
		// Kept so the price-list handler can filter by the article's name; it is replaced when a
		// new article is selected.
		this.product = getEjbProxy().getUtils().findEntity(SArtikli.class, fbViewProduct.getIdArtikel());
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// Defaults must be set before the form binds the bean, so the fields show them; every
		// setter after this needs the fields that init creates. No list data sources are passed.
		view.init(fbViewProduct, null);		
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("PRODUCT_NS") + " - ";		
		if (insertOperation) {
			caption = caption + getProxy().getTranslation("INSERT_V");
		} else {
			caption = caption + getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		// When editing, the stored values are kept as they are.
		if (!insertOperation) {
			return;
		}
		getEjbProxy().getFbViewProduct().setDefaultFbViewProductValues(getMarinaProxy(), fbViewProduct);
	}
	
	private void setCalculatedValues() {
		setProductDescription();
	}
	
	private void setProductDescription() {
		// With no article id the bound value is left alone; with an id whose entity is not found,
		// the field is cleared to null.
		if (Objects.nonNull(fbViewProduct.getIdArtikel())) {
			SArtikli product = getEjbProxy().getUtils().findEntity(SArtikli.class, fbViewProduct.getIdArtikel());
			view.setTextFieldValueById("productDescription", Objects.nonNull(product) ? product.getNaziv1() : null);
		}
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("productDescription");
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("productDescription", false);
		// Both buttons lead to handlers that look up data by the article id, so they stay disabled
		// until an id is present.
		view.setEditProductButtonEnabled(Objects.nonNull(fbViewProduct.getIdArtikel()));
		view.setShowPriceListButtonEnabled(Objects.nonNull(fbViewProduct.getIdArtikel()));
	}
	
	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	/*******************************************************************************************************************************/
	/* SEARCH ARTICLE */
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseArticleSearchViewEvent event) {
		showWarehouseArticleManagerView();
	}
	
	private void showWarehouseArticleManagerView() {
		// The returned presenter is kept so the selection handler can close the search window.
		warehouseArticleSearchPresenter = view.showWarehouseArticleSearchView(getArticleFilterData());
	}
	
	/**
	 * Restricts the search to articles with the fb, sale and in-use flags set to YES, stocked in
	 * the warehouse of the current fb location.
	 */
	private VSArtikli getArticleFilterData() {
		VSArtikli articleFilterData = new VSArtikli();
		articleFilterData.setFb(YesNoKey.YES.engVal());
		articleFilterData.setIdLokacija(getEjbProxy().getFbLocation().getWarehouseIdFromCurrentFbLocation(getMarinaProxy()));
		articleFilterData.setSale(YesNoKey.YES.engVal());
		articleFilterData.setVUporabi(YesNoKey.YES.engVal());		
		return articleFilterData;
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// A click that selects nothing is ignored.
		if (event.getSelectedBean() == null) {
			return;
		}
		// Only clicks from a table whose target class accepts VSArtikli are treated as article
		// picks; other table clicks pass through.
		if (event.getTargetClass().isAssignableFrom(VSArtikli.class)) {
			doActionOnProductSelection((VSArtikli) event.getSelectedBean());
		}
	}
	
	private void doActionOnProductSelection(VSArtikli product) {
		// Closes the search window, then links the new article and refreshes the description and
		// the button states, which now see a non-null id.
		warehouseArticleSearchPresenter.getWarehouseArticleSearchView().closeView();
		fbViewProduct.setIdArtikel(product.getIdArtikel());
		this.product = getEjbProxy().getUtils().findEntity(SArtikli.class, product.getIdArtikel());
		setProductDescription();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.EditWarehouseArticleEvent event) {
		// The article is read again by the current id, so the form opens with the stored data.
		SArtikli product = getEjbProxy().getUtils().findEntity(SArtikli.class, fbViewProduct.getIdArtikel());
		view.showWarehouseArticleFormView(product);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseArticleWriteToDBSuccessEvent event) {
		// Refreshes the displayed name after an article is saved, because the name may have
		// changed.
		setProductDescription();
	}
	
	/*******************************************************************************************************************************/
	/* SHOW PRICE LIST */
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbPriceListProductPriceManagerEvent event) {
		// Prices are looked up for the order's dateFrom when the order exists, and otherwise for
		// the current database time.
		FbOrder order = getEjbProxy().getUtils().findEntity(FbOrder.class, fbViewProduct.getIdFbOrder());
		LocalDateTime orderDate = Objects.nonNull(order) ? order.getDateFrom() : getEjbProxy().getUtils().getCurrentDBLocalDateTime();
		
		PriceData priceData = getEjbProxy().getFbPriceList().getPriceForProduct(getMarinaProxy(), orderDate, fbViewProduct.getIdArtikel());
		
		// A manager view opens only when a price list is found; it is filtered by that list's id
		// and the product's name. Otherwise a not-found warning is shown.
		if (!Objects.isNull(priceData) && !Objects.isNull(priceData.getIdFbPriceList())) {
			SArtikli productFilterData = new SArtikli();
			productFilterData.setNaziv1(product.getNaziv1());
			
			FbPriceListProduct fbPriceListProductFilterData = new FbPriceListProduct();
			fbPriceListProductFilterData.setIdFbPriceList(priceData.getIdFbPriceList());
			
			view.showFbPriceListProductPriceManagerView(new FbPriceListProductPriceData(productFilterData, fbPriceListProductFilterData));
		} else {
			view.showWarning(getProxy().getTranslation("OBJECT_NOT_FOUND", getProxy().getTranslation("PRICE_LIST")));
		}
	}
	
	/*******************************************************************************************************************************/
	/* GENERAL */
	
	@Subscribe
	public void handleEvent(ColorSelectedEvent event) {
		// Reacts only to the picker with id "color", which is the id the view gives its colour
		// picker.
		if (StringUtils.areTrimmedStrEql(event.getId(), "color")) {
			fbViewProduct.setColor(event.getColorRgbString());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Deletes by id, confirms, closes, and then posts the deleted entity globally so other
		// subscribers learn of the removal.
		getEjbProxy().getFbViewProduct().deleteFbViewProduct(getMarinaProxy(), fbViewProduct.getIdFbViewProduct());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbViewProductDeleteFromDBSuccessEvent().setEntity(fbViewProduct));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * A CheckException from validation becomes a warning; the window stays open because closeView
	 * is never reached.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateFbViewProduct();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateFbViewProduct() throws CheckException {
		if (insertOperation) {
			// On insert, any id on the entity is cleared before the check-and-save call.
			fbViewProduct.setIdFbViewProduct(null);
		}
		getEjbProxy().getFbViewProduct().checkAndInsertOrUpdateFbViewProduct(getMarinaProxy(), fbViewProduct);
		// The notification, the close and the event run only if the save did not throw.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbViewProductWriteToDBSuccessEvent().setEntity(fbViewProduct));
	}

}
