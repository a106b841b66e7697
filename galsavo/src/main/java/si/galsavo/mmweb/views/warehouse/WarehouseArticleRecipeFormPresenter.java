/*
 * Runs the insert or edit form for one SArtikliWarehouse line, which links a recipe article to a
 * detail article. The constructor loads the recipe article and chooses insert or edit from a
 * missing line id. init then configures the view in a fixed order after binding the form. The
 * detail article is picked in a nested search window, and a click in its table replaces the line's
 * detail id and shown name. Confirm and delete call the warehouse article service, close the
 * window and post a success event on the global bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SArtikliWarehouse;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class WarehouseArticleRecipeFormPresenter extends BasePresenter {

	private WarehouseArticleRecipeFormView view;
	private SArtikliWarehouse sArtikliWarehouse;
	/**
	 * Article the line belongs to. Its food-and-beverage flag picks the captions and the fb filter
	 * for the nested search.
	 */
	private SArtikli recipeArticle;
	/**
	 * Fixed at construction from a null line id. It controls the caption, the visibility of the
	 * delete button and the clearing of the id on save.
	 */
	private boolean insertOperation;
	/**
	 * Set when the search window opens, and used to close that window after a pick.
	 */
	private WarehouseArticleSearchPresenter warehouseArticleSearchPresenter;
	
	public WarehouseArticleRecipeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WarehouseArticleRecipeFormView view, SArtikliWarehouse sArtikliWarehouse) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sArtikliWarehouse = sArtikliWarehouse;
		this.recipeArticle = getEjbProxy().getUtils().findEntity(SArtikli.class, sArtikliWarehouse.getIdArtikel());
		this.insertOperation = Objects.isNull(sArtikliWarehouse.getIdArtikelWarehouse());
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Form binding comes first, because the steps after it change fields the view creates
		// here.
		view.init(sArtikliWarehouse, null);
		setFieldCaptions();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		setCalculatedValues();
	}
	
	private String getViewCaption() {
		// For an insert, the caption is the translated material word, then " - ", then the
		// INSERT_V translation. String.valueOf turns a null translation into the text null.
		String caption = new StringBuilder(String.valueOf(getMaterialTranslation())).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder(String.valueOf(caption)).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(String.valueOf(caption)).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	private String getMaterialTranslation() {
		return recipeArticle.isFoodAndBeverage() ? getProxy().getTranslation("PRODUCT_NS") 
				: getProxy().getTranslation("MATERIAL_NS");
	}
	
	private void setFieldCaptions() {
		view.setFieldCaptionById("artikelDetailCode", getMaterialTranslation());
	}
	
	private void setRequiredFields() {
		view.setArtikelDetailCodeFieldInputRequired();
		view.setQuantityFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The detail field only shows the detail article's name. setArticleDetailCode fills it;
		// the user does not type it.
		view.setArtikelDetailCodeFieldEnabled(false);
		view.setDeleteButtonEnabled(true);
	}
	
	private void setFieldsVisibility() {
		// An unsaved line has no id to delete by, so the button shows only when editing.
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	private void setCalculatedValues() {
		setArticleDetailCode();
	}
	
	private void setArticleDetailCode() {
		SArtikli articleDetail = getEjbProxy().getUtils().findEntity(SArtikli.class, sArtikliWarehouse.getIdArtikelDetail());
		// Although the field is named as a code, the shown value is the detail article's naziv, or
		// null when no detail article is found.
		view.setArtikelDetailCodeFieldValue(Objects.nonNull(articleDetail) ? articleDetail.getNaziv() : null);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseArticleSearchViewEvent event) {
		warehouseArticleSearchPresenter = view.showWarehouseArticleSearchView(getArticleFilterData());
	}
	
	private VSArtikli getArticleFilterData() {
		// A fresh filter with the same fb flag as the recipe article, in use, and stocks set to
		// yes.
		VSArtikli articleFilterData = new VSArtikli();
		articleFilterData.setFb(recipeArticle.getFb());
		articleFilterData.setStocks(YesNoKey.YES.engVal());
		articleFilterData.setVUporabi(YesNoKey.YES.engVal());
		return articleFilterData;
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Clicks with no bean are ignored, and the class test accepts VSArtikli targets.
		if(event.getSelectedBean() == null) { return; }
		if(event.getTargetClass().isAssignableFrom(VSArtikli.class)) {
			doActionOnArikelSelect((VSArtikli) event.getSelectedBean());
		}
	}
	
	private void doActionOnArikelSelect(VSArtikli artikel) {
		// Closes the nested search view before updating the line, then refreshes the shown name
		// from the new detail id.
		warehouseArticleSearchPresenter.getWarehouseArticleSearchView().closeView();
		sArtikliWarehouse.setIdArtikelDetail(artikel.getIdArtikel());
		setArticleDetailCode();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Deletes by line id. The form then closes, and the global event carries the deleted
		// entity.
		getEjbProxy().getWarehouseArticle().deleteSArtikliWarehouse(getMarinaProxy(), sArtikliWarehouse.getIdArtikelWarehouse());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new WarehouseEvents.WarehouseArticleRecipeDeleteFromDBSuccessEvent().setEntity(sArtikliWarehouse));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateSArtikliWarehouse();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateSArtikliWarehouse() throws CheckException {
		if (insertOperation) {
			// Keeps the line id null for an insert, so the service receives no id for a line that
			// started without one.
			sArtikliWarehouse.setIdArtikelWarehouse(null);
		}
		getEjbProxy().getWarehouseArticle().checkAndInsertOrUpdateSArtikliWarehouse(getMarinaProxy(), sArtikliWarehouse);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new WarehouseEvents.WarehouseArticleRecipeWriteToDBSuccessEvent().setEntity(sArtikliWarehouse));
	}
}
