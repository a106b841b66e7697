/*
 * Builds the mobile form for editing one SArtikli article and lets a presenter drive it
 * afterwards. init binds the bean into a BeanFieldGroup and wraps that form in a
 * FieldCreatorMobile together with the given data sources and the presenter event bus. It then
 * lays out three captioned groups of generated fields and a CommonButtonsLayoutMobile. The
 * presenter later calls the interface methods, which look fields up in the form by property id to
 * mark them required, enable or hide them, or set their values. Warnings, errors, questions and
 * navigation go through the proxy's mobile managers, and any call that touches the form, the field
 * creator or the supplier button must come after init.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mm.entities.VSArtikliWarehouse;
import si.galsavo.mm.utils.data.ItemTranslationData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class WarehouseArticleFormViewImplMobile extends BaseViewNavigationImplMobile implements WarehouseArticleFormView {

	/**
	 * Form bound to the SArtikli being edited; it is null until init runs, and every field lookup
	 * below goes through it.
	 */
	private BeanFieldGroup<SArtikli> sArtikliForm;
	/**
	 * Creates the components shown in the groups from property ids of the bound form, and applies
	 * the required marking for the set...InputRequired methods.
	 */
	private FieldCreatorMobile<SArtikli> sArtikliFieldCreator;

	/**
	 * Created in getOtherFormDataGroup and kept so the presenter can enable or hide it later; it
	 * is null before init.
	 */
	private SearchButton supplierSearchButton;

	public WarehouseArticleFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SArtikli sArtikli, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: initLayout asks the field creator for components, so the form and
		// creator must exist first.
		initFormsAndFieldCreators(sArtikli, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(SArtikli sArtikli, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created before the field creator because the creator receives it as a
		// constructor argument.
		sArtikliForm = getProxy().getWebUtilityManager().createFormForBean(SArtikli.class, sArtikli);
		sArtikliFieldCreator = new FieldCreatorMobile<>(SArtikli.class, sArtikliForm, dataSourceMap,
				getPresenterEventBus(), sArtikli, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The groups appear top to bottom in this order: basic data, prices, other data.
		getLayout().addComponent(getBasicFormDataGroup());
		getLayout().addComponent(getPriceFormDataGroup());
		getLayout().addComponent(getOtherFormDataGroup());

		// The common buttons post their events to the presenter bus and are set as the view's
		// right component.
		CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}
	
	private VerticalComponentGroup getBasicFormDataGroup() {
		VerticalComponentGroup formGroup = new VerticalComponentGroup();
		formGroup.setCaption(getProxy().getTranslation("BASIC_A_1PM"));
		formGroup.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		// Each call creates the component for one SArtikli property; the same ids are later used
		// with sArtikliForm.getField, e.g. "naziv" in setNazivFieldInputRequired.
		Component nazivField = sArtikliFieldCreator.createComponentByPropertyID("naziv");
		Component naziv1Field = sArtikliFieldCreator.createComponentByPropertyID("naziv1");
		// Only some fields are stretched to full width; the rest keep the width the field creator
		// gives them.
		naziv1Field.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component barkodaField = sArtikliFieldCreator.createComponentByPropertyID("barKoda");
		Component interniOpisField = sArtikliFieldCreator.createComponentByPropertyID("interniOpis");
		interniOpisField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component description = sArtikliFieldCreator.createComponentByPropertyID("description");
		Component idGrupaField = sArtikliFieldCreator.createComponentByPropertyID("idGrupa");
		Component idEnotaField = sArtikliFieldCreator.createComponentByPropertyID("idEnota");
		Component idLokacijaField = sArtikliFieldCreator.createComponentByPropertyID("idLokacija");
		
		// The argument order is the display order inside the group.
		formGroup.addComponents(nazivField, naziv1Field, barkodaField, interniOpisField, description, idGrupaField, idEnotaField, idLokacijaField);
		return formGroup;
	}
	
	private VerticalComponentGroup getPriceFormDataGroup() {
		VerticalComponentGroup formGroup = new VerticalComponentGroup();
		formGroup.setCaption(getProxy().getTranslation("PRICE_NP"));
		formGroup.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		Component idDavekField = sArtikliFieldCreator.createComponentByPropertyID("idDavek");
		Component cenaSklField = sArtikliFieldCreator.createComponentByPropertyID("cenaSkl");
		Component cenaSklInclGstField = sArtikliFieldCreator.createComponentByPropertyID("cenaSklInclGst");
		Component marginField = sArtikliFieldCreator.createComponentByPropertyID("margin");
		Component cenaMpField = sArtikliFieldCreator.createComponentByPropertyID("cenaMp");
		Component cenaMpInclGstField = sArtikliFieldCreator.createComponentByPropertyID("cenaMpInclGst");
		Component marginPosField = sArtikliFieldCreator.createComponentByPropertyID("marginPos");
		Component cenazddvExclGstField = sArtikliFieldCreator.createComponentByPropertyID("cenazddvExclGst");
		Component cenazddvField = sArtikliFieldCreator.createComponentByPropertyID("cenazddv");
		
		// Display order of the price fields follows this argument list, with idDavek first.
		formGroup.addComponents(idDavekField, cenaSklField, cenaSklInclGstField, marginField, cenaMpField, cenaMpInclGstField,
								marginPosField, cenazddvExclGstField, cenazddvField);
		return formGroup;
	}
	
	private VerticalComponentGroup getOtherFormDataGroup() {
		VerticalComponentGroup formGroup = new VerticalComponentGroup();
		formGroup.setCaption(getProxy().getTranslation("OTHER_P"));
		formGroup.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		Component minZalogaField = sArtikliFieldCreator.createComponentByPropertyID("minZaloga");
		Component minIzdajaField = sArtikliFieldCreator.createComponentByPropertyID("minIzdaja");
		Component supplierNameField = sArtikliFieldCreator.createComponentByPropertyID("supplierName");
		// The search button is not a bound field of the form; it receives the presenter bus and an
		// OwnerEvents.ShowOwnerViewEvent instance, and is kept in a field for the enable and
		// visible setters.
		supplierSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_V"), false,
				new OwnerEvents.ShowOwnerViewEvent(), false);
		supplierSearchButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component kontoField = sArtikliFieldCreator.createComponentByPropertyID("konto");
		Component kontoPopustField = sArtikliFieldCreator.createComponentByPropertyID("kontoPopust");
		Component vrstaField = sArtikliFieldCreator.createComponentByPropertyID("vrsta");
		Component kontoTField = sArtikliFieldCreator.createComponentByPropertyID("kontoT");
		// The suffix is appended to whatever caption the creator assigned, so a caption X becomes
		// "X (T)"; the same is done for kontoPopustT.
		kontoTField.setCaption(kontoTField.getCaption() + " (T)");
		Component kontoPopustTField = sArtikliFieldCreator.createComponentByPropertyID("kontoPopustT");
		kontoPopustTField.setCaption(kontoPopustTField.getCaption() + " (T)");
		Component lokacijaField = sArtikliFieldCreator.createComponentByPropertyID("lokacija");
		Component lokacija1Field = sArtikliFieldCreator.createComponentByPropertyID("lokacija1");
		// The location fields get " 1" and " 2" appended to their generated captions in the same
		// way.
		lokacija1Field.setCaption(lokacija1Field.getCaption() + " 1");
		Component lokacija2Field = sArtikliFieldCreator.createComponentByPropertyID("lokacija2");
		lokacija2Field.setCaption(lokacija2Field.getCaption() + " 2");
		Component voucherTypeField = sArtikliFieldCreator.createComponentByPropertyID("idVoucherType");
		Component idBudgetGroupField = sArtikliFieldCreator.createComponentByPropertyID("idBudgetGroup");
		Component saleField = sArtikliFieldCreator.createComponentByPropertyID("sale");
		Component recipeField = sArtikliFieldCreator.createComponentByPropertyID("recipe");
		Component stocksField = sArtikliFieldCreator.createComponentByPropertyID("stocks");
		
		Component fbField = sArtikliFieldCreator.createComponentByPropertyID("fb");
		Component vUporabiField = sArtikliFieldCreator.createComponentByPropertyID("VUporabi");
		Component allowPriceChangeField = sArtikliFieldCreator.createComponentByPropertyID("allowPriceChange");
		Component autoNoteField = sArtikliFieldCreator.createComponentByPropertyID("autoNote");
		Component portalField = sArtikliFieldCreator.createComponentByPropertyID("portal");
		
		// The supplier search button is placed directly after the supplierName field.
		formGroup.addComponents(minZalogaField, minIzdajaField, supplierNameField, supplierSearchButton, kontoField, kontoPopustField,
								vrstaField, kontoTField, kontoPopustTField, lokacijaField, lokacija1Field, lokacija2Field, voucherTypeField,
								idBudgetGroupField, saleField, recipeField, stocksField, fbField, vUporabiField, allowPriceChangeField,
								autoNoteField, portalField);
		return formGroup;
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings, errors and questions receive the presenter bus, while the notification call
		// below does not.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		// senderId is passed through with the question.
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		// Closing means navigating back in the mobile navigation manager rather than closing a
		// window.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setNazivFieldInputRequired() {
		// The field is fetched from the form by property id and the field creator applies the
		// required marking to it.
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
	public void setFieldEnabledById(String id, boolean enabled) {
		// The id must name a property with a bound field: FieldGroup.getField returns null
		// otherwise, and this call would then throw a NullPointerException; the same holds for
		// setFieldVisibleById.
		sArtikliForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setSupplierSearchButtonEnabled(boolean enabled) {
		// Works only after init has created the supplier button.
		supplierSearchButton.setEnabled(enabled);
	}

	@Override
	public void setPurchaseOrderButtonEnabled(boolean enabled) {
		//no implementation for mobile
	}

	@Override
	public void setRecipeButtonEnabled(boolean enabled) {
		//no implementation for mobile
	}
	
	@Override
	public void setFbNotesButtonEnabled(boolean enabled) {
		//no implementation for mobile
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		sArtikliForm.getField(id).setVisible(visible);
	}

	@Override
	public void setSupplierSearchButtonVisible(boolean visible) {
		supplierSearchButton.setVisible(visible);
	}
	
	@Override
	public void setPurchaseOrderButtonVisible(boolean visible) {
		//no implementation for mobile
	}

	@Override
	public void setRecipeButtonVisible(boolean visible) {
		//no implementation for mobile
	}
	
	@Override
	public void setFbNotesButtonVisible(boolean visible) {
		//no implementation for mobile
	}

	@Override
	public void setComplexTaxButtonVisible(boolean visible) {
		//no implementation for mobile
	}

	/**
	 * The field for id must be a BasicTextField or the cast throws ClassCastException; this
	 * variant takes a model-side value, where setTextFieldValueById takes the text itself.
	 */
	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((BasicTextField) sArtikliForm.getField(id)).setConvertedValue(value);
	}

	@Override
	public void setTextFieldValueById(String id, String value) {
		((BasicTextField) sArtikliForm.getField(id)).setValue(value);
	}

	/**
	 * The recipe and stocks fields must be BasicCheckBox instances for these casts to succeed.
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
		// Opens the owner manager through the mobile view shower with the presenter bus, passing
		// false, null and null for the remaining options, and returns that view's presenter to the
		// caller.
		return getProxy().getViewShowerMobile().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert,
				false, null, null);
	}

	@Override
	public void showWarehouseArticleRecipeManagerView(VSArtikliWarehouse artikliWarehouseFilterData) {
		//no implementation for mobile
	}

	@Override
	public void showPurchaseOrderFormView(PurchaseOrder purchaseOrder) {
		//no implementation for mobile
	}
	
	@Override
	public void showItemTranslationFormView(ItemTranslationData itemTranslationData) {
		//no implementation for mobile
	}

	@Override
	public void setPurchaseOrderButtonHint(String hint) {
		//no implementation for mobile
	}

	@Override
	public void showFbNoteManagerView(FbNote fbNoteFilterData) {
		//no implementation for mobile
	}

	@Override
	public void showTaxRateMaterialManagerView(SArtikliDavek sdavek) {
		//no implementation for mobile
	}
}
