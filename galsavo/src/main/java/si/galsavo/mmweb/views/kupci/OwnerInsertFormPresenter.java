/*
 * Drives the form that creates a new owner, the Kupci entity, for the bound view. The constructor
 * loads the form field property types and properties, fills in default values, builds the list
 * data sources and lays out the view. After that the presenter reacts to event bus events. Confirm
 * or the shortcut key runs the owner check and then the insert. A question raised by the check
 * becomes a yes/no dialog, and its answer is recorded in userDecisions before the check runs
 * again. Field changes normalise text once per field and keep currency, the domestic/foreign flag
 * and the state list in step with the chosen country.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mm.enums.ViewType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.ShortcutKeyPressedEvent;

public class OwnerInsertFormPresenter extends BasePresenter {

	private OwnerInsertFormView view;
	/**
	 * The owner being created; the view is initialised with it, and the change handlers read the
	 * current field values from it.
	 */
	private Kupci kupci;

	/**
	 * List data sources keyed by property id; the "idState" entry is replaced each time the
	 * country changes and the idState field is present.
	 */
	private Map<String, ListDataSource<?>> dataSourceMap;
	/**
	 * Collects every YES answer given in a question dialog and is passed to each check run.
	 */
	private UserDecisions userDecisions;
	private List<FormFieldPropertyType> formFieldPropertyTypes;
	private List<FormFieldProperty> formFieldProperties;

	/**
	 * Ids of text fields whose case has already been normalised; once an id is here, later changes
	 * to that field are no longer rewritten.
	 */
	private Set<String> formFieldCapitalizeChangeIds;
	/**
	 * Every property id changed since the form opened, used to reset those fields when the form
	 * type changes.
	 */
	private Set<String> formFieldChangeIds;
	/**
	 * False while init() fills the view, so change events raised during setup are ignored.
	 */
	private boolean viewInitialized;
	/**
	 * True when the save came from the confirm button and false when it came from the shortcut
	 * key; it is sent with the success event.
	 */
	private boolean boatInsertProcedure;
	
	public OwnerInsertFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerInsertFormView view,
			Kupci kupci) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupci = kupci;
		userDecisions = new UserDecisions();
		boatInsertProcedure = true;
		formFieldCapitalizeChangeIds = new HashSet<>();
		formFieldChangeIds = new HashSet<>();
		// Must run before init(), because the defaults, the data sources and the layout all read
		// formFieldProperties and formFieldPropertyTypes.
		initFormFieldsAndTypes();
		viewInitialized = false;
		init();
		viewInitialized = true;
	}
	
	/**
	 * With no types configured, the properties are loaded for the whole view; otherwise the owner
	 * is first given a type and the properties are loaded for that type.
	 */
	private void initFormFieldsAndTypes() {
		formFieldPropertyTypes = getEjbProxy().getFormFieldProperty().getAllActiveFormFieldPropertyTypesForApplicationView(
				getProxy().getApplicationType(), ViewType.OWNER_INSERT_FORM);
		if (Utils.isNullOrEmpty(formFieldPropertyTypes)) {
			initFormFieldPropertiesForUnknownTypes();
		} else {
			initFormFieldPropertiesForKnownTypes();
		}
	}

	private void initFormFieldPropertiesForUnknownTypes() {
		formFieldProperties = getEjbProxy().getFormFieldProperty().getAllActiveFormFieldPropertiesForApplicationView(
				getProxy().getApplicationType(), ViewType.OWNER_INSERT_FORM);
	}

	private void initFormFieldPropertiesForKnownTypes() {
		setOwnerFormFieldPropertyTypeFromListIfNotYetSet();
		setOwnerTypeFromFormFieldPropertyTypeIfNeeded();
		formFieldProperties = getEjbProxy().getFormFieldProperty().getAllActiveFormFieldPropertiesForApplicationViewByType(
				getProxy().getApplicationType(), ViewType.OWNER_INSERT_FORM, kupci.getFormFieldPropertyType());
	}

	/**
	 * Only reached from the known-types path, where the list is non-empty, so an owner without a
	 * type gets the first type in the list.
	 */
	private void setOwnerFormFieldPropertyTypeFromListIfNotYetSet() {
		if (Objects.isNull(kupci.getFormFieldPropertyType())) {
			FormFieldPropertyType firstFormFieldPropertyType = formFieldPropertyTypes.get(0);
			kupci.setFormFieldPropertyType(firstFormFieldPropertyType.getIdFormFieldPropertyType());
		}
	}
		
	/**
	 * Looks for the type whose id equals the owner's type. If there is no match, or its owner type
	 * is blank, vrsta is left unchanged.
	 */
	private void setOwnerTypeFromFormFieldPropertyTypeIfNeeded() {
		Optional<FormFieldPropertyType> ownerFormFieldPropetyType = formFieldPropertyTypes.stream()
				.filter(fp -> NumberUtils.isEqualTo(fp.getIdFormFieldPropertyType(), kupci.getFormFieldPropertyType()))
				.findFirst();
		if (ownerFormFieldPropetyType.isPresent() && StringUtils.isNotBlank(ownerFormFieldPropetyType.get().getOwnerType())) {
			kupci.setVrsta(ownerFormFieldPropetyType.get().getOwnerType());
		}
	}

	/**
	 * Defaults and data sources are set before view.init so the view opens showing them;
	 * components are added afterwards, and field state is adjusted last.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("ADD_NEW_OWNER"));
		setDefaultOwnerValues();
		dataSourceMap = getDataSourceMap();
		view.init(kupci, dataSourceMap);
		initLayout();
		
		doAfterViewShow();
	}
	
	/**
	 * Form field defaults are applied first, and then the owner service sets its own default
	 * values on the same entity.
	 */
	private void setDefaultOwnerValues() {
		if (Utils.isNotNullOrEmpty(formFieldProperties)) {
			getEjbProxy().getFormFieldProperty().setObjectValuesFromDefaultFormFieldValues(Kupci.class, kupci, formFieldProperties);
		}
		getEjbProxy().getKupci().setDefaultOwnerValues(kupci);
	}
	
	/**
	 * Holds the type list under "formFieldPropertyType"; the owner service adds the remaining
	 * lists for the fields in formFieldProperties.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("formFieldPropertyType", new ListDataSource<FormFieldPropertyType>(formFieldPropertyTypes, FormFieldPropertyType.class));
		getEjbProxy().getKupci().setListDataSourceValuesForOwner(getMarinaProxy(), kupci, dataSourceMap, true, formFieldProperties);
		return dataSourceMap;
	}
	
	/**
	 * The type selector appears only when types exist. The dynamic grid is built only when at
	 * least one property is non-null. The buttons are always added last.
	 */
	private void initLayout() {
		if (Utils.isNotNullOrEmpty(formFieldPropertyTypes)) {
			view.addFormFieldPropertyTypeField();
		}
		if (!Utils.isNullOrEmptyOrFullOfNulls(formFieldProperties)) {
			createDynamicLayout();
			addDynamicComponents();
		}
		view.addButtons();
	}
	
	/**
	 * A simple layout is a single column with one row per property, so 5 properties give 1 column
	 * by 5 rows. Otherwise the indices are zero-based, so a maximum column of 2 and a maximum row
	 * of 7 give 3 columns by 8 rows.
	 */
	private void createDynamicLayout() {
		if (isSimpleDynamicLayout()) {
			view.createLayout(1, formFieldProperties.size());	//column, row
		} else {
			int numColumns = getEjbProxy().getFormFieldProperty().getMaxColumn2FromFormFieldProperties(formFieldProperties) + 1;
			int numRows = getEjbProxy().getFormFieldProperty().getMaxRow2FromFormFieldProperties(formFieldProperties) + 1;
			view.createLayout(numColumns, numRows);
		}
	}

	private void addDynamicComponents() {
		boolean isSimpleLayout = isSimpleDynamicLayout();
		for (FormFieldProperty formFieldProperty : formFieldProperties) {
			if (isSimpleLayout) {
				view.addComponentByFormFieldProperty(formFieldProperty);
			} else {
				view.addComponentByFormFieldPropertyByColumnAndRow(formFieldProperty);
			}
		}
	}
	
	/**
	 * Only the first property decides: if it has a position, the whole list is placed in the
	 * single-column layout.
	 */
	private boolean isSimpleDynamicLayout() {
		if (formFieldProperties.get(0).getPosition() != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * When no currency is set, the first one in the list is selected; then the state fields are
	 * enabled or hidden.
	 */
	private void doAfterViewShow() {
		if (StringUtils.isBlank(kupci.getValutaPlacila())) {
			view.selectFirstValutaPlacila();
		}
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * The free-text "state" field is editable only when there is no list of states to choose from.
	 */
	private void setFieldsEnabledOrDisabled() {
		setFieldEnabledByIdIfPresent("state", !shouldStateBeSelectedFromCodeList());
	}
	
	private void setFieldEnabledByIdIfPresent(String id, boolean enabled) {
		if (view.isFieldPresent(id)) {
			view.setFieldEnabledById(id, enabled);
		}
	}
	
	/**
	 * True when an "idState" data source exists and holds at least one state; the idState selector
	 * is then shown and the free-text state field is disabled.
	 */
	private boolean shouldStateBeSelectedFromCodeList() {
		if (Objects.nonNull(dataSourceMap.get("idState")) && !dataSourceMap.get("idState").getDataList().isEmpty()) {
			return true;
		}
		return false;
	}
	
	private void setFieldsVisibility() {
		setFieldVisibleByIdIfPresent("idState", shouldStateBeSelectedFromCodeList());
	}
	
	private void setFieldVisibleByIdIfPresent(String id, boolean visible) {
		if (view.isFieldPresent(id)) {
			view.setFieldVisibleById(id, visible);
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	/**
	 * Marks this save as coming from the button before it runs.
	 */
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		boatInsertProcedure = true;
		doActionOnButtonConfirmClick();
	}

	/**
	 * Check failures and other IrmExceptions are shown as warnings. A UserInputRequiredException
	 * opens a yes/no dialog whose sender id is the exception key, so the answer comes back to the
	 * dialog handler below.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOwner();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (UserInputRequiredException e) {
			view.showYesNoQuestionDialog(e.getMessage(), e.getKey());
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * The insert runs only if the check throws nothing. After a successful insert the form closes
	 * and a global success event carries the owner and the button/shortcut flag.
	 */
	private void tryToCheckAndInsertOwner() throws IrmException {
		getProxy().getEjbProxy().getKupci().doCheckKupci(getProxy().getMarinaProxy(), kupci,
				null, userDecisions, false, formFieldProperties);
		getProxy().getEjbProxy().getKupci().insertKupci(getProxy().getMarinaProxy(), kupci);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new OwnerEvents.KupciWriteToDBSuccessEvent(kupci, boatInsertProcedure));
	}

	/**
	 * For the three duplicate-owner questions, YES records the decision and retries the save,
	 * while NO closes the form and posts a search for the owner. For the two consistency
	 * questions, YES records and retries, and NO does nothing, so the form stays open for editing.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), "OWNER_WITH_SAME_LAST_AND_FIRST_NAME_ALREADY_EXISTS")) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision("OWNER_WITH_SAME_LAST_AND_FIRST_NAME_ALREADY_EXISTS");
				doActionOnButtonConfirmClick();
			} else if (event.getDialogButtonType() == DialogButtonType.NO) {
				view.closeView();
				getGlobalEventBus().post(new OwnerEvents.SearchOwnerEvent(kupci));
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), "OWNER_WITH_SAME_HRI_CODE_ALREADY_EXISTS")) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision("OWNER_WITH_SAME_HRI_CODE_ALREADY_EXISTS");
				doActionOnButtonConfirmClick();
			} else if (event.getDialogButtonType() == DialogButtonType.NO) {
				view.closeView();
				getGlobalEventBus().post(new OwnerEvents.SearchOwnerEvent(kupci));
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), "OWNER_WITH_SAME_IDENTIFICATION_DOCUMENT_NUMBER_ALREADY_EXISTS")) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision("OWNER_WITH_SAME_IDENTIFICATION_DOCUMENT_NUMBER_ALREADY_EXISTS");
				doActionOnButtonConfirmClick();
			} else if (event.getDialogButtonType() == DialogButtonType.NO) {
				view.closeView();
				getGlobalEventBus().post(new OwnerEvents.SearchOwnerEvent(kupci));
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), "COUNTRY_AND_CURRENCY_ARE_NOT_CONSISTENT")) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision("COUNTRY_AND_CURRENCY_ARE_NOT_CONSISTENT");  // insert anyway
				doActionOnButtonConfirmClick();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), "OWNER_CURRENCY_AND_DOMESTIC_FOREIGN_SETTINGS_ARE_NOT_CONSISTENT")) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision("OWNER_CURRENCY_AND_DOMESTIC_FOREIGN_SETTINGS_ARE_NOT_CONSISTENT");  // insert anyway
				doActionOnButtonConfirmClick();
			}
		}
	}

	@Override
	@Subscribe
	public void handleEvent(ShortcutKeyPressedEvent event) {
		// A save started from the shortcut key is reported with the flag set to false.
		boatInsertProcedure = false;
		doActionOnButtonConfirmClick();
	}

	/**
	 * Records the changed id, then dispatches by property id. Casing is normalised only on a text
	 * field's first change, while country, state and currency changes are handled every time.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		formFieldChangeIds.add(event.getPropertyID());
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "formFieldPropertyType")) {
			doActionOnFormFieldPropertyTypeChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "priimek") && !formFieldCapitalizeChangeIds.contains("priimek")) {
			doActionOnPriimekFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "ime") && !formFieldCapitalizeChangeIds.contains("ime")) {
			doActionOnImeFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "naslov") && !formFieldCapitalizeChangeIds.contains("naslov")) {
			doActionOnNaslovFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "mesto") && !formFieldCapitalizeChangeIds.contains("mesto")) {
			doActionOnMestoFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "posta") && !formFieldCapitalizeChangeIds.contains("posta")) {
			doActionOnPostaFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "email") && !formFieldCapitalizeChangeIds.contains("email")) {
			doActionOnEmailFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "ndrzava")) {
			doActionOnNdrzavaFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "idState")) {
			doActionOnIdStateFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "valutaPlacila")) {
			doActionOnValutaPlacilaFieldValueChange();
		}
	}
	
	/**
	 * Clears every field the user changed, except the type selector, and reopens the form with the
	 * same owner so the layout is rebuilt for the new type.
	 */
	private void doActionOnFormFieldPropertyTypeChange() {
		resetValuesOnChangedOwnerFields();
		view.closeView();
		view.showOwnerInsertFormView(kupci);
	}
	
	private void resetValuesOnChangedOwnerFields() {
		Iterator<String> propertyIdIterator = formFieldChangeIds.iterator();
		while (propertyIdIterator.hasNext()) {
			String propertyId = propertyIdIterator.next();
			if (!StringUtils.areTrimmedStrEql(propertyId, "formFieldPropertyType")) {
				view.resetFieldValueByPropertyId(propertyId);
			}
		}
	}
	
	/**
	 * Each text handler reads the value from the owner, writes the normalised text back through
	 * the view and marks the field as done.
	 */
	private void doActionOnPriimekFieldValueChange() {
		view.setPriimekFieldValue(StringUtils.upperCaseFirstLetter(getProxy().getLocale(), kupci.getPriimek()));
		formFieldCapitalizeChangeIds.add("priimek");
	}
	
	private void doActionOnImeFieldValueChange() {
		view.setImeFieldValue(StringUtils.upperCaseFirstLetter(getProxy().getLocale(), kupci.getIme()));
		formFieldCapitalizeChangeIds.add("ime");
	}
	
	private void doActionOnNaslovFieldValueChange() {
		view.setNaslovFieldValue(StringUtils.upperCaseFirstLetter(getProxy().getLocale(), kupci.getNaslov()));
		formFieldCapitalizeChangeIds.add("naslov");
	}
	
	private void doActionOnMestoFieldValueChange() {
		view.setMestoFieldValue(StringUtils.upperCaseFirstLetter(getProxy().getLocale(), kupci.getMesto()));
		formFieldCapitalizeChangeIds.add("mesto");
	}
	
	private void doActionOnPostaFieldValueChange() {
		// The postal code is trimmed and fully upper-cased, not only its first letter.
		view.setPostaFieldValue(StringUtils.trimAndSetToUpperCase(getProxy().getLocale(), kupci.getPosta()));
		formFieldCapitalizeChangeIds.add("posta");
	}
	
	private void doActionOnEmailFieldValueChange() {
		// The e-mail value gets a lower-case first letter instead of an upper-case one.
		view.setEmailFieldValue(StringUtils.lowerCaseFirstLetter(getProxy().getLocale(), kupci.getEmail()));
		formFieldCapitalizeChangeIds.add("email");
	}
	
	/**
	 * The currency is adjusted before the domestic/foreign flag is set from the country. The flag
	 * set last therefore follows the country, even when the currency handler has already set it.
	 */
	private void doActionOnNdrzavaFieldValueChange() {
		if (getEjbProxy().getSettings().isTwoCurrencySystem(false)) {
			setCurrenciesBasedOnSelectedCountry();
		}
		refreshStatesFromSelectedCountry();
		setHomeForeignValueFromSelectedCountry();
	}
	
	/**
	 * For the home country, the currency switches to the home currency unless it is already set to
	 * it. For any other country, it switches to the foreign currency only if it is currently the
	 * home currency, so a third currency is kept. Each switch updates both the view and the
	 * entity, then runs the currency handler.
	 */
	private void setCurrenciesBasedOnSelectedCountry() {
		String homeCountry = getEjbProxy().getSettings().getDefaultCountryCode(false);
		String homeCurrency = getEjbProxy().getSettings().getHomeCurrency(false);
		String foreignCurrency = getEjbProxy().getSettings().getForeignCurrency(false);
		if (StringUtils.areTrimmedStrEql(kupci.getNdrzava(), homeCountry)) {	//if country is equal to default country code, set home currency
			if (!StringUtils.areTrimmedStrEql(kupci.getValutaPlacila(), homeCurrency)) {
				view.setValutaPlacilaFieldValue(homeCurrency);
				kupci.setValutaPlacila(homeCurrency);
				doActionOnValutaPlacilaFieldValueChange();
			}
		} else {	//if country is not equal to default country code, set foreign currency
			if (StringUtils.areTrimmedStrEql(kupci.getValutaPlacila(), homeCurrency)) {
				view.setValutaPlacilaFieldValue(foreignCurrency);
				kupci.setValutaPlacila(foreignCurrency);
				doActionOnValutaPlacilaFieldValueChange();
			}
		}
	}
	
	/**
	 * The state list is reloaded only when the idState field exists. When no states are available,
	 * idState is cleared through the view, or on the entity directly if the field is absent.
	 */
	private void refreshStatesFromSelectedCountry() {
		if (view.isFieldPresent("idState")) {
			List<Nnstate> statesForCountry = getEjbProxy().getCountry().getAllStatesForCountry(kupci.getNdrzava());
			dataSourceMap.put("idState", new ListDataSource<Nnstate>(statesForCountry, Nnstate.class));
			view.refreshIdStateField(statesForCountry);
		}
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		if (!shouldStateBeSelectedFromCodeList()) {
			if (view.isFieldPresent("idState")) {
				view.resetFieldValueByPropertyId("idState");
			} else {
				kupci.setIdState(null);
			}
		}
	}
	
	/**
	 * The domestic country gives "D" with the view flag false; any other country gives "T" with
	 * the flag true.
	 */
	private void setHomeForeignValueFromSelectedCountry() {
		String homeCountry = getEjbProxy().getSettings().getDefaultCountryCode(false);
		if (StringUtils.areTrimmedStrEql(kupci.getNdrzava(), homeCountry)) {			
			view.setDomaciTujiFieldValue(false);
			kupci.setDomaciTuji("D");			
		} else {
			view.setDomaciTujiFieldValue(true);
			kupci.setDomaciTuji("T");	
		}
	}

	/**
	 * Copies the description of the selected state into the free-text state field, or null when no
	 * state matches.
	 */
	private void doActionOnIdStateFieldValueChange() {
		Nnstate selectedState = getSelectedState();
		if (view.isFieldPresent("state")) {
			view.setStateFieldValue(Objects.nonNull(selectedState) ? selectedState.getDescription() : null);
		}
	}
	
	/**
	 * Finds the state in the current idState list whose id equals the owner's idState; returns
	 * null when there is none.
	 */
	private Nnstate getSelectedState() {
		List<Nnstate> states = getStates();
		return states.stream()
				.filter(s -> NumberUtils.isEqualTo(s.getIdState(), kupci.getIdState()))
				.findFirst().orElse(null);
	}
	
	/**
	 * Returns an empty list when no "idState" data source exists, so callers need no null check.
	 */
	private List<Nnstate> getStates() {
		if (Objects.nonNull(dataSourceMap.get("idState"))) {
			return (List<Nnstate>) dataSourceMap.get("idState").getDataList();
		}
		return Collections.emptyList();
	}
	
	/**
	 * A blank currency clears domaciTuji to null; the home currency gives "D"; any other currency
	 * gives "T".
	 */
	private void doActionOnValutaPlacilaFieldValueChange() {
		String homeCurrency = getEjbProxy().getSettings().getHomeCurrency(false);			
		if (StringUtils.isBlank(kupci.getValutaPlacila())) {
			view.setDomaciTujiFieldValue(false);
			kupci.setDomaciTuji(null);
		} else if (StringUtils.areTrimmedStrEql(kupci.getValutaPlacila(), homeCurrency)) {
			view.setDomaciTujiFieldValue(false);
			kupci.setDomaciTuji("D");			
		} else {
			view.setDomaciTujiFieldValue(true);
			kupci.setDomaciTuji("T");	
		}
	}
}
