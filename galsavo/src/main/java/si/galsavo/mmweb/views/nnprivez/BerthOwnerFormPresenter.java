/*
 * Drives a form for creating or editing a berth-owner record, reacting to events on the presenter
 * bus and pushing values and state into the view. The constructor runs init once: it sets
 * defaults, the type choice list, required markers, berth and owner display texts, and button
 * visibility, and only then sets viewInitalized so field-change events are handled. Berth and
 * owner are picked through search views, whose table-selection events write ids back into the
 * entity. Confirming saves through the backend and posts a success event on the global bus. The
 * combined confirm path then looks up the owner's active boats and opens a contract view or a
 * vessel overview.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.BerthOwnerType;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class BerthOwnerFormPresenter extends BasePresenter{

	private BerthOwnerFormView view;

	private BerthOwner berthOwner;
	/**
	 * Fixed at construction (true when the entity has no id); it decides the caption, whether
	 * defaults apply, delete-button visibility and the insert flag carried by the success event.
	 */
	private boolean insertOperation;
	/**
	 * Set only after init returns, so value-change events fired while the view is being filled are
	 * ignored.
	 */
	private boolean viewInitalized;
	/**
	 * Kept only when more than one boat matched, so a later boat selection can close that
	 * overview.
	 */
	private VesselOverviewPresenter vesselOverviewPresenter;

	public BerthOwnerFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BerthOwnerFormView view, BerthOwner berthOwner) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.berthOwner = berthOwner;
		this.insertOperation = berthOwner.getId() == null;
		init();
		viewInitalized = true;
	}

	private void init() {
		// Defaults are set before view.init so the bound fields show them; display texts and
		// visibility come after, once the fields exist.
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(berthOwner, getDataSourceMap());
		setRequiredFields();
		setCalculatedValues();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("BERTH_OWNER") + " - ";
		if(insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		// Defaults apply only on insert; an edited record keeps its stored values even if they are
		// null.
		if(!insertOperation) {
			return;
		}
		if(berthOwner.getType() == null) {
			berthOwner.setType(BerthOwnerType.Type.BERTH_OWNER.getCode());
		}
		if(berthOwner.getStatus() == null) {
			berthOwner.setStatus(BerthOwner.Status.ACTIVE.getCode());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		// Keyed "type" to match the property id checked in the field-change handler; entries are
		// active types ordered by "opis".
		dataSourceMap.put("type", new ListDataSource<BerthOwnerType>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				BerthOwnerType.class, "act", YesNoKey.YES.engVal(), "opis", true), BerthOwnerType.class));
		
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setTypeFieldInputRequired();
		view.setBerthFieldInputRequired();
		view.setOwnerFieldInputRequired();
		view.setDateFromFieldInputRequired();
		view.setDateToFieldInputRequired();
	}

	private void setCalculatedValues() {
		// Display texts are resolved from the stored ids; if the id points to no entity, the field
		// is cleared to null rather than keeping old text.
		if(Objects.nonNull(berthOwner.getIdPrivez())) {
			Nnprivez berth = getEjbProxy().getUtils().findEntity(Nnprivez.class, berthOwner.getIdPrivez());
			view.setBerthFieldValue(Objects.nonNull(berth) ? berth.getNPriveza() : null);
		}
		if(Objects.nonNull(berthOwner.getIdLastnika())) {
			Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, berthOwner.getIdLastnika());
			view.setOwnerFieldValue(Objects.nonNull(owner) ? CommonUtils.getOwnerFromNameAndSurname(owner.getIme(), owner.getPriimek()) : null);
		}
	}

	private void setFieldsEnabledOrDisabled() {
		// Berth and owner are read-only here and change only through the search views' selection
		// events.
		view.setBerthFieldEnabled(false);
		view.setOwnerFieldEnabled(false);
	}

	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
		// The combined button needs an owner-occupied type and a known owner; it is re-evaluated
		// on type change and on owner selection.
		view.setConfirmAndCreateBoatContractButtonVisible(berthOwner.getBerthOwnerType().isOwnerOccupied() && berthOwner.isOwnerKnown());
	}

	/* Events */

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitalized) {
			return;
		}

		// Only a change of the type field affects visibility, so other fields are ignored.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "type")) {
			doActionOnTypeFieldValueChange();
		}
	}

	private void doActionOnTypeFieldValueChange() {
		setFieldsVisibility();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// The backend is called with the id only; the view closes before the global event, so
		// listeners see the form already gone.
		getEjbProxy().getBerthOwner().markBerthOwnerAsDeleted(getMarinaProxy(), berthOwner.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new BerthEvents.BerthOwnerDeleteFromDBSuccessEvent().setEntity(berthOwner));
	}

	@Subscribe
	public void handleEvent(BerthEvents.ConfirmBerthOwnerAndCreateBoatContractEvent event) {
		// The boat lookup runs only if the save succeeded; by then the form has already been
		// closed.
		if(tryToCheckAndInsertOrUpdateBerthOwner()) {
			doActionOnCreateBoatContractEvent();
		}
	}

	private void doActionOnCreateBoatContractEvent() {
		VPlovila boatFilterdata = getBoatFilterDataForOwner();
		// Only how many boats come back matters: none gives a warning, one goes straight to its
		// contracts, and more opens the filtered overview so the user picks one.
		List<VPlovila> boats = 
				getEjbProxy().getPlovila().getPlovilaFilterResultList(getMarinaProxy(), 0, 2, boatFilterdata, null);
		if(Utils.isNullOrEmpty(boats)) {
			view.showWarning(getProxy().getTranslation("NO_BOATS_FOUND"));
		}else if(boats.size() == 1) {
			showVesselOwnerInfoViewAndContractOverviewOrFormViewForBoat(boats.get(0));
		}else {
			vesselOverviewPresenter = view.showVesselOverviewView(boatFilterdata);
		}
	}

	private VPlovila getBoatFilterDataForOwner() {
		VPlovila boatFilterData = new VPlovila();
		boatFilterData.setIdLastnika(berthOwner.getIdLastnika());
		boatFilterData.setAct(YesNoKey.YES.engVal());
		return boatFilterData;
	}

	private void showVesselOwnerInfoViewAndContractOverviewOrFormViewForBoat(VPlovila boat) {
		view.showVesselOwnerInfoView(boat.getId());
		showContractOverviewOrFormViewForBoat(boat);
	}

	private void showContractOverviewOrFormViewForBoat(VPlovila boat) {
		VPogodbe contractFilterData = getContractFilterDataForBoat(boat);
		// Any open contract for the boat and owner opens the manager view filtered the same way;
		// none opens a new, prefilled contract form.
		List<VPogodbe> contracts = getEjbProxy().getContract().getVPogodbeFilterResultList(getMarinaProxy(), 0, 2, contractFilterData, null);
		if(Utils.isNullOrEmpty(contracts)) {
			showContractFormViewForBoat(boat);
		}else {
			view.showContractManagerView(contractFilterData);
		}
	}

	private VPogodbe getContractFilterDataForBoat(VPlovila boat) {
		VPogodbe contractFilterData = new VPogodbe();
		contractFilterData.setIdPlovila(boat.getId());
		contractFilterData.setIdLastnika(boat.getIdLastnika());
		contractFilterData.setListOpenContracts(true);
		// The location is filtered only when the locations module is on; otherwise null leaves it
		// unrestricted.
		contractFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false).booleanValue() ? 
				getProxy().getLocationId() : null);
		return contractFilterData;
	}

	private void showContractFormViewForBoat(VPlovila boat) {
		MPogodbe contract = getContractFormDataFromBoatAndBerthOwnerData(boat);
		view.showContractFormView(contract);
	}

	/**
	 * The new contract takes boat and owner ids from the boat and its dates from the berth-owner
	 * record; berth fields are copied only when the berth entity is found.
	 */
	private MPogodbe getContractFormDataFromBoatAndBerthOwnerData(VPlovila boat) {
		MPogodbe contract = new MPogodbe();
		contract.setIdPlovila(boat.getId());
		contract.setIdLastnika(boat.getIdLastnika());
		contract.setDatumZacetka(berthOwner.getDateFrom());
		contract.setDatumKonca(berthOwner.getDateTo());

		Nnprivez berth = getEjbProxy().getUtils().findEntity(Nnprivez.class, berthOwner.getIdPrivez());
		if(Objects.nonNull(berth)) {
			contract.setIdPrivez(berth.getIdPrivez());
			contract.setObjekt(berth.getObjekt());
			contract.setNPriveza(berth.getNPriveza());
		}

		return contract;
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateBerthOwner();
	}

	private boolean tryToCheckAndInsertOrUpdateBerthOwner(){
		try {
			// A CheckException becomes a warning, and the form stays open because closeView is
			// never reached; false stops the combined path from opening boat views.
			checkAndInsertOrUpdateBerthOwner();
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
	}

	private void checkAndInsertOrUpdateBerthOwner() throws CheckException{
		if(insertOperation){
			berthOwner.setId(null);
		}
		getEjbProxy().getBerthOwner().checkAndInsertOrUpdateBerthOwner(getProxy().getMarinaProxy(), berthOwner);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// The insert flag lets listeners tell a new record from an update of the same entity.
		getGlobalEventBus().post(new BerthEvents.BerthOwnerWriteToDBSuccessEvent().setEntity(berthOwner).setInsert(insertOperation));
	}

	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthSearchViewEvent event) {
		view.showBerthSearchView(new Nnprivez());
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(Objects.nonNull(event.getSelectedBean())) {
			// isAssignableFrom on the bean's own class matches Nnprivez itself or a supertype, not
			// a subclass; beans of other classes fall through and are ignored.
			if(event.getSelectedBean().getClass().isAssignableFrom(Nnprivez.class)){
				doActionOnBerthSelect((Nnprivez) event.getSelectedBean());
			}else if(event.getSelectedBean().getClass().isAssignableFrom(Kupci.class)) {
				doActionOnOwnerSelect((Kupci) event.getSelectedBean());
			}else if(event.getSelectedBean().getClass().isAssignableFrom(VPlovila.class)) {
				doActionOnBoatSelect((VPlovila) event.getSelectedBean());
			}
		}
	}

	private void doActionOnBerthSelect(Nnprivez berth) {
		view.closeBerthSearchView();
		berthOwner.setIdPrivez(berth.getIdPrivez());
		// Re-resolves both display texts from the ids, so the berth field shows the chosen berth's
		// number.
		setCalculatedValues();
	}

	private void doActionOnOwnerSelect(Kupci owner) {
		view.closeOwnerSearchView();
		berthOwner.setIdLastnika(owner.getId());
		setCalculatedValues();
		// Visibility is refreshed because a known owner is one condition for the combined button.
		setFieldsVisibility();
	}

	private void doActionOnBoatSelect(VPlovila boat) {
		// The overview is closed only if one was opened and is still showing; after a direct
		// single-boat path the field may be null.
		if(Objects.nonNull(vesselOverviewPresenter) && vesselOverviewPresenter.getView().isViewVisible()) {
			vesselOverviewPresenter.getView().closeView();
		}
		showVesselOwnerInfoViewAndContractOverviewOrFormViewForBoat(boat);
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerSearchViewEvent event) {
		view.showOwnerSearchView(getOwnerSearchFilterData());
	}

	private Kupci getOwnerSearchFilterData() {
		// The owner search is pre-filtered to berth owners over the form's date range and current
		// berth. If exactly one candidate matches, their name and surname are also filled in; zero
		// or several leave those blank.
		Kupci ownerSearchFilterData = getBerthOwnerFilterData();
		ownerSearchFilterData.setBerthOwnerIdPrivez(berthOwner.getIdPrivez());

		List<Kupci> berthOwners = getEjbProxy().getKupci().getKupciFilterResultList(getMarinaProxy(), -1, -1, ownerSearchFilterData, null);
		if(Utils.isNotNullOrEmpty(berthOwners) && berthOwners.size() == 1) {
			Kupci firstApplicableBerthOwner = berthOwners.get(0);
			ownerSearchFilterData.setIme(firstApplicableBerthOwner.getIme());
			ownerSearchFilterData.setPriimek(firstApplicableBerthOwner.getPriimek());
		}

		return ownerSearchFilterData;
	}

	private Kupci getBerthOwnerFilterData() {
		Kupci filterData = new Kupci();
		filterData.setBerthOwner(YesNoKey.YES.engVal());
		filterData.setBerthOwnerFrom(berthOwner.getDateFrom());
		filterData.setBerthOwnerTo(berthOwner.getDateTo());
		return filterData;
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		// With no owner chosen yet the request is ignored.
		if(Objects.nonNull(berthOwner.getIdLastnika())) {
			view.showOwnerInfoView(berthOwner.getIdLastnika());
		}
	}

}
