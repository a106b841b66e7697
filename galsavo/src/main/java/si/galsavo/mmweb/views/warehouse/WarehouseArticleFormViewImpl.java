/*
 * Builds a Vaadin window for editing one SArtikli article through a BeanFieldGroup, and gives the
 * presenter setters to enable, hide, fill or require its fields and buttons. init must run before
 * anything else: it creates the bean form and the FieldCreator, and then builds the layout, where
 * each layout method asks the FieldCreator for components by property id and stores the buttons in
 * fields. Buttons and links post events on the presenter event bus, and the show* methods open
 * other views through the proxy's view shower with that same bus. Until init has run, the form,
 * the creator and the button fields are null, so every setter here depends on init having been
 * called first.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutAction.ModifierKey;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mm.entities.VSArtikliWarehouse;
import si.galsavo.mm.utils.data.ItemTranslationData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.PurchaseOrderEvents;
import si.galsavo.mmweb.events.main.TaxEvents;
import si.galsavo.mmweb.events.main.TranslationEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WarehouseArticleFormViewImpl extends BaseViewWindowImpl implements WarehouseArticleFormView {
	
	/**
	 * Bean form bound to the article given to init. The setters below look up fields in it by
	 * property id, so each id they use must be one of the properties the layout methods created.
	 */
	private BeanFieldGroup<SArtikli> sArtikliForm;
	/**
	 * Makes each input component from a property id. It is built with the form, the data sources,
	 * the bus and the bean, and the layout methods and the required-input setters go through it.
	 */
	private FieldCreator<SArtikli> sArtikliFieldCreator;
	
	/**
	 * These button fields are assigned only while the layout is built in init, so the enable and
	 * visible setters need init to have run.
	 */
	private SearchButton supplierSearchButton;
	private ControlButton purchaseOrderButton;
	private TableButton recipeButton;
	private TableButton fbNotesButton;
	private TableButton complexTaxButton;
	
	/**
	 * The meaning of the last two superclass arguments is not shown here. The Ctrl+J listener is
	 * registered on the window as soon as it is constructed.
	 */
	public WarehouseArticleFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		this.addShortcutListener(this.ctrlJShortcutListener);
	}
	
	/**
	 * Shortcut for Ctrl+J on this window; its handleAction body is empty.
	 */
	private ShortcutListener ctrlJShortcutListener = new ShortcutListener("CTRLJ", KeyCode.J, new int[] { ModifierKey.CTRL }) {
        @Override
		public void handleAction(Object sender, Object target) {
        }
    };

	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);		
	}
	
	@Override
	public void init(SArtikli sArtikli, Map<String, ListDataSource<?>> dataSources) {
		initFormsAndFieldCreators(sArtikli, dataSources);
		initLayout();		
	}
	
	private void initFormsAndFieldCreators(SArtikli sArtikli, Map<String, ListDataSource<?>> dataSources) {
		// The web utility manager builds the bean form for SArtikli around the given article, and
		// the field creator below is handed this same form.
		sArtikliForm = getProxy().getWebUtilityManager().createFormForBean(SArtikli.class, sArtikli);
		sArtikliFieldCreator = new FieldCreator<SArtikli>(SArtikli.class, sArtikliForm, dataSources, getPresenterEventBus(), sArtikli, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The edit form is added first, and the shared button row built from the bus and the
		// locale goes below it.
		getLayout().addComponent(getFormLayout());
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(commonButtonsLayout);
	}
		
	/**
	 * Stacks the basic, price and other grids in that order, with spacing between them, and adds
	 * the VUporabi field at the bottom outside any bordered grid.
	 */
	private VerticalLayout getFormLayout() {
		VerticalLayout formLayout = new VerticalLayout();
		formLayout.setSpacing(true);
		
		formLayout.addComponent(getBasicFormDataLayout());
		formLayout.addComponent(getPriceFormDataLayout());
		formLayout.addComponent(getOtherFormDataLayout());

		Component vUporabiField = sArtikliFieldCreator.createComponentByPropertyID("VUporabi");
		formLayout.addComponent(vUporabiField);
		
		return formLayout;
	}
	
	/**
	 * Builds a bordered grid 3 wide and 4 high; the placements below use columns 0 to 2 and rows 0
	 * to 3. Row 0 has naziv, with naziv1 spanning columns 1 to 2. Row 1 has the barcode and the
	 * internal description block spanning columns 1 to 2. Row 2 has description across all three
	 * columns. Row 3 holds group, unit and location.
	 */
	private GridLayout getBasicFormDataLayout() {
		GridLayout formLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 4, getProxy().getStyleGenerator());
		formLayout.setCaption(getProxy().getTranslation("BASIC_A_1PM"));
		
		Component nazivField = sArtikliFieldCreator.createComponentByPropertyID("naziv");
		Component naziv1Field = sArtikliFieldCreator.createComponentByPropertyID("naziv1");
		// Full width, so the field fills the two merged cells it spans, and not just its default
		// width.
		naziv1Field.setWidth(100f, Unit.PERCENTAGE);
		Component barkodaField = sArtikliFieldCreator.createComponentByPropertyID("barKoda");
		Component descriptionField = sArtikliFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(100f, Unit.PERCENTAGE);
		Component idGrupaField = sArtikliFieldCreator.createComponentByPropertyID("idGrupa");
		Component idEnotaField = sArtikliFieldCreator.createComponentByPropertyID("idEnota");
		Component idLokacijaField = sArtikliFieldCreator.createComponentByPropertyID("idLokacija");

		int row = 0;		
		formLayout.addComponent(nazivField, 0, row);
		formLayout.addComponent(naziv1Field, 1, row, 2, row);
		row++;
		formLayout.addComponent(barkodaField, 0, row);
		// A composite layout, not a single field, so the translation button sits in the same
		// merged cell as interniOpis.
		formLayout.addComponent(getInternalDescriptionLayout(), 1, row, 2, row);
		row++;
		formLayout.addComponent(descriptionField, 0, row, 2, row);
		row++;
		formLayout.addComponent(idGrupaField, 0, row);
		formLayout.addComponent(idEnotaField, 1, row);
		formLayout.addComponent(idLokacijaField, 2, row);
		
		return formLayout;
	}
	
	/**
	 * Puts the interniOpis field, fixed at 245 points, next to a link button. The button posts
	 * ShowItemTranslationFormViewEvent on the presenter bus, and bottom-right alignment keeps it
	 * level with the input box rather than the caption.
	 */
	private HorizontalLayout getInternalDescriptionLayout() {
		HorizontalLayout internalDescriptionLayout = new HorizontalLayout();
		internalDescriptionLayout.setSpacing(true);
		Component interniOpisField = sArtikliFieldCreator.createComponentByPropertyID("interniOpis");
		interniOpisField.setWidth(245f, Unit.POINTS);
		internalDescriptionLayout.addComponent(interniOpisField);
		TableButton articleTranslationsButton = getProxy().getWebUtilityManager().createTableButtonLink(getPresenterEventBus(), new TranslationEvents.ShowItemTranslationFormViewEvent());
		internalDescriptionLayout.addComponent(articleTranslationsButton);
		internalDescriptionLayout.setComponentAlignment(articleTranslationsButton, Alignment.BOTTOM_RIGHT);
		return internalDescriptionLayout;
	}
	
	/**
	 * Bordered grid of three columns and three rows, filled row by row with three price-related
	 * properties each, so no cell is spanned or left empty.
	 */
	private GridLayout getPriceFormDataLayout() {
		GridLayout formLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 3, getProxy().getStyleGenerator());
		formLayout.setCaption(getProxy().getTranslation("PRICE_NP"));
		
		Component idDavekField = sArtikliFieldCreator.createComponentByPropertyID("idDavek");
		Component cenaSklField = sArtikliFieldCreator.createComponentByPropertyID("cenaSkl");
		Component cenaSklInclGstField = sArtikliFieldCreator.createComponentByPropertyID("cenaSklInclGst");
		Component marginField = sArtikliFieldCreator.createComponentByPropertyID("margin");
		Component cenaMpField = sArtikliFieldCreator.createComponentByPropertyID("cenaMp");
		Component cenaMpInclGstField = sArtikliFieldCreator.createComponentByPropertyID("cenaMpInclGst");
		Component marginPosField = sArtikliFieldCreator.createComponentByPropertyID("marginPos");
		Component cenazddvExclGstField = sArtikliFieldCreator.createComponentByPropertyID("cenazddvExclGst");
		Component cenazddvField = sArtikliFieldCreator.createComponentByPropertyID("cenazddv");
		
		int row = 0;
		formLayout.addComponent(idDavekField, 0, row);
		formLayout.addComponent(cenaSklField, 1, row);
		formLayout.addComponent(cenaSklInclGstField, 2, row);
		row++;
		formLayout.addComponent(marginField, 0, row);
		formLayout.addComponent(cenaMpField, 1, row);
		formLayout.addComponent(cenaMpInclGstField, 2, row);
		row++;
		formLayout.addComponent(marginPosField, 0, row);
		formLayout.addComponent(cenazddvExclGstField, 1, row);
		formLayout.addComponent(cenazddvField, 2, row);
		
		return formLayout;
	}
	
	/**
	 * Bordered grid 3 wide and 8 high. It mixes bound fields with four action buttons, and keeps
	 * each button in a field so the presenter can later toggle it. Each button is 130 points wide,
	 * and each posts its own event on the presenter bus when clicked.
	 */
	private GridLayout getOtherFormDataLayout() {
		GridLayout formLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 8, getProxy().getStyleGenerator());
		formLayout.setCaption(getProxy().getTranslation("OTHER_P"));
		
		Component minZalogaField = sArtikliFieldCreator.createComponentByPropertyID("minZaloga");
		Component minIzdajaField = sArtikliFieldCreator.createComponentByPropertyID("minIzdaja");
		Component kontoField = sArtikliFieldCreator.createComponentByPropertyID("konto");
		Component kontoPopustField = sArtikliFieldCreator.createComponentByPropertyID("kontoPopust");
		Component vrstaField = sArtikliFieldCreator.createComponentByPropertyID("vrsta");
		Component kontoTField = sArtikliFieldCreator.createComponentByPropertyID("kontoT");
		// Adds a suffix to the caption the creator produced, e.g. a caption "X" becomes "X (T)";
		// the lokacija1 and lokacija2 captions below get " 1" and " 2" the same way.
		kontoTField.setCaption(kontoTField.getCaption() + " (T)");
		Component kontoPopustTField = sArtikliFieldCreator.createComponentByPropertyID("kontoPopustT");
		kontoPopustTField.setCaption(kontoPopustTField.getCaption() + " (T)");
		Component lokacijaField = sArtikliFieldCreator.createComponentByPropertyID("lokacija");
		Component lokacija1Field = sArtikliFieldCreator.createComponentByPropertyID("lokacija1");
		lokacija1Field.setCaption(lokacija1Field.getCaption() + " 1");
		Component lokacija2Field = sArtikliFieldCreator.createComponentByPropertyID("lokacija2");
		lokacija2Field.setCaption(lokacija2Field.getCaption() + " 2");
		Component voucherTypeField = sArtikliFieldCreator.createComponentByPropertyID("idVoucherType");
		Component idBudgetGroupField = sArtikliFieldCreator.createComponentByPropertyID("idBudgetGroup");
		Component priceChangeField = sArtikliFieldCreator.createComponentByPropertyID("allowPriceChange");
		Component saleField = sArtikliFieldCreator.createComponentByPropertyID("sale");
		Component recipeField = sArtikliFieldCreator.createComponentByPropertyID("recipe");
		Component stocksField = sArtikliFieldCreator.createComponentByPropertyID("stocks");
		Component fbField = sArtikliFieldCreator.createComponentByPropertyID("fb");
		Component autoNoteField = sArtikliFieldCreator.createComponentByPropertyID("autoNote");
		Component portalField = sArtikliFieldCreator.createComponentByPropertyID("portal");

		recipeButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("RECIPE_NS"), new WarehouseEvents.ShowWarehouseArticleRecipeManagerViewEvent());
		recipeButton.setWidth(130, Unit.POINTS);
		fbNotesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("NOTE_NP"), new FbEvents.ShowFbNoteManagerViewEvent());
		fbNotesButton.setWidth(130, Unit.POINTS);
		complexTaxButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("TAX_RATES"), new TaxEvents.ShowTaxRateMaterialManagerViewEvent());
		complexTaxButton.setWidth(130, Unit.POINTS);
		// Unlike the other three buttons, this one is a ControlButton. Its tooltip text is set
		// later through setPurchaseOrderButtonHint.
		purchaseOrderButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("PURCHASE_ORDER_NS"), new PurchaseOrderEvents.ShowPurchaseOrderFormViewEvent());
		purchaseOrderButton.setWidth(130, Unit.POINTS);

		int row = 0;
		formLayout.addComponent(minZalogaField, 0, row);
		formLayout.addComponent(minIzdajaField, 1, row);
		// Cell (2, 0) holds the supplier name and search button together, so they take one grid
		// cell.
		formLayout.addComponent(getSupplierLayout(), 2, row);
		row++;
		formLayout.addComponent(kontoField, 0, row);
		formLayout.addComponent(kontoPopustField, 1, row);
		formLayout.addComponent(vrstaField, 2, row);
		row++;
		formLayout.addComponent(kontoTField, 0, row);
		formLayout.addComponent(kontoPopustTField, 1, row);
		formLayout.addComponent(lokacijaField, 2, row);
		row++;
		formLayout.addComponent(lokacija1Field, 0, row);
		formLayout.addComponent(lokacija2Field, 1, row);
		formLayout.addComponent(voucherTypeField, 2, row);
		row++;
		formLayout.addComponent(idBudgetGroupField, 0, row);
		formLayout.addComponent(purchaseOrderButton, 1, row);
		formLayout.addComponent(priceChangeField, 2, row);
		row++;
		formLayout.addComponent(recipeField, 0, row);
		formLayout.addComponent(recipeButton, 1, row);
		formLayout.addComponent(stocksField, 2, row);
		row++;
		formLayout.addComponent(fbField, 0, row);
		formLayout.addComponent(fbNotesButton, 1, row);
		formLayout.addComponent(autoNoteField, 2, row);
		row++;
		formLayout.addComponent(portalField, 0, row);
		formLayout.addComponent(complexTaxButton, 1, row);
		formLayout.addComponent(saleField, 2, row);
		
		// Bottom-left alignment places these components at the bottom of their cells, level with
		// the input boxes of the captioned fields in the same row.
		formLayout.setComponentAlignment(purchaseOrderButton, Alignment.BOTTOM_LEFT);
		formLayout.setComponentAlignment(saleField, Alignment.BOTTOM_LEFT);
		formLayout.setComponentAlignment(recipeField, Alignment.BOTTOM_LEFT);
		formLayout.setComponentAlignment(stocksField, Alignment.BOTTOM_LEFT);
		formLayout.setComponentAlignment(fbField, Alignment.BOTTOM_LEFT);
		formLayout.setComponentAlignment(priceChangeField, Alignment.BOTTOM_LEFT);
		
		return formLayout;
	}
	
	/**
	 * Supplier name field, 110 points wide, with a search link that posts ShowOwnerViewEvent on
	 * the presenter bus. The button is kept in supplierSearchButton so it can be enabled or hidden
	 * later.
	 */
	private HorizontalLayout getSupplierLayout() {
		HorizontalLayout supplierLayout = new HorizontalLayout();
		supplierLayout.setSpacing(true);
		Component supplierNameField = sArtikliFieldCreator.createComponentByPropertyID("supplierName");
		supplierNameField.setWidth(110f, Unit.POINTS);
		supplierLayout.addComponent(supplierNameField);
		supplierSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new OwnerEvents.ShowOwnerViewEvent());
		supplierLayout.addComponent(supplierSearchButton);
		supplierLayout.setComponentAlignment(supplierSearchButton, Alignment.BOTTOM_LEFT);
		return supplierLayout;
	}

	@Override
	public void showWarning(String message) {
		// Warnings, errors and questions go to the window manager together with the presenter bus;
		// notifications below are passed the message alone.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void showQuestion(String key, String message) {
		// The key is passed to the window manager with the message, for the question shown under
		// it.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), key, message);
	}

	@Override
	public void closeView() {
		// Closes this window.
		close();
	}
	
	@Override
	public void setPurchaseOrderButtonHint(String hint) {
		// In Vaadin, the description is shown as the component's tooltip.
		purchaseOrderButton.setDescription(hint);
	}
	
	@Override
	public void setNazivFieldInputRequired() {
		// Required-input marking goes through the field creator, which takes the field found in
		// the form under the property id.
		sArtikliFieldCreator.setInputRequiredForField(sArtikliForm.getField("naziv"));
	}

	@Override
	public void setNaziv1FieldInputRequired() {
		sArtikliFieldCreator.setInputRequiredForField(sArtikliForm.getField("naziv1"));
	}

	@Override
	public void setIdEnotaFieldInputRequired() {
		sArtikliFieldCreator.setInputRequiredForField(sArtikliForm.getField("idEnota"));
	}

	@Override
	public void setIdDavekFieldInputRequired() {
		sArtikliFieldCreator.setInputRequiredForField(sArtikliForm.getField("idDavek"));
	}
	
	@Override
	public void setFieldEnabledById(String fieldId, boolean enabled) {
		// The id must match a property whose field is in sArtikliForm.
		sArtikliForm.getField(fieldId).setEnabled(enabled);
	}
	
	@Override
	public void setSupplierSearchButtonEnabled(boolean enabled) {
		supplierSearchButton.setEnabled(enabled);
	}
	
	@Override
	public void setPurchaseOrderButtonEnabled(boolean enabled) {
		purchaseOrderButton.setEnabled(enabled);
	}
	
	@Override
	public void setRecipeButtonEnabled(boolean enabled) {
		recipeButton.setEnabled(enabled);
	}
	
	@Override
	public void setFbNotesButtonEnabled(boolean enabled) {
		fbNotesButton.setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String fieldId, boolean isVisible) {
		// Hides or shows only the field itself. It does not touch the grid cell it sits in.
		sArtikliForm.getField(fieldId).setVisible(isVisible);
	}

	@Override
	public void setSupplierSearchButtonVisible(boolean isVisible) {
		supplierSearchButton.setVisible(isVisible);
	}
	
	@Override
	public void setPurchaseOrderButtonVisible(boolean isVisible) {
		purchaseOrderButton.setVisible(isVisible);
	}
	
	@Override
	public void setRecipeButtonVisible(boolean isVisible) {
		recipeButton.setVisible(isVisible);
	}
	
	@Override
	public void setFbNotesButtonVisible(boolean isVisible) {
		fbNotesButton.setVisible(isVisible);
	}
	
	@Override
	public void setComplexTaxButtonVisible(boolean isVisible) {
		complexTaxButton.setVisible(isVisible);
	}
	
	/**
	 * The field under this id must be a BasicTextField, or the cast throws ClassCastException.
	 * This version takes a model-side value and lets the field's converter produce the display
	 * text, while setTextFieldValueById below sets the display string directly.
	 */
	@Override
	public void setTextFieldConvertedValueById(String id, Object value){
		((BasicTextField)sArtikliForm.getField(id)).setConvertedValue(value);
	}

	@Override
	public void setTextFieldValueById(String id, String value) {
		((BasicTextField) sArtikliForm.getField(id)).setValue(value);
	}
	
	/**
	 * The recipe and stocks properties are expected to be created as BasicCheckBox components;
	 * each setter casts its field accordingly.
	 */
	@Override
	public void setRecipeFieldValue(Boolean value) {
		((BasicCheckBox) sArtikliForm.getField("recipe")).setValue(value);
	}
	
	@Override
	public void setStocksFieldValue(Boolean value) {
		((BasicCheckBox) sArtikliForm.getField("stocks")).setValue(value);
	}
	
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		// Returns the opened owner manager's presenter to the caller. The last three arguments are
		// always false, null and null here.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, false, null, null);
	}
	
	@Override
	public void showWarehouseArticleRecipeManagerView(VSArtikliWarehouse artikliWarehouseFilterData) {
		// Each view opener forwards to the view shower with this form's presenter bus, so the
		// opened view gets the same bus this form's buttons post on.
		getProxy().getViewShower().showWarehouseArticleRecipeManagerView(getPresenterEventBus(), artikliWarehouseFilterData);
	}
	
	@Override
	public void showItemTranslationFormView(ItemTranslationData itemTranslationData) {
		getProxy().getViewShower().showItemTranslationFormView(getPresenterEventBus(), itemTranslationData);
	}
	
	@Override
	public void showFbNoteManagerView(FbNote fbNoteFilterData) {
		getProxy().getViewShower().showFbNoteManagerView(getPresenterEventBus(), fbNoteFilterData);
	}
	
	@Override
	public void showTaxRateMaterialManagerView(SArtikliDavek sdavek) {
		getProxy().getViewShower().showTaxRateMaterialManagerView(getPresenterEventBus(), sdavek);
	}
	
	@Override
	public void showPurchaseOrderFormView(PurchaseOrder purchaseOrder) {
		getProxy().getViewShower().showPurchaseOrderFormView(getPresenterEventBus(), purchaseOrder);
	}
	
}
