/*
 * Drives the form that creates or edits a service code. A blank sifra means insert; for an edit,
 * the constructor loads the code's location ids and work types, and for an insert both lists start
 * empty. init fills default and derived values, hands the entity and its option lists to the view,
 * and sets which fields are required, enabled and visible. Subscribed events then edit the entity
 * in place: tax rate, comment builders, work-type list, locations and translations. Confirm saves
 * the entity through the service-code bean and posts ServiceCodeWriteToDBSuccessEvent on the
 * global bus.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Nnenote;
import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nnvalute;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.TaxEvents;
import si.galsavo.mmweb.events.main.TranslationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ServiceCodeFormPresenter extends BasePresenter {
	
	private ServiceCodeFormView view;
	private MNnstomar serviceCode;
	/**
	 * Fixed at construction. It decides whether default values are applied and the lists are
	 * loaded, whether sifra is editable, whether the complex tax button is shown, whether the tax
	 * manager may open, and whether saving inserts or updates.
	 */
	private boolean insertOperation;
	/**
	 * Set only after init, so field-change events raised while the view is being filled are
	 * ignored.
	 */
	private boolean viewInitialized;
	/**
	 * Kept from getDataSourceMap so that the field-change handlers can resolve a selected id or
	 * sifra to an entity; they are filled during init.
	 */
	private List<SDavek> taxRates;
	private List<Tipservis> workTypes;
	
	public ServiceCodeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ServiceCodeFormView view, MNnstomar serviceCode) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceCode = serviceCode;
		this.insertOperation = StringUtils.isBlank(serviceCode.getSifra());
		// The caller's entity is changed directly: its location ids and work types are replaced
		// with empty lists or with the stored ones.
		this.serviceCode.setLocationIds(insertOperation 
				? new ArrayList<>() 
				: getEjbProxy().getServiceCode().getServiceLocationIdsForService(serviceCode.getSifra()));
		this.serviceCode.setWorkTypes(insertOperation 
				? new ArrayList<>() 
				: getEjbProxy().getServiceCode().getWorkTypesForService(serviceCode.getSifra()));
		init();
		viewInitialized = true;
	}
	
	/**
	 * Default and derived values are set before view.init so that the view receives the completed
	 * entity, and getDataSourceMap runs in the view.init arguments, which fills taxRates and
	 * workTypes before any handler reads them.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		setCalculatedValues();
		view.init(serviceCode, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		updateServiceWorkTypesTable();
	}
	
	private String getViewCaption() {
		// The result is the SERVICE_NS translation, then " - ", then the INSERT_V or EDIT_V
		// translation.
		String caption = new StringBuilder(getProxy().getTranslation("SERVICE_NS")).append(" - ").toString();
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Keys are field ids, the same ids later used for enabling fields and matched against event
	 * property ids. As a side effect, it stores taxRates and workTypes for the change handlers.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("filter", new ListDataSource(getEjbProxy().getSifranti().getAllEntries(Nnstofilter.class, "opis"), Nnstofilter.class));
		dataSourceMap.put("ngrupa", new ListDataSource(getEjbProxy().getSifranti().getAllEntries(Nngrusto.class, "opis"), Nngrusto.class));
		dataSourceMap.put("valuta", new ListDataSource(getEjbProxy().getSifranti().getAllActiveEntries(Nnvalute.class, "aktivna", YesNoKey.YES.sloVal()), Nnvalute.class));
		taxRates = getEjbProxy().getSifranti().getAllActiveEntries(SDavek.class, "akt", YesNoKey.YES.sloVal());
		dataSourceMap.put("idDavek", new ListDataSource(taxRates, SDavek.class));
		dataSourceMap.put("enota", new ListDataSource(getEjbProxy().getSifranti().getAllEntries(Nnenote.class, "opis"), Nnenote.class));
		dataSourceMap.put("craneTimeUnit", new ListDataSource(Najave.TimeUnit.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("craneOppositeService", new ListDataSource(getEjbProxy().getServiceCode().getAllActiveServiceCodes(), MNnstomar.class));
		dataSourceMap.put("craneOperationType", new ListDataSource(Najave.CraneOperationType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("idVoucherType", new ListDataSource(getEjbProxy().getVoucher().getVoucherTypesByType(VoucherType.Type.VOUCHER), VoucherType.class));
		// Both comment builder fields offer the same keyword list.
		dataSourceMap.put("commentBuilderType", new ListDataSource<>(MNnstomar.ServiceCommentKeyword.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("serviceCommentBuilderType", new ListDataSource<>(MNnstomar.ServiceCommentKeyword.getAvailableTypes(), NameValueData.class));
		// Work types are filtered on "active" with YesNoKey.YES.engVal(), where the other tables
		// use sloVal(), and are ordered by opis.
		workTypes = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Tipservis.class, "active", YesNoKey.YES.engVal(), "opis");
		dataSourceMap.put("workType", new ListDataSource(workTypes, Tipservis.class));
		return dataSourceMap;
	}

	/**
	 * Only new codes get defaults; an edited code keeps its stored values.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getServiceCode().setDefaultServiceCodeValues(getMarinaProxy(), serviceCode);
	}
	
	/**
	 * contractExtension is derived only when it is null, so a value already present is kept; on
	 * save it is turned back into settings.
	 */
	private void setCalculatedValues() {
		if(Objects.isNull(serviceCode.getContractExtension())) {
			serviceCode.setContractExtension(serviceCode.isForContractExtension());
		}
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The location field needs the SWITCH_LOCATION right, and sifra can only be typed when
		// inserting.
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		view.setFieldEnabledById("sifra", insertOperation);
	}
	
	private void setFieldsVisibility() {
		// The location field and its selector button appear only when the locations module is on.
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setSelectLocationsButtonVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// A new code has no complex tax button; the matching handler also returns early on insert.
		view.setComplexTaxButtonVisible(!insertOperation);
	}
	
	private void updateServiceWorkTypesTable() {
		view.updateServiceWorkTypesTable(serviceCode.getWorkTypes());
	}
	
	
	/*Events*/
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idDavek")) {
			doActionOnIdDavekFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "commentBuilderType")) {
			doActionOnCommentBuilderTypeChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "serviceCommentBuilderType")) {
			doActionOnServiceCommentBuilderTypeChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "workType")) {
			doActionOnWorkTypeFieldValueChange();
		}
	}
	
	/**
	 * Finds the tax rate whose id equals the entity's idDavek and copies its stopnja into davek.
	 * If the id is not among the active rates, davek stays unchanged.
	 */
	private void doActionOnIdDavekFieldValueChange() {
		SDavek taxRate = taxRates.stream()
				.filter(sd -> NumberUtils.isEqualTo(sd.getIdDavek(), serviceCode.getIdDavek()))
				.findFirst()
				.orElse(null);
		if(Objects.nonNull(taxRate)) {
			serviceCode.setDavek(taxRate.getStopnja());
		}
	}
	
	/**
	 * Appends the selected keyword to the current comment text, so "abc" plus a selected value "K"
	 * becomes "abc" followed by "K". A blank selection changes nothing.
	 */
	private void doActionOnCommentBuilderTypeChange() {
		String commentBuild = view.getKomentarBuildValue();
		String commentAdd = StringUtils.emptyIfNull(view.getKomentarBuilderTypeValue());
		if(!StringUtils.isBlank(commentAdd)) {
			view.setTextFieldConvertedValueById("komentarBuild", new StringBuilder(StringUtils.emptyIfNull(commentBuild))
					.append(StringUtils.emptyIfNull(commentAdd)).toString());
		}
	}
	
	/**
	 * Same as the comment builder above, applied to the service comment field.
	 */
	private void doActionOnServiceCommentBuilderTypeChange() {
		String commentBuild = view.getServiceCommentBuildValue();
		String commentAdd = StringUtils.emptyIfNull(view.getServiceCommentBuilderTypeValue());
		if(!StringUtils.isBlank(commentAdd)) {
			view.setTextFieldConvertedValueById("serviceCommentBuild", new StringBuilder(StringUtils.emptyIfNull(commentBuild))
					.append(StringUtils.emptyIfNull(commentAdd)).toString());
		}
	}
	
	private void doActionOnWorkTypeFieldValueChange() {
		
		Tipservis selectedWorkType = getSelectedWorkType();
		// A work type is added only if no listed entry has the same trimmed sifra, so selecting it
		// twice adds it once.
		if(Objects.nonNull(selectedWorkType) 
				&& serviceCode.getWorkTypes().stream().noneMatch(wt -> StringUtils.areTrimmedStrEql(wt.getSifra(), selectedWorkType.getSifra()))) {
			serviceCode.getWorkTypes().add(selectedWorkType);
			updateServiceWorkTypesTable();
		}
	}
	
	/**
	 * Returns null when the field is empty or matches no loaded work type.
	 */
	private Tipservis getSelectedWorkType() {
		return workTypes.stream()
				.filter(wt -> StringUtils.areTrimmedStrEql(wt.getSifra(), serviceCode.getWorkType()))
				.findFirst()
				.orElse(null);
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Delete clicks for other bean types are ignored.
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(Tipservis.class)) {
			removeServiceWorkType((Tipservis) event.getBean());
		}
	}
	
	private void removeServiceWorkType(Tipservis workType) {
		// List.remove drops the first element equal to the bean by equals; if nothing matches, the
		// list is unchanged.
		serviceCode.getWorkTypes().remove(workType);
		updateServiceWorkTypesTable();
	}
	
	@Subscribe
	public void handleEvent(LocationEvents.ShowLocationMultipleSelectionFormViewEvent event) {
		// The selector opens with the current ids, and SelectedLocationIdsEvent replaces the list
		// with the new choice.
		view.showLocationMultipleSelectionFormView(serviceCode.getLocationIds());
	}
	
	@Subscribe
	public void handleEvent(LocationEvents.SelectedLocationIdsEvent event) {
		serviceCode.setLocationIds(event.getLocationIds());
	}
	
	@Subscribe
	public void handleEvent(TranslationEvents.ShowItemTranslationFormViewEvent event) {
		view.showItemTranslationFormView(serviceCode.getItemTranslationData());
	}

	@Subscribe
	public void handleEvent(TranslationEvents.ItemTranslationConfirmationEvent event) {
		serviceCode.setTranslationsFromData(event.getItemTranslationData());
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		// Closes the view without saving, although the field edits already made remain on the
		// entity object.
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * A CheckException from validation becomes a warning, and the form stays open for correction.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateServiceCode();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * settings is computed first, and the view closes and the success event is posted only after
	 * the save returns without throwing.
	 */
	private void tryToCheckAndInsertOrUpdateServiceCode() throws CheckException {
		setCalculatedFieldValuesBeforeInsertOrUpdate();
		getEjbProxy().getServiceCode().checkAndInsertOrUpdateServiceCode(getMarinaProxy(), serviceCode, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new ServiceEvents.ServiceCodeWriteToDBSuccessEvent().setEntity(serviceCode));
	}
	
	private void setCalculatedFieldValuesBeforeInsertOrUpdate() {
		// If contractExtension is true, settings becomes the CONTRACT_EXTENSION code; otherwise
		// settings becomes null and any earlier value is dropped.
		if(Utils.getPrimitiveFromBoolean(serviceCode.getContractExtension())) {
			serviceCode.setSettings(MNnstomar.SettingsFlag.CONTRACT_EXTENSION.getCode());
		}else {
			serviceCode.setSettings(null);
		}
	}
	
	@Subscribe
	public void handleEvent(TaxEvents.ShowTaxRateServiceManagerViewEvent event) {
		// A new code has no sifra yet, so there is nothing to attach tax rates to.
		if(insertOperation) {
			return;
		}
		// The new record carries only the storitev key, which tells the manager view which service
		// to work on.
		MNnstomarDavek sdavek = new MNnstomarDavek();
		sdavek.setStoritev(serviceCode.getSifra());
		view.showTaxRateServiceManagerView(sdavek);
	}

}
