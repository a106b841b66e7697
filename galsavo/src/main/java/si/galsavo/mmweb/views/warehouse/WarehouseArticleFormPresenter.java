/*
 * Drives the insert-or-edit form for one warehouse article (an SArtikli), keeping that entity and
 * its view in step. The constructor runs init, which fills defaults and lookup lists, shows
 * derived price and margin values, then applies required, enabled and visible states from the
 * user's rights. After that, field-change events recompute the linked price, tax and margin
 * fields, and the recipe and stocks flags are kept from both being on. Other events open sub-views
 * for translations, suppliers, purchase orders, recipes, notes and taxes. Confirm may first ask a
 * recipe-price question, then checks and saves through the EJB layer, closes the view and posts a
 * global success event.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BudgetGroup;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnlokaci;
import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SEnote;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.VSArtikliWarehouse;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.PurchaseOrderEvents;
import si.galsavo.mmweb.events.main.TaxEvents;
import si.galsavo.mmweb.events.main.TranslationEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WarehouseArticleFormPresenter extends BasePresenter{
	
	/**
	 * Links the recipe-price question shown on confirm to its DialogButtonClickedEvent answer;
	 * both places must use this same id or the answer is ignored.
	 */
	private static final String RECIPES_PRICE_UPDATE_SENDER_ID = "RECIPES_PRICE_UPDATE_SENDER_ID"; 
	
	/**
	 * The one entity being edited: the change handlers read current values from it rather than
	 * from the event, and the save writes exactly this object.
	 */
	private SArtikli sArtikli;
	
	private WarehouseArticleFormView view;
	
	/**
	 * Fixed at construction from isNewEntry; it decides default values, whether stored taxes are
	 * loaded, the id reset on save and which buttons are available.
	 */
	private boolean insertOperation;
	/**
	 * False while init fills the view, so value-change events raised then are ignored and no
	 * recalculation runs on half-set data.
	 */
	private boolean viewInitialized;
	/**
	 * Set by any of the four sale-price handlers, even when the new value is null, and never
	 * cleared; confirm uses it to decide whether to ask about recipe prices.
	 */
	private boolean salePriceChange;
	
	/**
	 * Stays null until the owner view is opened, which is why owner selection checks it before
	 * closing that view.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;

	public WarehouseArticleFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			WarehouseArticleFormView view, SArtikli sArtikli) {
		super(globalEventBus, presenterEventBus, proxy, view);
		
		this.view = view;
		this.sArtikli = sArtikli;
		this.insertOperation = sArtikli.isNewEntry();
		
		init();
		
		// Set only after init returns, so every value-change event fired during setup is skipped
		// by the guard in the field handler.
		viewInitialized = true;
	}
	
	/**
	 * Order matters: defaults go into the entity before view.init so the view shows them, and
	 * derived values are written after view.init because they target fields the view has just
	 * built.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(sArtikli, getDataSourceMap());
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		setButtonsHints();
	}
	
	/**
	 * For example, a food-and-beverage article being inserted gets the PRODUCT_NS translation,
	 * then " - ", then the INSERT_V translation; an existing material gets MATERIAL_NS and EDIT_V
	 * instead.
	 */
	private String getViewCaption() {
		String caption = sArtikli.isFoodAndBeverage() ? getProxy().getTranslation("PRODUCT_NS") :
			getProxy().getTranslation("MATERIAL_NS");
		caption = caption + " - ";
		
		if(insertOperation) {
			caption = caption + getProxy().getTranslation("INSERT_V");
		} else {
			caption = caption + getProxy().getTranslation("EDIT_V");
		}
		
		return caption;
	}
	
	/**
	 * Only a new entry gets server-side defaults; an existing article keeps its stored values
	 * untouched.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getWarehouseArticle().setDefaultSArtikliValues(getMarinaProxy(), sArtikli);
	}
	
	/**
	 * A new entry has nothing stored yet, so complex taxes are loaded only for existing articles;
	 * this also runs again after a complex tax change event.
	 */
	private void loadSArtikliTaxes() {
		if(!insertOperation) {
			getEjbProxy().getWarehouseArticle().loadSArtikliComplexTaxes(sArtikli);
		}
	}	
	
	/**
	 * Taxes are loaded first because the incl/excl GST values below are calculated with the
	 * article's tax.
	 */
	private void setCalculatedValues() {
		loadSArtikliTaxes();
		view.setTextFieldConvertedValueById("cenaSklInclGst", sArtikli.calculateCenaSklInclGstFromCenaSklAndTax());
		view.setTextFieldConvertedValueById("cenaMpInclGst", sArtikli.calculateCenaMpInclGstFromCenaMpAndTax());
		view.setTextFieldConvertedValueById("cenazddvExclGst", sArtikli.calculateCenazddvExclGstFromCenazddvAndTax());
		view.setTextFieldConvertedValueById("margin", sArtikli.calculateMarginFromCenaSklAndCenaMp());
		view.setTextFieldConvertedValueById("marginPos", sArtikli.calculateMarginPosFromCenaSklAndCenazddvExclGst());
		
		// The supplier is looked up by the stored supplier id; if nothing is found, the name field
		// is set to null and so shows empty.
		Kupci supplier = getEjbProxy().getUtils().findEntity(Kupci.class, sArtikli.getDobavitelj());
		setSupplierNameFromSupplier(supplier);
	}
	
	private void setSupplierNameFromSupplier(Kupci supplier) {
		view.setTextFieldValueById("supplierName", Objects.nonNull(supplier) ? supplier.getName() : null);
	}

	/**
	 * Keys are the view's field ids, and each maps to the choices for that combo field.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("vrsta", new ListDataSource<>(SArtikli.Vrsta.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("idEnota", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(SEnote.class, "naziv"), SEnote.class));
		dataSourceMap.put("idLokacija", new ListDataSource<>(getEjbProxy().getWarehouse().getWarehousesByProxyFilter(getMarinaProxy(), false), SLokacije.class));
		// Only tax rates whose akt column holds the Slovenian yes value are offered, ordered by
		// rate; budget groups below use the English yes value on their own column.
		dataSourceMap.put("idDavek", new ListDataSource<>(getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(SDavek.class, "akt", YesNoKey.YES.sloVal(), "stopnja"), SDavek.class));
		dataSourceMap.put("idGrupa", new ListDataSource<>(getWarehouseMaterialGroups(), SGrupe.class));
		dataSourceMap.put("idVoucherType", new ListDataSource<>(getEjbProxy().getVoucher().getVoucherTypesByType(VoucherType.Type.GIFT_CARD), 
				VoucherType.class));
		dataSourceMap.put("idBudgetGroup", new ListDataSource<>(getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(BudgetGroup.class, "active", YesNoKey.YES.engVal(), "description"), 
				BudgetGroup.class));
		// One list of locations is built once and the same instance is shared by the three
		// location fields.
		ListDataSource<Nnlokaci> locationsDataSource = new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nnlokaci.class, "naziv"),
				Nnlokaci.class);
		dataSourceMap.put("lokacija", locationsDataSource);
		dataSourceMap.put("lokacija1", locationsDataSource);
		dataSourceMap.put("lokacija2", locationsDataSource);
		
		return dataSourceMap;
	}
	
	/**
	 * Groups are filtered to the user's current location, but setLocationCanBeEmpty also lets
	 * groups without a location through.
	 */
	private List<SGrupe> getWarehouseMaterialGroups() {
		SGrupe grupeFilterData = new SGrupe();
		grupeFilterData.setNnlocationId(getProxy().getLocationId());
		grupeFilterData.setLocationCanBeEmpty(true);
		return getEjbProxy().getWarehouseMaterialGroup().getAllSGrupeFilterResultList(getMarinaProxy(), grupeFilterData);
	}
	
	private void setRequiredFields() {
		view.setNazivFieldInputRequired();
		view.setNaziv1FieldInputRequired();
		view.setIdEnotaFieldInputRequired();
		view.setIdDavekFieldInputRequired();
	}
	
	/**
	 * Every field follows the MATERIAL_SETUP right, except naziv1 and cenazddv, which are always
	 * enabled, and supplierName, which is always read-only. So a user without the right can still
	 * edit only naziv1 and cenazddv.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean isMaterialSetupRight = getProxy().doesUserHaveRight(RightsPravica.MATERIAL_SETUP);
		
		boolean fieldEnabled = isMaterialSetupRight;
		view.setFieldEnabledById("naziv", fieldEnabled);
		view.setFieldEnabledById("naziv1", true);
		view.setFieldEnabledById("barKoda", fieldEnabled);
		view.setFieldEnabledById("interniOpis", fieldEnabled);
		view.setFieldEnabledById("description", fieldEnabled);
		view.setFieldEnabledById("idGrupa", fieldEnabled);
		view.setFieldEnabledById("idEnota", fieldEnabled);
		view.setFieldEnabledById("idLokacija", fieldEnabled);
		// The tax field needs the setup right and either a new entry or the extra
		// EDIT_MATERIAL_TAX right, so existing articles' tax is locked for most users.
		view.setFieldEnabledById("idDavek", fieldEnabled && (insertOperation 
				|| getProxy().doesUserHaveRight(RightsPravica.EDIT_MATERIAL_TAX)));
		
		view.setFieldEnabledById("cenaSkl", fieldEnabled);
		view.setFieldEnabledById("cenaSklInclGst", fieldEnabled);
		view.setFieldEnabledById("margin", fieldEnabled);
		view.setFieldEnabledById("cenaMp", fieldEnabled);
		view.setFieldEnabledById("cenaMpInclGst", fieldEnabled);
		view.setFieldEnabledById("marginPos", fieldEnabled);
		view.setFieldEnabledById("cenazddvExclGst", fieldEnabled);
		view.setFieldEnabledById("cenazddv", true);
		
		view.setFieldEnabledById("minZaloga", fieldEnabled);
		view.setFieldEnabledById("minIzdaja", fieldEnabled);
		view.setFieldEnabledById("supplierName", false);
		view.setFieldEnabledById("konto", fieldEnabled);
		view.setFieldEnabledById("kontoPopust", fieldEnabled);
		view.setFieldEnabledById("vrsta", fieldEnabled);
		view.setFieldEnabledById("kontoT", fieldEnabled);
		view.setFieldEnabledById("kontoPopustT", fieldEnabled);
		view.setFieldEnabledById("lokacija", fieldEnabled);
		view.setFieldEnabledById("lokacija1", fieldEnabled);
		view.setFieldEnabledById("lokacija2", fieldEnabled);
		view.setFieldEnabledById("idVoucherType", fieldEnabled);
		view.setFieldEnabledById("idBudgetGroup", fieldEnabled);
		view.setFieldEnabledById("allowPriceChange", fieldEnabled);
		view.setFieldEnabledById("sale", fieldEnabled);
		view.setFieldEnabledById("recipe", fieldEnabled);
		view.setFieldEnabledById("stocks", fieldEnabled);
		view.setFieldEnabledById("fb", fieldEnabled);
		view.setFieldEnabledById("autoNote", fieldEnabled);
		view.setFieldEnabledById("portal", fieldEnabled);
		view.setFieldEnabledById("VUporabi", fieldEnabled);
		
		view.setPurchaseOrderButtonEnabled(fieldEnabled);
		view.setSupplierSearchButtonEnabled(fieldEnabled);
		// The recipe and notes buttons also need a saved article with its flag set; this method
		// runs again when the recipe or stocks flag changes, so these states follow those toggles.
		view.setRecipeButtonEnabled(!insertOperation && fieldEnabled && 
				StringUtils.getBoolFromEngStr(sArtikli.getRecipe()));
		view.setFbNotesButtonEnabled(!insertOperation && fieldEnabled && 
				StringUtils.getBoolFromEngStr(sArtikli.getFb()));
	}
	
	private void setFieldsVisibility() {
		boolean isMaterialSetupRight = getProxy().doesUserHaveRight(RightsPravica.MATERIAL_SETUP);
		
		// Fields are shown on the PC version for everyone, and elsewhere only to users with the
		// setup right; naziv1 and cenazddv are always visible.
		boolean fieldVisible = getProxy().isPcVersion() || isMaterialSetupRight;
		view.setFieldVisibleById("naziv", fieldVisible);
		view.setFieldVisibleById("naziv1", true);
		view.setFieldVisibleById("barKoda", fieldVisible);
		view.setFieldVisibleById("interniOpis", fieldVisible);
		view.setFieldVisibleById("description", fieldVisible);
		view.setFieldVisibleById("idGrupa", fieldVisible);
		view.setFieldVisibleById("idEnota", fieldVisible);
		view.setFieldVisibleById("idLokacija", fieldVisible);
		view.setFieldVisibleById("idDavek", fieldVisible);
		view.setFieldVisibleById("cenaSkl", fieldVisible);
		view.setFieldVisibleById("cenaSklInclGst", fieldVisible);
		view.setFieldVisibleById("margin", fieldVisible);
		view.setFieldVisibleById("cenaMp", fieldVisible);
		view.setFieldVisibleById("cenaMpInclGst", fieldVisible);
		view.setFieldVisibleById("marginPos", fieldVisible);
		view.setFieldVisibleById("cenazddvExclGst", fieldVisible);
		view.setFieldVisibleById("cenazddv", true);
		view.setFieldVisibleById("minZaloga", fieldVisible);
		view.setFieldVisibleById("minIzdaja", fieldVisible);
		view.setFieldVisibleById("supplierName", fieldVisible);
		view.setFieldVisibleById("konto", fieldVisible);
		view.setFieldVisibleById("kontoPopust", fieldVisible);
		view.setFieldVisibleById("vrsta", fieldVisible);
		view.setFieldVisibleById("kontoT", fieldVisible);
		view.setFieldVisibleById("kontoPopustT", fieldVisible);
		view.setFieldVisibleById("lokacija", fieldVisible);
		view.setFieldVisibleById("lokacija1", fieldVisible);
		view.setFieldVisibleById("lokacija2", fieldVisible);
		view.setFieldVisibleById("idVoucherType", fieldVisible);
		view.setFieldVisibleById("idBudgetGroup", fieldVisible);
		view.setFieldVisibleById("allowPriceChange", fieldVisible);
		view.setFieldVisibleById("sale", fieldVisible);
		view.setFieldVisibleById("recipe", fieldVisible);
		view.setFieldVisibleById("stocks", fieldVisible);
		view.setFieldVisibleById("fb", fieldVisible);
		view.setFieldVisibleById("autoNote", fieldVisible);
		view.setFieldVisibleById("portal", fieldVisible);
		view.setFieldVisibleById("VUporabi", fieldVisible);
		
		view.setSupplierSearchButtonVisible(fieldVisible);
		view.setPurchaseOrderButtonVisible(fieldVisible);
		// These buttons open views filtered by the article's id, so they stay hidden while
		// inserting.
		view.setRecipeButtonVisible(!insertOperation && fieldVisible);
		view.setFbNotesButtonVisible(!insertOperation && fieldVisible);
		view.setComplexTaxButtonVisible(!insertOperation && fieldVisible);
	}
	
	private void setButtonsHints() {
		view.setPurchaseOrderButtonHint(getMarinaProxy().getTranslation("PURCHASE_ORDER_NS"));
	}
	
	/**
	 * Dispatches on the trimmed property id; ids not listed here are ignored, and nothing runs
	 * before init ends.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "cenaSkl")) {
			doActionOnCenaSklFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "cenaSklInclGst")) {
			doActionOnCenaSklInclGstFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "cenaMp")) {
			doActionOnCenaMpFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "cenaMpInclGst")) {
			doActionOnCenaMpInclGstFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "cenazddvExclGst")) {
			doActionOnCenazddvExclGstFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "cenazddv")) {
			doActionOnCenazddvFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "margin")) {
			doActionOnMarginFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "marginPos")) {
			doActionOnMarginPosFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idDavek")) {
			doActionOnIdDavekFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "recipe")) {
			doActionOnRecipeFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "stocks")) {
			doActionOnStocksFieldValueChange();
		}
	}
	
	/**
	 * Each price handler recalculates only when its own value is non-null, so clearing a field
	 * leaves the derived fields as they were.
	 */
	private void doActionOnCenaSklFieldValueChange() {
		if(Objects.nonNull(sArtikli.getCenaSkl())) {
			view.setTextFieldConvertedValueById("margin", sArtikli.calculateMarginFromCenaSklAndCenaMp());
			view.setTextFieldConvertedValueById("marginPos", sArtikli.calculateMarginPosFromCenaSklAndCenazddvExclGst());
			view.setTextFieldConvertedValueById("cenaSklInclGst", sArtikli.calculateCenaSklInclGstFromCenaSklAndTax());
		}
	}
	
	/**
	 * This is the reverse direction: cenaSkl is worked back from the GST-inclusive cost, then both
	 * margins are refreshed from it.
	 */
	private void doActionOnCenaSklInclGstFieldValueChange() {
		if(Objects.nonNull(sArtikli.getCenaSklInclGst())) {
			view.setTextFieldConvertedValueById("cenaSkl", sArtikli.calculateCenaSklFromCenaSklInclGstAndTax());
			view.setTextFieldConvertedValueById("margin", sArtikli.calculateMarginFromCenaSklAndCenaMp());
			view.setTextFieldConvertedValueById("marginPos", sArtikli.calculateMarginPosFromCenaSklAndCenazddvExclGst());
		}
	}
	
	/**
	 * The flag is raised before the null check, so even clearing the sale price counts as a change
	 * for the recipe question.
	 */
	private void doActionOnCenaMpFieldValueChange() {
		salePriceChange = true;
		if(Objects.nonNull(sArtikli.getCenaMp())) {
			view.setTextFieldConvertedValueById("margin", sArtikli.calculateMarginFromCenaSklAndCenaMp());
			view.setTextFieldConvertedValueById("cenaMpInclGst", sArtikli.calculateCenaMpInclGstFromCenaMpAndTax());
		}
	}
	
	private void doActionOnCenaMpInclGstFieldValueChange() {
		salePriceChange = true;
		if(Objects.nonNull(sArtikli.getCenaMpInclGst())) {
			view.setTextFieldConvertedValueById("cenaMp", sArtikli.calculateCenaMpFromCenaMpInclGstAndTax());
			view.setTextFieldConvertedValueById("margin", sArtikli.calculateMarginFromCenaSklAndCenaMp());
		}
	}
	
	private void doActionOnCenazddvExclGstFieldValueChange() {
		salePriceChange = true;
		if(Objects.nonNull(sArtikli.getCenazddvExclGst())) {
			view.setTextFieldConvertedValueById("marginPos", sArtikli.calculateMarginPosFromCenaSklAndCenazddvExclGst());
			view.setTextFieldConvertedValueById("cenazddv", sArtikli.calculateCenazddvFromCenazddvExclGstAndTax());
		}
	}
	
	private void doActionOnCenazddvFieldValueChange() {
		salePriceChange = true;
		if(Objects.nonNull(sArtikli.getCenazddv())) {
			view.setTextFieldConvertedValueById("cenazddvExclGst", sArtikli.calculateCenazddvExclGstFromCenazddvAndTax());
			view.setTextFieldConvertedValueById("marginPos", sArtikli.calculateMarginPosFromCenaSklAndCenazddvExclGst());
		}
	}
	
	/**
	 * Unlike the price handlers, there is no null check here; the new sale price comes from cost
	 * and margin, then its GST-inclusive value from that.
	 */
	private void doActionOnMarginFieldValueChange() {
		view.setTextFieldConvertedValueById("cenaMp", sArtikli.calculateCenaMpFromCenaSklAndMargin());
		view.setTextFieldConvertedValueById("cenaMpInclGst", sArtikli.calculateCenaMpInclGstFromCenaMpAndTax());
	}
	
	/**
	 * The same chain for the second price: the excl-GST value from cost and the second margin,
	 * then cenazddv from that.
	 */
	private void doActionOnMarginPosFieldValueChange() {
		view.setTextFieldConvertedValueById("cenazddvExclGst", sArtikli.calculateCenazddvExclGstFromCenaSklAndMarginPos());
		view.setTextFieldConvertedValueById("cenazddv", sArtikli.calculateCenazddvFromCenazddvExclGstAndTax());
	}
	
	/**
	 * Stores the chosen tax's rate on the entity, or null if the id matches no tax, before any
	 * recalculation uses it. The three GST-inclusive fields are refreshed only when cenaMp is
	 * non-null.
	 */
	private void doActionOnIdDavekFieldValueChange() {
		SDavek tax = getEjbProxy().getUtils().findEntity(SDavek.class, sArtikli.getIdDavek());
		sArtikli.setDavStopnja(Objects.nonNull(tax) ? tax.getStopnja() : null);
		if(Objects.nonNull(sArtikli.getCenaMp())) {
			view.setTextFieldConvertedValueById("cenaSklInclGst", sArtikli.calculateCenaSklInclGstFromCenaSklAndTax());
			view.setTextFieldConvertedValueById("cenaMpInclGst", sArtikli.calculateCenaMpInclGstFromCenaMpAndTax());
			view.setTextFieldConvertedValueById("cenazddv", sArtikli.calculateCenazddvFromCenazddvExclGstAndTax());
		}
	}
	
	/**
	 * Recipe and stocks cannot both be on: turning on recipe while stocks is on switches stocks
	 * off. Enabled states are always recomputed here so the recipe button follows the flag.
	 */
	private void doActionOnRecipeFieldValueChange() {
		if(StringUtils.getBoolFromEngStr(sArtikli.getRecipe()) && StringUtils.getBoolFromEngStr(sArtikli.getStocks())) {
			view.setStocksFieldValue(false);
		}
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * The mirror rule: turning on stocks while recipe is on switches recipe off, and enabled
	 * states are recomputed only in that case.
	 */
	private void doActionOnStocksFieldValueChange() {
		if(StringUtils.getBoolFromEngStr(sArtikli.getStocks()) && StringUtils.getBoolFromEngStr(sArtikli.getRecipe())) {
			view.setRecipeFieldValue(false);
			setFieldsEnabledOrDisabled();
		}
	}
	
	@Subscribe
	public void handleEvent(TranslationEvents.ShowItemTranslationFormViewEvent event) {
		// The view edits the entity's translation data, and the confirmation event below writes
		// the result back onto the same entity.
		view.showItemTranslationFormView(sArtikli.getItemTranslationData());
	}
	
	@Subscribe
	public void handleEvent(TranslationEvents.ItemTranslationConfirmationEvent event) {
		sArtikli.setTranslationsFromData(event.getItemTranslationData());
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		// The returned presenter is kept so a later supplier selection can close this view.
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), new Kupci(), true);
	}
	
	@Subscribe
	public void handleEvent(PurchaseOrderEvents.ShowPurchaseOrderFormViewEvent event) {
		// The new purchase order is prefilled with this article's supplier and id.
		PurchaseOrder purchaseOrder = new PurchaseOrder();
		purchaseOrder.setSupplierId(sArtikli.getDobavitelj());
		purchaseOrder.setItemId(sArtikli.getIdArtikel());
		view.showPurchaseOrderFormView(purchaseOrder);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom passes when the event's target class is Kupci or a supertype of it;
		// selections that are null or of other types are ignored.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerSelection((Kupci) event.getSelectedBean());
		}
	}
	
	private void doActionOnOwnerSelection(Kupci kupci) {
		if(Objects.nonNull(ownerManagerPresenter)) {
			ownerManagerPresenter.getView().closeView();
		}
		doActionOnKnownOwner(kupci);
	}
	
	/**
	 * Records the selected customer as supplier and shows its name directly, with no second
	 * lookup.
	 */
	private void doActionOnKnownOwner(Kupci kupci) {
		sArtikli.setDobavitelj(kupci.getId());
		setSupplierNameFromSupplier(kupci);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseArticleRecipeManagerViewEvent event) {
		VSArtikliWarehouse artikliWarehouseFilterData = new VSArtikliWarehouse();
		artikliWarehouseFilterData.setIdArtikel(sArtikli.getIdArtikel());
		view.showWarehouseArticleRecipeManagerView(artikliWarehouseFilterData);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbNoteManagerViewEvent event) {
		FbNote fbNoteFilterData = new FbNote();
		fbNoteFilterData.setIdArtikel(sArtikli.getIdArtikel());
		view.showFbNoteManagerView(fbNoteFilterData);
	}
	
	/**
	 * Only answers to the recipe-price question are handled. Yes sets the flag, and any other
	 * button clears it. Saving goes on only for yes or no, so any other button leaves the form
	 * open.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), RECIPES_PRICE_UPDATE_SENDER_ID)) {
			sArtikli.setUpdateRecipePrices(event.getDialogButtonType().isYes());
			if(event.getDialogButtonType().isYesOrNo()) {
				tryToCheckAndInsertOrUpdateSArtikli();
			}
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * If the question dialog is shown, saving is left to the dialog answer handler; otherwise it
	 * saves at once.
	 */
	private void doActionOnButtonConfirmClick() {
		boolean additionalViewShowed = checkAndShowAdditionalViewsIfNeeded();
		if(!additionalViewShowed) {
			tryToCheckAndInsertOrUpdateSArtikli();
		}
	}
	
	// Asks whether recipes using this article should get the new sale price; saving then continues from the dialog answer
	private boolean checkAndShowAdditionalViewsIfNeeded() {
		// Asks only when the article is not itself a recipe and a sale price was touched; thanks
		// to short-circuiting, the recipe count query runs only when both of those hold.
		if(!StringUtils.getBoolFromEngStr(sArtikli.getRecipe()) && salePriceChange 
				&& getEjbProxy().getWarehouseArticle().countRecipesForArticleDetail(sArtikli.getIdArtikel()) > 0) {
			view.showQuestion(RECIPES_PRICE_UPDATE_SENDER_ID, 
					getProxy().getTranslation("DO_YOU_ALSO_WANT_TO_UPDATE_PRICES_ON_ALL_RECIPE_ARTICLES"));
			
			return true;	
		}
		
		return false;
	}
	
	/**
	 * A failed check shows its message as a warning and leaves the view open with the user's
	 * edits, so confirm can be retried.
	 */
	private void tryToCheckAndInsertOrUpdateSArtikli() {
		try {
			checkAndInsertOrUpdateSArtikli();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * If the check throws, nothing after it runs: no notification, no close and no event. The
	 * success event is posted only after a completed save.
	 */
	private void checkAndInsertOrUpdateSArtikli() throws CheckException {
		resetIdIfNeeded();
		getEjbProxy().getWarehouseArticle().checkAndInsertOrUpdateSArtikli(getMarinaProxy(), sArtikli);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		
		// Other listeners receive the saved entity itself through the global bus.
		getGlobalEventBus().post(new WarehouseEvents.WarehouseArticleWriteToDBSuccessEvent().setEntity(sArtikli));
	}
	
	/**
	 * A new entry is always sent with a null id, whatever the entity held before.
	 */
	private void resetIdIfNeeded() {
		if(insertOperation) {
			sArtikli.setIdArtikel(null);
		}
	}
	
	@Subscribe
	public void handleEvent(TaxEvents.ShowTaxRateMaterialManagerViewEvent event) {
		// The tax manager filters by the article id, so it is not opened while inserting.
		if(insertOperation) {
			return;
		}
		SArtikliDavek sdavek = new SArtikliDavek();  
		sdavek.setIdArtikel(sArtikli.getIdArtikel());
		view.showTaxRateMaterialManagerView(sdavek);
	}
	
	@Subscribe
	public void handleEvent(TaxEvents.ChangeComplexTaxRateMaterialEvent event) {
		// Reloads the stored complex taxes, which does nothing for a new entry, then reruns the
		// tax-change handler so the rate and GST fields show the new taxes.
		loadSArtikliTaxes();
		doActionOnIdDavekFieldValueChange();
	}
	
}
