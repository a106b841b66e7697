/*
 * Drives the waitlist entry form. The constructor builds the caption, fills defaults for a new
 * entry, hands the entity and its combo-box data to the view, shows the owner and boat names, and
 * sets required fields and button states. After that, subscribed handlers keep the date and
 * length-of-stay fields in step and reload berths when the area changes. They also copy owner and
 * vessel ids picked or saved in child dialogs into the entity. The owner comes first: choosing one
 * clears the boat and opens a vessel list filtered to that owner. Confirm saves through the
 * waitlist service and posts a success event on the global bus, and cancel only closes the window.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.Waitlist;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.WaitlistEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewWithOperationsPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WaitlistFormPresenter extends BasePresenter {

	private WaitlistFormView view;
	
	/**
	 * Entity bound to the form; the field-change handlers read the current dates and length of
	 * stay from here, not from the event.
	 */
	private Waitlist waitlist;
	/**
	 * Fixed at construction from isNewEntry; it decides the caption, whether defaults are applied
	 * and whether the id is cleared before saving.
	 */
	private boolean insertOperation;
	/**
	 * Stays false while init runs, so the field-change handler ignores any change events raised as
	 * the view is filled; it is set true only after init returns.
	 */
	private boolean viewInitialized;
	/**
	 * Presenters of the owner and vessel dialogs, kept so a dialog can be closed once a selection
	 * or save arrives; each is null until its dialog has been opened.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;
	private VesselOverviewWithOperationsPresenter vesselOverviewPresenter;

	public WaitlistFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WaitlistFormView view, Waitlist waitlist) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.waitlist = waitlist;
		this.insertOperation = waitlist.isNewEntry();
		init();
		viewInitialized = true;
	}
	
	/**
	 * Order matters: defaults must be on the entity before view.init binds it, and the later steps
	 * use fields that view.init creates.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(waitlist, getDataSourceMap());
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("WAITLIST_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Only new entries get service defaults; an edited entry keeps its stored values.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getWaitlist().setDefaultWaitlistValues(getMarinaProxy(), waitlist);
	}

	/**
	 * Keys are form property ids that the view uses to find each combo box's items; area and berth
	 * lists reflect the entity's location and area at the moment the form opens.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idType", new ListDataSource<WaitlistType>(getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(WaitlistType.class, "active", YesNoKey.YES.engVal(), "description"), WaitlistType.class));
		dataSourceMap.put("area", new ListDataSource<Nnobjekt>(getAreasForSelection(), Nnobjekt.class));
		dataSourceMap.put("idPrivez", new ListDataSource<Nnprivez>(getBerthsForSelection(), Nnprivez.class));
		dataSourceMap.put("status", new ListDataSource<NameValueData>(Waitlist.Status.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("ownerType", new ListDataSource<Nnvrskup>(getEjbProxy().getSifranti().getAllActiveNnvrskupByYc(), Nnvrskup.class));
		return dataSourceMap;
	}

	private List<Nnobjekt> getAreasForSelection() {
		return getEjbProxy().getBerthLocation().getAllObjectsOnLocation(waitlist.getNnlocationId());
	}

	/**
	 * Filters berths by the entity's current area and by a pier filter carrying its location id;
	 * used at open time and again whenever the area changes.
	 */
	private List<Nnprivez> getBerthsForSelection() {
		Nnprivez nnprivezFilterData = new Nnprivez();
		nnprivezFilterData.setObjekt(waitlist.getArea());
		Nnpomol nnpomolFilterData = new Nnpomol();
		nnpomolFilterData.setNnlocationId(waitlist.getNnlocationId());
		return getEjbProxy().getNnprivez().getFilterResultList(getMarinaProxy(), -1, -1, nnprivezFilterData, nnpomolFilterData, null);
	}
	
	private void setCalculatedValues() {
		setOwner();
		setBoatName();
	}

	/**
	 * Shows the owner's name, or clears the field when no owner entity is found for the id.
	 */
	private void setOwner() {
		Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, waitlist.getIdLastnika());
		view.setTextFieldValueById("owner", Objects.nonNull(owner) ? owner.getName() : null);		
	}

	private void setBoatName() {
		Plovila boat = getEjbProxy().getUtils().findEntity(Plovila.class, waitlist.getIdPlovila());
		view.setTextFieldValueById("boatName", Objects.nonNull(boat) ? boat.getName() : null);
	}
	
	/**
	 * Owner and boat name are display-only fields filled through the search dialogs, yet are still
	 * marked required.
	 */
	private void setRequiredFields() {
		view.setFieldInputRequiredById("status");
		view.setFieldInputRequiredById("owner");
		view.setFieldInputRequiredById("boatName");
	}
	
	/**
	 * The vessel search stays disabled until an owner id is set, because the vessel list is
	 * filtered by owner.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setOwnerSearchButtonEnabled(true);
		view.setVesselSearchButtonEnabled(Objects.nonNull(waitlist.getIdLastnika()));
	}
	
	/**
	 * Examples: dateFrom 10 with dateTo empty sets dateTo to 11; dateFrom 1 and dateTo 5 give
	 * lengthOfStay "4", and dateTo on or before dateFrom gives "0"; dateFrom 1 with lengthOfStay 3
	 * sets dateTo to 4. A dateFrom change never overwrites a dateTo that is already filled.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "area")) {
			doActionOnAreaFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dateFrom")) {
			if(Objects.isNull(waitlist.getDateTo()) && Objects.nonNull(waitlist.getDateFrom())) {
				view.setDateFieldValueById("dateTo", waitlist.getDateFrom().plusDays(1));
			}
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dateTo")) {
			if(Objects.nonNull(waitlist.getDateFrom()) && Objects.nonNull(waitlist.getDateTo())) {
				if (waitlist.getDateFrom().isBefore(waitlist.getDateTo())) {
					Long dni = ChronoUnit.DAYS.between(waitlist.getDateFrom(), waitlist.getDateTo());
					view.setTextFieldValueById("lengthOfStay", dni.toString());
				} else {
					view.setTextFieldValueById("lengthOfStay", "0");
				}
			}			
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "lengthOfStay")) {
			if(Objects.nonNull(waitlist.getDateFrom()) && Objects.nonNull(waitlist.getLengthOfStay())) {
				view.setDateFieldValueById("dateTo", waitlist.getDateFrom().plusDays(waitlist.getLengthOfStay().intValue()));
			}
		}
	}

	/**
	 * The berth is cleared first, since the old one may not belong to the new area, and then the
	 * list is reloaded for the new area.
	 */
	private void doActionOnAreaFieldValueChange() {
		view.setComboBoxFieldValueById("idPrivez", null);
		view.updateIdPrivezField(getBerthsForSelection());
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), new Kupci(), true);
	}
	
	/**
	 * Selections from both child dialogs arrive here and are told apart by target class; an event
	 * with no selected bean is ignored.
	 */
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerSelection((Kupci) event.getSelectedBean());
		}else if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VPlovila.class)) {
			doActionOnBoatSelection((VPlovila) event.getSelectedBean());
		}
	}
	
	private void doActionOnOwnerSelection(Kupci kupci) {
		if(Objects.nonNull(ownerManagerPresenter)) {
			ownerManagerPresenter.getView().closeView();
		}
		doActionOnKnownOwner(kupci.getId());
	}

	/**
	 * The boat is cleared because it belonged to the previous owner. The vessel button is enabled,
	 * and the vessel dialog opens at once, filtered to the new owner.
	 */
	private void doActionOnKnownOwner(Long idLastnika) {
		waitlist.setIdLastnika(idLastnika);
		setOwner();
		waitlist.setIdPlovila(null);
		setBoatName();
		setFieldsEnabledOrDisabled();
		showVesselOverviewView();
	}
	
	/**
	 * An owner newly saved in the owner dialog is handled like a selected one; that dialog was
	 * opened with close-after-insert set.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		doActionOnKnownOwner(event.getKupci().getId());
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselOverviewWithOperationsViewEvent event) {
		showVesselOverviewView();
	}
	
	private void showVesselOverviewView() {
		vesselOverviewPresenter = view.showVesselOverviewWithOperationsView(getPlovilaFilterDataForOwner(), getPlovilaFormDataForOwner());
		vesselOverviewPresenter.doAfterViewShow();
	}

	/**
	 * Lists only active vessels of the chosen owner.
	 */
	private VPlovila getPlovilaFilterDataForOwner() {
		VPlovila plovilaFilterData = new VPlovila();
		plovilaFilterData.setIdLastnika(waitlist.getIdLastnika());
		plovilaFilterData.setAct(YesNoKey.YES.engVal());
		return plovilaFilterData;
	}
	
	/**
	 * Prefills the owner id for a vessel created from the overview dialog.
	 */
	private Plovila getPlovilaFormDataForOwner() {
		Plovila plovilaData = new Plovila();
		plovilaData.setIdLastnika(waitlist.getIdLastnika());
		return plovilaData;
	}
	
	private void doActionOnBoatSelection(VPlovila boat) {
		if(Objects.nonNull(vesselOverviewPresenter)) {
			vesselOverviewPresenter.getView().closeView();
		}
		doActionOnKnownBoat(boat.getId());
	}
	
	private void doActionOnKnownBoat(Long idPlovila) {
		waitlist.setIdPlovila(idPlovila);
		setBoatName();
	}

	/**
	 * A vessel saved in the overview closes it and becomes the waitlist's boat, like a selection.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselWriteToDBSuccessEvent event) {
		if(Objects.nonNull(vesselOverviewPresenter)) {
			vesselOverviewPresenter.getView().closeView();
		}
		doActionOnKnownBoat(event.getEntity().getId());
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
	 * A failed check shows a warning and leaves the form open with its entered values.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateWaitlist();
		}catch(CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * A new entry's id is cleared so the service inserts rather than updates. The notification,
	 * close and global success event run only if the save returns without a CheckException.
	 */
	private void tryToCheckAndInsertOrUpdateWaitlist() throws CheckException {
		if(insertOperation) {
			waitlist.setIdWaitlist(null);
		}
		getEjbProxy().getWaitlist().checkAndInsertOrUpdateWaitlist(getMarinaProxy(), waitlist);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new WaitlistEvents.WaitlistWriteToDBSuccessEvent().setEntity(waitlist));
	}
}
