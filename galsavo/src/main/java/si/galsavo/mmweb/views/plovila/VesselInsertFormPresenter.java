/*
 * Drives the form for entering a new vessel. On construction it loads the configured form field
 * property types and properties for the current application, fills vessel defaults, initializes
 * the view with list data sources and builds either a one-column or a row/column grid of dynamic
 * fields. Afterwards it reacts to bus events: confirm checks and inserts the vessel, turning check
 * failures into warnings and input-required cases into yes/no dialogs whose YES answer is recorded
 * before retrying. Field changes normalize the name and registration number, copy descriptions
 * from the chosen model type and manufacturer, or reopen the form when the property type changes.
 * The same plovila instance is handed to the view and read by the handlers after field changes.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.MeasurementUnit;
import si.galsavo.common.enums.OperationType;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.enums.ViewType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class VesselInsertFormPresenter extends BasePresenter {

	private VesselInsertFormView view;
	private Plovila plovila;
	/**
	 * Accumulates the user's YES answers and is passed to every save attempt, so a retried confirm
	 * carries the answer already given.
	 */
	private UserDecisions userDecisions;
	private List<FormFieldPropertyType> formFieldPropertyTypes;
	private List<FormFieldProperty> formFieldProperties;
	/**
	 * Property ids whose values resetValuesOnChangedBoatFields resets before the form is reopened
	 * for another property type.
	 */
	private Set<String> formFieldChangeIds;
	/**
	 * Ids of fields (ime, registrskaN) already normalized once; the change handler skips them
	 * afterwards, so each is rewritten at most once per presenter.
	 */
	private Set<String> formFieldCapitalizeChangeIds;
	/**
	 * False while the constructor runs init(), so field-change events raised while the view is
	 * being filled are ignored.
	 */
	private boolean viewInitialized;

	public VesselInsertFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselInsertFormView view, Plovila plovila) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.plovila = plovila;
		this.userDecisions = new UserDecisions();
		this.formFieldCapitalizeChangeIds = new HashSet<>();
		this.formFieldChangeIds = new HashSet<>();
		// Must precede init(): setDefaultVesselValues, getDataSourceMap and initLayout all read
		// the lists loaded here.
		initFormFieldsAndTypes();
		this.viewInitialized = false;
		init();
		this.viewInitialized = true;
	}

	/**
	 * With no active types configured, properties are loaded for the whole view; otherwise the
	 * vessel is given a type first and only that type's properties are loaded.
	 */
	private void initFormFieldsAndTypes() {
		formFieldPropertyTypes = getEjbProxy().getFormFieldProperty().getAllActiveFormFieldPropertyTypesForApplicationView(
				getProxy().getApplicationType(), ViewType.VESSEL_INSERT_FORM);
		if(Utils.isNullOrEmpty(formFieldPropertyTypes)) {
			initFormFieldPropertiesForUnknownTypes();
		} else {
			initFormFieldPropertiesForKnownTypes();
		}
	}

	private void initFormFieldPropertiesForUnknownTypes() {
		formFieldProperties = getEjbProxy().getFormFieldProperty().getAllActiveFormFieldPropertiesForApplicationView(
				getProxy().getApplicationType(), ViewType.VESSEL_INSERT_FORM);
	}

	private void initFormFieldPropertiesForKnownTypes() {
		setBoatFormFieldPropertyTypeFromListIfNotYetSet();
		formFieldProperties = getEjbProxy().getFormFieldProperty().getAllActiveFormFieldPropertiesForApplicationViewByType(
				getProxy().getApplicationType(), ViewType.VESSEL_INSERT_FORM, plovila.getFormFieldPropertyType());
	}

	/**
	 * Reached only from the known-types branch, so the list is non-empty and get(0) always has an
	 * element; a type already set on the vessel is kept.
	 */
	private void setBoatFormFieldPropertyTypeFromListIfNotYetSet() {
		if(Objects.isNull(plovila.getFormFieldPropertyType())) {
			FormFieldPropertyType firstFormFieldPropertyType = formFieldPropertyTypes.get(0);
			plovila.setFormFieldPropertyType(firstFormFieldPropertyType.getIdFormFieldPropertyType());
		}
	}
	
	private void init() { 	
		view.setViewCaption(getProxy().getTranslation("ADD_NEW_VESSEL"));	
		setDefaultVesselValues();
		view.init(plovila, getDataSourceMap());
		initLayout();
	}
	
	/**
	 * Form-configured defaults are applied first and the general vessel defaults afterwards; the
	 * first step is skipped when no properties are configured.
	 */
	private void setDefaultVesselValues() {
		if(Utils.isNotNullOrEmpty(formFieldProperties)) {
			getEjbProxy().getFormFieldProperty().setObjectValuesFromDefaultFormFieldValues(Plovila.class, plovila, formFieldProperties);
		}
		getEjbProxy().getPlovila().setDefaultVesselValues(plovila);
	}

	/**
	 * The formFieldPropertyType source wraps the loaded type list, which may be null or empty when
	 * no types are configured; the plovila service adds the remaining vessel list sources to the
	 * same map.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("formFieldPropertyType", new ListDataSource<>(formFieldPropertyTypes, FormFieldPropertyType.class));
		getEjbProxy().getPlovila().setListDataSourceValuesForBoat(getMarinaProxy(), dataSourceMap, true, formFieldProperties);
		return dataSourceMap;
	}

	/**
	 * Order matters: the type selector comes first, the grid must exist before components are
	 * placed into it, and the buttons come last. The dynamic part is skipped when the property
	 * list is null, empty or holds only nulls.
	 */
	private void initLayout() {
		if(Utils.isNotNullOrEmpty(formFieldPropertyTypes)) {
			view.addFormFieldPropertyTypeField();
		}
		if(!Utils.isNullOrEmptyOrFullOfNulls(formFieldProperties)) {
			createDynamicLayout();
			addDynamicComponents();
		}
		view.addButtons();
	}
	
	/**
	 * A simple layout gives one column and one row per property, e.g. 7 properties give a 1 x 7
	 * layout. Otherwise the grid is sized from the largest column and row values plus one, so a
	 * maximum column of 2 and row of 4 give 3 columns and 5 rows.
	 */
	private void createDynamicLayout() {
		if(isSimpleDynamicLayout()) {
			view.createLayout(1, formFieldProperties.size());
		} else {
			int numColumns = getEjbProxy().getFormFieldProperty().getMaxColumn2FromFormFieldProperties(formFieldProperties) + 1;
			int numRows = getEjbProxy().getFormFieldProperty().getMaxRow2FromFormFieldProperties(formFieldProperties) + 1;
			view.createLayout(numColumns, numRows);
		}
	}

	/**
	 * Settings are read once before the loop. With a second length measure enabled, dolzina,
	 * sirina, visina and grez are wrapped in a dual-measure component, and every other property
	 * gets a plain component. Each branch then picks the positional or the row/column view method
	 * to match createDynamicLayout, e.g. sirina in a grid layout with the setting on goes to the
	 * ByColumnAndRow wrapping variant.
	 */
	private void addDynamicComponents() {
		boolean secondLengthMeasure = getEjbProxy().getSettings().isSecondLengthMeasure(false);
		MeasurementUnit primaryMeasurementUnit = MeasurementUnit.fromCode(getEjbProxy().getSettings().getMeasurementUnit(true));
		BigDecimal secondLengthMeasureFactor = getEjbProxy().getSettings().getSecondLengthMeasureFactor(true);
		String[] dimensionProperties = {"dolzina","sirina","visina","grez"};
		boolean isSimpleLayout = isSimpleDynamicLayout();
		for(FormFieldProperty formFieldProperty : formFieldProperties) {
			if(secondLengthMeasure && StringUtils.doesArrayContainString(formFieldProperty.getPropertyName(), dimensionProperties)) {
				if(isSimpleLayout) {
					view.addComponentByFormFieldPropertyAndWrapItWithDualMeasureComponent(formFieldProperty,
							primaryMeasurementUnit, secondLengthMeasureFactor, true);					
				} else {
					view.addComponentByFormFieldPropertyAndWrapItWithDualMeasureComponentByColumnAndRow(formFieldProperty,
							primaryMeasurementUnit, secondLengthMeasureFactor, true);
				}
			} else {
				if(isSimpleLayout) {
					view.addComponentByFormFieldProperty(formFieldProperty);
				} else {
					view.addComponentByFormFieldPropertyByColumnAndRow(formFieldProperty);
				}
			}
		}
	}

	/**
	 * Judged from the first property only: a non-null position makes the whole form use sequential
	 * placement, a null one row/column placement. Relies on the list being non-empty, which
	 * initLayout checks before calling.
	 */
	private boolean isSimpleDynamicLayout() {
		if(formFieldProperties.get(0).getPosition() != null) {
			return true;
		}
		return false;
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
	 * Shared by the confirm button and the YES answer to the duplicate-vessel dialog. A
	 * UserInputRequiredException becomes a yes/no dialog whose id is the exception key, which the
	 * dialog handler below matches against the sender id.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertBoat();
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		} catch(UserInputRequiredException e) {
			view.showYesNoQuestionDialog(e.getMessage(), e.getKey());
		} catch(IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * The success notification, closing the view and posting VesselWriteToDBSuccessEvent on the
	 * global bus happen only when the check-and-insert call returns without throwing; any
	 * exception leaves the form open with the entered data.
	 */
	private void tryToCheckAndInsertBoat() throws IrmException {
		getProxy().getEjbProxy().getPlovila().checkAndInsertOrUpdatePlovila(getProxy().getMarinaProxy(), plovila, null,
				userDecisions, OperationType.INSERT, formFieldProperties);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new VesselEvents.VesselWriteToDBSuccessEvent().setEntity(plovila));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only a YES on the duplicate name-and-length question is acted on; any other button or
		// dialog leaves the vessel unsaved and the form as it is.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), "VESSEL_WITH_SAME_NAME_AND_LENGTH_ALREADY_EXISTS")
				&& event.getDialogButtonType() == DialogButtonType.YES) {
			userDecisions.makeYesDecision("VESSEL_WITH_SAME_NAME_AND_LENGTH_ALREADY_EXISTS");
			doActionOnButtonConfirmClick();
		}
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Only the first matching branch runs, and property ids not listed here are ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "formFieldPropertyType")) {
			doActionOnFormFieldPropertyTypeChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "ime") && !formFieldCapitalizeChangeIds.contains("ime")) {
			doActionOnImeChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "registrskaN") && !formFieldCapitalizeChangeIds.contains("registrskaN")) {
			doActionOnRegistrskaNChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idTipa")) {
			doActionOnIdTipaFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idProizvajalca")) {
			doActionOnIdProizvajalcaFieldValueChange();
		}
	}

	/**
	 * The other touched fields are reset, this view is closed and a new insert form is opened with
	 * the same vessel object.
	 */
	private void doActionOnFormFieldPropertyTypeChange() {
		resetValuesOnChangedBoatFields();
		view.closeView();
		view.showVesselInsertFormView(plovila);
	}

	private void resetValuesOnChangedBoatFields() {
		Iterator<String> propertyIdIterator = formFieldChangeIds.iterator();
		while(propertyIdIterator.hasNext()) {
			String propertyId = propertyIdIterator.next();
			// The type field itself is skipped so the newly chosen type survives the reset.
			if(!StringUtils.areTrimmedStrEql(propertyId, "formFieldPropertyType")) {
				view.resetFieldValueByPropertyId(propertyId);
			}
		}
	}
	
	private void doActionOnImeChange() {
		// Reads the value bound into plovila and writes back its locale-aware form with the first
		// letter upper-cased, e.g. "aurora" becomes "Aurora".
		view.setImeFieldValue(StringUtils.upperCaseFirstLetter(getProxy().getLocale(), plovila.getIme()));
		formFieldCapitalizeChangeIds.add("ime");
	}

	private void doActionOnRegistrskaNChange() {
		// Trims the ends and upper-cases the value, e.g. " ab 123 " becomes "AB 123".
		view.setRegistrskaNieldValue(StringUtils.trimAndSetToUpperCase(getProxy().getLocale(), plovila.getRegistrskaN()));
		formFieldCapitalizeChangeIds.add("registrskaN");
	}
	
	/**
	 * Copies the chosen model type's description into tipPlovila only when that field is shown and
	 * still blank, so text the user typed is not overwritten; an id with no matching entity leaves
	 * it unchanged.
	 */
	private void doActionOnIdTipaFieldValueChange() {
		if(!view.isTipPlovilaFieldPresent()) {
			return;
		}
		Nntipp vesselType = getEjbProxy().getUtils().findEntity(Nntipp.class, plovila.getIdTipa());
		if(Objects.nonNull(vesselType) && StringUtils.isBlank(plovila.getTipPlovila())) {
			view.setTipPlovilaFieldValue(vesselType.getOpis());
		}
	}
	
	/**
	 * Works like the model-type handler: the manufacturer's description fills proizvajalec only if
	 * that field is present and still blank.
	 */
	private void doActionOnIdProizvajalcaFieldValueChange() {
		if(!view.isProizvajalecFieldPresent()) {
			return;
		}
		Nnproizvajalec manufacturer = getEjbProxy().getUtils().findEntity(Nnproizvajalec.class, plovila.getIdProizvajalca());
		if(Objects.nonNull(manufacturer) && StringUtils.isBlank(plovila.getProizvajalec())) {
			view.setProizvajalecFieldValue(manufacturer.getOpis());
		}
	}
}
