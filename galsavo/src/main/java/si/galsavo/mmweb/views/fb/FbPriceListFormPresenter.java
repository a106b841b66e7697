/*
 * Drives the price-list edit form. The constructor loads the entity's weekday CSV and its assigned
 * locations, then init() fills defaults, binds the entity to the view and builds the extra widgets
 * in a fixed order. After that it reacts to events on the presenter bus: a field change adds a
 * location or toggles the weekday picker, a delete-column click removes a location, and the two
 * buttons open the product-price or special-pricing managers filtered by this list's id. Confirm
 * copies the picker state into the entity, saves it through the EJB proxy and posts a success
 * event on the global bus. A CheckException instead shows a warning and keeps the form open.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.DaysInWeekBooleanData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbPriceList;
import si.galsavo.mm.entities.FbPriceListProduct;
import si.galsavo.mm.entities.VFbPriceListSpecial;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.FbPriceListProductPriceData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class FbPriceListFormPresenter extends BasePresenter {
	
	private FbPriceListFormView view;
	private FbPriceList fbPriceList;
	
	/**
	 * Handed to the view's weekday picker and read back as a CSV time-constant list on confirm; it
	 * starts from the entity's stored days.
	 */
	private DaysInWeekBooleanData daysInWeekData;
	/**
	 * Fixed at construction from isNewEntry(); it decides the defaults, the caption, button
	 * visibility and whether saved locations are loaded.
	 */
	private boolean insertOperation;
	/**
	 * Stays false until the constructor's init() has returned, so field-change events fired while
	 * the form is being built are ignored.
	 */
	private boolean viewInitialized;
	
	/**
	 * Locations offered in the idFbLocation selector; filled by getDataSourceMap() and searched by
	 * getSelectedFbLocation().
	 */
	private List<FbLocation> fbLocations;

	public FbPriceListFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbPriceListFormView view,
			FbPriceList fbPriceList) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbPriceList = fbPriceList;
		this.daysInWeekData = new DaysInWeekBooleanData();
		this.daysInWeekData.setStateFromCsvTimeConstantList(fbPriceList.getDays());
		this.insertOperation = fbPriceList.isNewEntry();
		// A new entry starts with an empty, mutable location list, and an existing one loads its
		// saved locations by id. The list must be set before init(), which shows it in the table.
		fbPriceList.setFbLocations(insertOperation ? new ArrayList<>() 
				: getEjbProxy().getFbPriceList().getFbLocationsForFbPriceList(fbPriceList.getIdFbPriceList()));
		init();
		viewInitialized = true;
	}
	
	/**
	 * Order matters: defaults and the derived useOnlyOnSpecificDays flag are set before view.init
	 * binds the entity. The picker, required markers and visibility calls come after it because
	 * they act on components that view.init creates.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		setCalculatedValues();
		view.init(fbPriceList, getDataSourceMap());
		addOrReplaceComponents();
		setRequiredFields();
		setFieldsVisibility();
		updateFbPriceListLocationTable();
	}
	
	/**
	 * Yields the PRICE_LIST translation, then " - ", then INSERT_V for a new entry or EDIT_V
	 * otherwise.
	 */
	private String getViewCaption() {
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("PRICE_LIST"))).append(" - ").toString();
		if (insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		getEjbProxy().getFbPriceList().setDefaultFbPriceListValues(getMarinaProxy(), fbPriceList);
	}
	
	/**
	 * The flag is derived, not loaded: it is true when the days CSV is non-blank, so a list saved
	 * without days opens with the picker hidden.
	 */
	private void setCalculatedValues() {
		fbPriceList.setUseOnlyOnSpecificDays(StringUtils.isNotBlank(fbPriceList.getDays()));
	}
	
	/**
	 * Also caches the location list in fbLocations. The map key must match the property id of the
	 * selector field the view creates.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		fbLocations = getFbLocations();
		dataSourceMap.put("idFbLocation", new ListDataSource<>(fbLocations, FbLocation.class));
		return dataSourceMap;
	}

	private List<FbLocation> getFbLocations() {
		return getEjbProxy().getFbLocation().getFbLocationsByProxyFilter(getMarinaProxy());
	}
	
	private void addOrReplaceComponents() {
		view.addDaysInWeekSelectComponent(daysInWeekData);
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("name");
		view.setFieldInputRequiredById("dateFrom");
	}
	
	/**
	 * Both manager buttons filter by this list's id, so they are shown only for an existing entry.
	 * Also called whenever useOnlyOnSpecificDays changes, to show or hide the picker.
	 */
	private void setFieldsVisibility() {
		view.setManagePricesButtonVisible(!insertOperation);
		view.setSpecialPricingButtonVisible(!insertOperation);
		view.setDaysInWeekSelectLayoutVisible(Utils.getPrimitiveFromBoolean(fbPriceList.getUseOnlyOnSpecificDays()));
		
	}
	
	private void updateFbPriceListLocationTable() {
		view.updateFbPriceListLocationsTable(fbPriceList.getFbLocations());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbPriceListProductPriceManagerEvent event) {
		// Builds a filter that holds only this list's id, nested in a product record, and opens
		// the price manager with it.
		FbPriceListProductPriceData fbPriceListProductPriceFilterData = new FbPriceListProductPriceData();
		FbPriceListProduct fbPriceListProductFilterData = new FbPriceListProduct();
		fbPriceListProductFilterData.setIdFbPriceList(fbPriceList.getIdFbPriceList());
		fbPriceListProductPriceFilterData.setProductPriceData(fbPriceListProductFilterData);
		view.showFbPriceListProductPriceManagerView(fbPriceListProductPriceFilterData);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbPriceListSpecialManagerViewEvent event) {
		VFbPriceListSpecial fbPriceListSpecialFilterData = new VFbPriceListSpecial();
		fbPriceListSpecialFilterData.setIdFbPriceList(fbPriceList.getIdFbPriceList());
		view.showFbPriceListSpecialManagerView(fbPriceListSpecialFilterData);
	}
	
	/**
	 * Only two property ids trigger work; other field changes are left to the form binding.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "idFbLocation")) {
			doActionOnIdFbLocationFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "useOnlyOnSpecificDays")) {
			doActionOnUseOnlyOnSpecificDaysFieldValueChange();
		}
	}
	
	/**
	 * Appends the chosen location without a duplicate check, so picking the same location twice
	 * lists it twice.
	 */
	private void doActionOnIdFbLocationFieldValueChange() {
		FbLocation selectedFbLocation = getSelectedFbLocation();
		if (Objects.nonNull(selectedFbLocation)) {
			fbPriceList.getFbLocations().add(selectedFbLocation);
			updateFbPriceListLocationTable();
		}
	}
	
	/**
	 * Compares each loaded location's id with the entity's idFbLocation using
	 * NumberUtils.isEqualTo and returns the first hit. When nothing matches it returns null, and
	 * the caller then does nothing.
	 */
	private FbLocation getSelectedFbLocation() {
		return fbLocations.stream()
				.filter(f -> NumberUtils.isEqualTo(f.getIdFbLocation(), fbPriceList.getIdFbLocation()))
				.findFirst().orElse(null);
	}
	
	private void doActionOnUseOnlyOnSpecificDaysFieldValueChange() {
		setFieldsVisibility();
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Acts only when FbLocation is assignable to the clicked bean's class. The bean is then
		// taken out of the entity's list by List.remove, which drops the first equal element.
		if (Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(FbLocation.class)) {
			removeFbPriceListLocation((FbLocation) event.getBean());
		}
	}
	
	private void removeFbPriceListLocation(FbLocation fbLocation) {
		fbPriceList.getFbLocations().remove(fbLocation);
		updateFbPriceListLocationTable();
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
	 * A CheckException thrown by the save leaves the form open and shows its message as a warning;
	 * no notification, close or success event follows.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			setCalculatedValuesBeforeConfirmation();
			tryToCheckAndInsertOrUpdateFbPriceList();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * When the flag is off, the days are set to null even if the picker still holds selections, so
	 * a reopened form derives useOnlyOnSpecificDays as false.
	 */
	private void setCalculatedValuesBeforeConfirmation() {
		if (Utils.getPrimitiveFromBoolean(fbPriceList.getUseOnlyOnSpecificDays())) {
			fbPriceList.setDays(daysInWeekData.getCsvTimeConstantListFromCurrentState());
		} else {
			fbPriceList.setDays(null);
		}
	}
	
	/**
	 * The steps after the save run only if it returns normally. The success event carries the
	 * saved entity, and FbPriceListManagerPresenter handles this event type by re-running its
	 * search.
	 */
	private void tryToCheckAndInsertOrUpdateFbPriceList() throws CheckException {
		getEjbProxy().getFbPriceList().checkAndInsertOrUpdateFbPriceList(getMarinaProxy(), fbPriceList);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbPriceListWriteToDBSuccessEvent().setEntity(fbPriceList));
	}

}
