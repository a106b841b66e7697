/*
 * Drives the form for creating or editing a service template. It loads the template's service
 * group and the service code it selects, fills defaults on insert, gives the view its lookup lists
 * and decides which fields are editable, then shows a computed net and gross price. Field changes
 * arrive as bus events and, once the view is built, either reload the service list, reset the
 * dependent fields for a newly chosen service, or just recompute prices. The category lists, field
 * enabling and price calculation all read currentMNnstomar, so it must be refreshed first whenever
 * the service changes. Confirm and delete go through the EJB proxy, close the view and post the
 * outcome on the global event bus.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mm.entities.VNndelavcTemplate;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ServiceTemplateFormPresenter extends BasePresenter {

	private ServiceTemplateFormView view;
	private ServiceTemplate serviceTemplate;
	private ServiceGroupTemplate serviceGroupTemplate;
	/**
	 * Bean bound to the view's filter field; getMNnstomarList copies its filter value into a fresh
	 * query bean on each call.
	 */
	private MNnstomar mNnstomarFilter;
	/**
	 * Service-code entity for the template's service, or an empty MNnstomar when no service is
	 * set.
	 */
	private MNnstomar currentMNnstomar;
	/**
	 * Fixed at construction from a null id; it drives the caption, the insert defaults, the button
	 * visibility and the id clearing on save.
	 */
	private boolean insertOperation;
	/**
	 * Stays false while init runs, so field-change events fired as view.init fills the form are
	 * ignored by handleEvent.
	 */
	private boolean viewInitialized;
	private List<MNnkateg> currentCategoryList;
	private List<MNnkateg> currentTimeCategoryList;

	public ServiceTemplateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ServiceTemplateFormView view,
			ServiceTemplate serviceTemplate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		initialize(view, serviceTemplate);
	}

	private void initialize(ServiceTemplateFormView view, ServiceTemplate serviceTemplate) {
		this.view = view;
		// A null template becomes a new entity with no id, which puts the form in insert mode.
		this.serviceTemplate = serviceTemplate == null ? new ServiceTemplate() : serviceTemplate;
		// The group may be absent; getMNnstomarList checks it with Objects.nonNull before reading
		// its location.
		this.serviceGroupTemplate = getEjbProxy().getUtils().findEntity(ServiceGroupTemplate.class, this.serviceTemplate.getIdServiceGroupTemplate());
		this.insertOperation = this.serviceTemplate.getId() == null;
		this.mNnstomarFilter = new MNnstomar();
		// Must come after serviceTemplate is assigned, since it reads the template's service.
		this.currentMNnstomar = getMNnstomarFromServiceTemplate();
		this.viewInitialized = false;
		init();
		this.viewInitialized = true;
	}
	
	private MNnstomar getMNnstomarFromServiceTemplate() {
		return StringUtils.isBlank(serviceTemplate.getService()) ? new MNnstomar() :
			getEjbProxy().getUtils().findEntity(MNnstomar.class, serviceTemplate.getService());
	}
	
	/**
	 * Defaults are set before view.init so the bound fields show them, and doAfterViewShow runs
	 * last so prices are computed on a filled form.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValuesOnInsert();
		view.init(serviceTemplate, mNnstomarFilter, new MStoritve(), getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		doAfterViewShow();
	}
	
	private String getViewCaption() {
		StringBuilder captionBuilder = new StringBuilder();
		// Gives the translated texts joined as SERVICE_NS/TEMPLATE_NS - INSERT_V, or EDIT_V when
		// editing.
		captionBuilder.append(getProxy().getTranslation("SERVICE_NS")).append("/").append(getProxy().getTranslation("TEMPLATE_NS")).append(" - ");
		if(insertOperation) {
			captionBuilder.append(getProxy().getTranslation("INSERT_V"));
		} else {
			captionBuilder.append(getProxy().getTranslation("EDIT_V"));
		}
		return captionBuilder.toString();
	}

	private void setDefaultValuesOnInsert() {
		if(!insertOperation) { return; }
		// A filter preset on the template is copied into the filter bean, so the service list
		// built later is narrowed by it.
		if(serviceTemplate.getServiceFilter() != null) {
			mNnstomarFilter.setFilter(serviceTemplate.getServiceFilter());
		}
		if(serviceTemplate.getStatus() == null) {
			serviceTemplate.setStatus(ServiceTemplate.Status.ACTIVE.getCode());
		}
		setDefaultValues();
	}
	
	private void setDefaultValues() {
		if(StringUtils.isBlank(serviceTemplate.getDateFrom())) {
			// When blank, date-from gets the literal text DAY.MONTH.YEAR; the service change path
			// clears it first so this always applies there.
			serviceTemplate.setDateFrom("DAY.MONTH.YEAR");
		}
		if(serviceTemplate.getQuantity() == null) {
			serviceTemplate.setQuantity(BigDecimal.ONE);
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Map keys are the property IDs the view binds; the same names are matched in handleEvent.
		dataSourceMap.put("filter", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnstofilter.class, "opis", true), Nnstofilter.class));
		dataSourceMap.put("idServiceTemplateBuild", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(ServiceTemplateBuild.class, "description"), ServiceTemplateBuild.class));
		// The category lists read currentMNnstomar, which must already be set.
		dataSourceMap.put("service", new ListDataSource<>(getMNnstomarList(), MNnstomar.class));
		dataSourceMap.put("category", new ListDataSource<>(getCategoryList(), MNnkateg.class));
		dataSourceMap.put("timeCategory", new ListDataSource<>(getTimeCategoryList(), MNnkateg.class));
		return dataSourceMap;
	}
	
	@SuppressWarnings("unchecked")
	private List<MNnstomar> getMNnstomarList() {
		// A new bean per call, so only the filter and the active flag are sent and only active
		// service codes are listed.
		MNnstomar mNnstomarFilterData = new MNnstomar();
		mNnstomarFilterData.setFilter(mNnstomarFilter.getFilter());
		mNnstomarFilterData.setAkt(YesNoKey.YES.engVal());
		// With the locations module on, the list is limited to the group template's location, or
		// to the proxy's location when there is no group, while codes with no location are still
		// allowed.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			mNnstomarFilterData.setNnlocationId(Objects.nonNull(serviceGroupTemplate) ? serviceGroupTemplate.getNnlocationId() : getProxy().getLocationId());
			mNnstomarFilterData.setLocationCanBeEmpty(true);
		}
		
		return getEjbProxy().getServiceCode().getMNnstomarResultList(getMarinaProxy(), -1, -1, mNnstomarFilterData, null);
	}
	
	private List<MNnkateg> getCategoryList() {
		// Loads the level-1 categories for the code's kat; a blank kat gives an empty list,
		// matching the disabled category field.
		if(!StringUtils.isBlank(currentMNnstomar.getKat())) {
			currentCategoryList = getEjbProxy().getKategorije().getMNnkategListBySifraSklopaAndNivo(currentMNnstomar.getKat(), 1);
		} else {
			currentCategoryList = new ArrayList<>();
		}
		return currentCategoryList;
	}
	
	private List<MNnkateg> getTimeCategoryList() {
		if(!StringUtils.isBlank(currentMNnstomar.getTimekat())) {
			currentTimeCategoryList = getEjbProxy().getKategorije().getMNnkategListBySifraSklopaAndNivo(currentMNnstomar.getTimekat(), 1);
		} else {
			currentTimeCategoryList = new ArrayList<>();
		}
		return currentTimeCategoryList;
	}

	private void setRequiredFields() {
		view.setServiceFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setServiceFilterFieldEnabled(true);
		view.setServiceFieldEnabled(true);
		// Category, time category and quantity are editable only when the service code has kat,
		// timekat or enota set; the final prices are always read-only because they are computed.
		view.setCategoryFieldEnabled(!StringUtils.isBlank(currentMNnstomar.getKat()));
		view.setTimeCategoryFieldEnabled(!StringUtils.isBlank(currentMNnstomar.getTimekat()));
		view.setDateFromFieldEnabled(true);
		view.setDateToFieldEnabled(true);
		view.setQuantityFieldEnabled(!StringUtils.isBlank(currentMNnstomar.getEnota()));
		view.setNetoCenaFinalFieldEnabled(false);
		view.setBrutoCenaFinalFieldEnabled(false);
		view.setUserCommentFieldEnabled(true);
	}
	
	private void setFieldsVisibility() {
		// Worker assignment and delete both need a saved id, so they are hidden on insert.
		view.setServiceWorkersButtonVisible(!insertOperation);
		view.setDeleteServiceTemplateButtonVisible(!insertOperation);
	}
	
	private void doAfterViewShow() {
		// A preset service on insert goes through the full service change, which also resets the
		// preset date and quantity to defaults; otherwise only prices are shown.
		if(insertOperation && serviceTemplate.getService() != null) {
			doActionOnServiceChange();
		} else {
			recalculatePrices();
		}
	}
	
	private void recalculatePrices() {
		// Without a service, the price fields keep their current values.
		if(StringUtils.isBlank(serviceTemplate.getService())) { return; }
		MStoritve service = getConcreteServiceFromCurrentTemplate();
		// Gross price is priced on a transient MStoritve built from the template; a null result is
		// stored as zero, but the net is derived from the raw value.
		BigDecimal brutoCena = getEjbProxy().getServices().getBrutoCenaForService(getMarinaProxy(), service, currentMNnstomar, null);
		service.setBrutoCena(NumberUtils.zeroIfNull(brutoCena));
		BigDecimal netoCena = CommonUtils.getNetPriceFromGrossPriceAndMNnstomar(brutoCena, currentMNnstomar);
		service.setZnesek(netoCena);
		// Foreign gross is derived from the domestic gross, then its net from the code's tax.
		service.setBrutoTujaCena(getBrutoTujaCena(service));
		service.setNetoTujaCena(CommonUtils.getNetPriceFromGrossPrice(service.getBrutoTujaCena(), currentMNnstomar.getDavek()));
		getEjbProxy().getServices().calculateBrutoAndNetoServiceValue(getMarinaProxy(), service);
		view.setNetoCenaFinalFieldValue(service.getNetoDomacaVrednost());
		view.setBrutoCenaFinalFieldValue(service.getBrutoDomacaVrednost());
	}
	
	private MStoritve getConcreteServiceFromCurrentTemplate() {
		// Order matters: the code is set first, then template values are copied, then the
		// remaining defaults are filled.
		MStoritve service = new MStoritve();
		service.setStoritev(currentMNnstomar.getSifra());
		getEjbProxy().getServiceTemplate().fillServiceValuesFromTemplate(service, serviceTemplate);
		getEjbProxy().getServices().setDefaultMStoritveValues(getMarinaProxy(), service);
		return service;
	}
	
	private BigDecimal getBrutoTujaCena(MStoritve service) {
		// A bruto-foreign starting price uses the default foreign rate, otherwise the service's
		// own rate; with no rate the gross is returned unchanged.
		BigDecimal foreignRate = currentMNnstomar.getZacetnaCenaType().isBrutoTuja() ?
				getEjbProxy().getTecaj().getDefaultForeignCurrencyRateWithoutException() : service.getTecajp();
		return Objects.nonNull(foreignRate) ? CommonUtils.divide(service.getBrutoCena(), foreignRate) : service.getBrutoCena();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) { return; }
		// Property IDs are compared trimmed; unmatched IDs are ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "filter")) {
			doActionOnFilterChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "service")) {
			doActionOnServiceChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "category")) {
			doActionOnCategoryChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "timeCategory")) {
			doActionOnTimeCategoryChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dateFrom")) {
			doActionOnDateFromChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dateTo")) {
			doActionOnDateToChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "quantity")) {
			doActionOnQuantityChange();
		} 
	}
	
	private void doActionOnFilterChange() {
		// Reloading the list can drop the selected code, so the service is cleared; the service
		// change then empties the category lists and returns early from recalculatePrices.
		view.updateServiceFieldData(getMNnstomarList());
		serviceTemplate.setService(null);
		doActionOnServiceChange();
	}

	private void doActionOnServiceChange() {
		// Refreshed first because every step below reads it.
		currentMNnstomar = getMNnstomarFromServiceTemplate();
		view.updateCategoryFieldData(getCategoryList());
		view.updateTimeCategoryFieldData(getTimeCategoryList());
		
		MStoritve service = getConcreteServiceFromCurrentTemplate();
		
		// Category and time category are picked by the services EJB for the new code.
		serviceTemplate.setCategory(getNewCategoryForService(service));
		serviceTemplate.setTimeCategory(getNewTimeCategoryForService(service));
		// Date-to is left null, while date-from and quantity fall back to their defaults in
		// setDefaultValues.
		serviceTemplate.setDateFrom(null);
		serviceTemplate.setDateTo(null);
		serviceTemplate.setQuantity(null);
		setDefaultValues();
		// Rebinds the changed entity to the view, then re-evaluates which fields the new code
		// allows.
		setServiceTemplateDataSource();
		
		recalculatePrices();	
	}

	private String getNewCategoryForService(MStoritve service) {
		return getEjbProxy().getServices().getNewKatForService(getMarinaProxy(), service, currentMNnstomar);
	}
	
	private String getNewTimeCategoryForService(MStoritve service) {
		return getEjbProxy().getServices().getNewTimekatForService(getMarinaProxy(), service, currentMNnstomar);
	}
	
	private void setServiceTemplateDataSource() {
		view.setServiceTemplateDataSource(serviceTemplate);
		setFieldsEnabledOrDisabled();
	}

	/**
	 * Only prices depend on these fields, so each handler just recomputes them.
	 */
	private void doActionOnCategoryChange() {
		recalculatePrices();
	}
	
	private void doActionOnTimeCategoryChange() {
		recalculatePrices();
	}

	private void doActionOnDateFromChange() {
		recalculatePrices();
	}
	
	private void doActionOnDateToChange() {
		recalculatePrices();
	}
	
	private void doActionOnQuantityChange() {
		recalculatePrices();
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerTaskTemplateManagerViewEvent event) {
		VNndelavcTemplate delavcTemplateFilterData = new VNndelavcTemplate();
		// Worker templates are filtered by this template's id, which exists because the button is
		// hidden on insert.
		delavcTemplateFilterData.setIdServiceTemplate(serviceTemplate.getId());
		view.showWorkerTaskTemplateManagerView(delavcTemplateFilterData);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// On insert the entity is saved without an id.
				serviceTemplate.setId(null);
			}
			// A CheckException shows its message as a warning, keeps the form open and posts no
			// event.
			getEjbProxy().getServiceTemplate().checkAndInsertOrUpdateServiceTemplate(getMarinaProxy(), serviceTemplate);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Listeners receive the saved entity only after the view is closed.
			getGlobalEventBus().post(new ServiceEvents.ServiceTemplateWriteToDBSuccessEvent().setEntity(serviceTemplate));
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Only reachable for a saved template, since the delete button is hidden on insert; the
		// template is marked deleted by id.
		getEjbProxy().getServiceTemplate().markServiceTemplateAsDeleted(getMarinaProxy(), serviceTemplate.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new ServiceEvents.ServiceTemplateDeleteFromDBSuccessEvent().setEntity(serviceTemplate));
	}

}
