/*
 * Presents one berth in a read-only info form and opens its related manager views. The constructor
 * loads the berth by id, then init fills the view in a fixed order: caption, form with list data
 * sources, disabled fields, rights-based visibility, dual-measure swaps, then the computed
 * amperage and note texts. Afterwards the @Subscribe handlers on the presenter bus turn button
 * events into filter entities scoped to this berth and ask the view to open the matching view.
 * They also refresh the derived texts after a note is saved or the attachment manager closes, and
 * re-bind the form after a berth save.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.mmweb.events.main.BerthNoteEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ToggleEvent;

public class BerthInfoPresenter extends BasePresenter {
	
	/**
	 * Toggle id that handleEvent(ToggleEvent) reacts to. Toggles with any other trimmed id are
	 * ignored.
	 */
	public static final String BERTH_BASIC_ACTIONS = "BERTH_BASIC_ACTIONS";
	
	/**
	 * Loaded once in the constructor, and every handler builds its filter from it. The id must
	 * belong to an existing berth, because init reads its number straight away.
	 */
	private Nnprivez berthSelected;
	
	private BerthInfoView view;
	
	public BerthInfoPresenter(EventBus globalEventBus, EventBus presenterEventbus, ProxyData proxy, BerthInfoView view, Long idPrivez) {
		super(globalEventBus, presenterEventbus, proxy, view);
		this.view = view;
		// The lookup must happen before init, which reads berthSelected.
		berthSelected = getProxy().getEjbProxy().getEntityManager().find(Nnprivez.class, idPrivez);
		init();
	}

	private void init() {
		// Caption is the translated label, a space and the berth number. For example, "Berth" and
		// "A12" give "Berth A12".
		view.setViewCaption(new StringBuilder(getProxy().getTranslation("BERTH_NS")).append(" ")
		.append(berthSelected.getNPriveza()).toString());
		// The view must build its fields first, because the following steps enable, hide, replace
		// and fill fields by id.
		view.init(berthSelected, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		replaceComponents();
		setCalculatedValues();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Every listed field is disabled, so the info form only displays data. Changes go through
		// showBerthFormView.
		view.setFieldEnabledById("objekt", false);
		view.setFieldEnabledById("NPriveza", false);
		view.setFieldEnabledById("kategorija", false);
		view.setFieldEnabledById("limit", false);
		view.setFieldEnabledById("sort", false);
		view.setFieldEnabledById("dolzina", false);
		view.setFieldEnabledById("sirina", false);
		view.setFieldEnabledById("visina", false);
		view.setFieldEnabledById("globina", false);
		view.setFieldEnabledById("timberBeamWidth", false);
		view.setFieldEnabledById("weight", false);
		view.setFieldEnabledById("attachmentsAmperages", false);
		view.setFieldEnabledById("notes", false);
	}
	
	private void setFieldsVisibility() {
		// Users lacking the SIFRANTI right do not see the attachments option.
		boolean isSifrantiUser = getProxy().doesUserHaveRight(RightsPravica.SIFRANTI);
		view.setAttachmentsOptionVisible(isSifrantiUser);
	}
	
	private void replaceComponents() {
		// When the second length measure setting is on, the five dimension fields are swapped for
		// dual-measure components. Passing false keeps them disabled, in line with
		// setFieldsEnabledOrDisabled.
		if(getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.replaceDolzinaWithDualMeasureComponent(false);
			view.replaceSirinaWithDualMeasureComponent(false);
			view.replaceVisinaWithDualMeasureComponent(false);
			view.replaceGlobinaWithDualMeasureComponent(false);
			view.replaceTimberBeamWidthWithDualMeasureComponent(false);
		}
	}
	
	private void setCalculatedValues() {
		refreshAttachmentsAmperages();
		refreshNotes();
	}

	private void refreshAttachmentsAmperages() {
		// The amperage text is computed by the attachments service for this berth id and is not
		// part of the entity.
		view.setAttachmentsAmperagesFieldValue(getEjbProxy().getAttachments().getAmperagesInStringOnAttachmentsByIdPrivez(berthSelected.getIdPrivez()));
	}
	
	private void refreshNotes() {
		// Only valid, unhidden notes are joined into one string, formatted for the user's locale.
		String notes = getProxy().getEjbProxy().getBerthNote().getAllValidAndUnhiddenNotesInString(berthSelected.getIdPrivez(), getProxy().getLocale());
		view.setNotesFieldValue(notes);
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Map keys match the view's field ids, so the view can bind each entry list to its field.
		dataSourceMap.put("objekt", new ListDataSource<Nnobjekt>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, true), Nnobjekt.class));
		dataSourceMap.put("kategorija", new ListDataSource<Nnpomol>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnpomol.class, "sifra", false), Nnpomol.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.EditBerthEvent event) {
		view.showBerthFormView(berthSelected);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.BerthWriteToDBSuccessEvent event) {
		// After a save the form is re-bound to the berth and every field is disabled again, so the
		// form stays read-only.
		view.setNnprivezFormDataSource(berthSelected);
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowEventViewEvent event) {
		VDogodki dogodkiFilterData = new VDogodki();
		dogodkiFilterData.setIdPrivez(berthSelected.getIdPrivez());
		// Besides the berth id, the OR flag for source and destination berth is set on the event
		// filter.
		dogodkiFilterData.setOrFilterOnSrcAndDstBerth(true);
		view.showEventView(dogodkiFilterData, this.getClass());
	}
	
	@Subscribe
	public void handleEvent(BerthNoteEvents.ShowBerthNoteManagerViewEvent event) {
		VPrivezibelezke priveziBelezkeFilterData = new VPrivezibelezke();
		priveziBelezkeFilterData.setIdPrivez(berthSelected.getIdPrivez());
		view.showBerthNoteManagerView(priveziBelezkeFilterData);
	}
	
	@Subscribe
	public void handlePrivezibelezkeWriteToDBSuccessEvent(BerthNoteEvents.BerthNoteWriteToDBSuccessEvent event) {
		// Rebuilds the notes text after a note is saved, so the read-only notes field shows the
		// change.
		refreshNotes();
	}
	
	@Subscribe
	public void handleEvent(ToggleEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getId(), BERTH_BASIC_ACTIONS)) {
			// The visibility is the inverse of the toggle: toggle true hides the basic actions.
			view.setBerthBasicActionsVisible(!event.isToggle());
		}
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthReviewManagerViewEvent event) {
		VPreglediPrivez preglediPrivezFilterData = new VPreglediPrivez();
		preglediPrivezFilterData.setIdPrivez(berthSelected.getIdPrivez());
		view.showBerthReviewManagerView(this.getClass(), preglediPrivezFilterData);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationsManagementViewEvent event) {
		VReservation reservationFilterData = new VReservation();
		// Unlike the other filters, reservations are filtered by berth number. When the locations
		// module is on, the berth's location id is added.
		reservationFilterData.setPrivez(berthSelected.getNPriveza());
		if(getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			reservationFilterData.setRezervacDetailNnlocationId(getEjbProxy().getLocation().getLocationIdForBerth(berthSelected.getIdPrivez()));
		}
		view.showReservationManagementView(this.getClass(), reservationFilterData);
	}
	
	@Subscribe
	public void handleEvent(BerthFileEvents.ShowBerthFileManagerViewEvent event) {
		VDatotekePrivezov datotekePrivezovFilterData = new VDatotekePrivezov();
		datotekePrivezovFilterData.setIdPrivez(berthSelected.getIdPrivez());
		view.showBerthFileManagerView(datotekePrivezovFilterData);
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentManagerViewEvent event) {
		view.showAttachmentManagerView(getNnprikljFilterData());
	}
	
	private VNnpriklj getNnprikljFilterData() {
		VNnpriklj nnprikljFilterData = new VNnpriklj();
		nnprikljFilterData.setIdPrivez(berthSelected.getIdPrivez());
		// The attachment filter limits to this berth and also sets the berth connections flag.
		nnprikljFilterData.setBerthConnections(true);
		return nnprikljFilterData;
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.AttachmentManagerViewCloseEvent event) {
		// Attachments may have changed in the closed manager, so the amperage text is recomputed.
		refreshAttachmentsAmperages();
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthSubleaseManagerViewEvent event) {
		VBerthSublease berthSubleaseFilterData = new VBerthSublease();
		berthSubleaseFilterData.setIdPrivez(berthSelected.getIdPrivez());
		view.showBerthSubleaseManagerView(berthSubleaseFilterData);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthOwnerManagerViewEvent event) {
		VBerthOwner berthOwnerFilterData = new VBerthOwner();
		berthOwnerFilterData.setIdPrivez(berthSelected.getIdPrivez());
		view.showBerthOwnerManagerView(berthOwnerFilterData);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthMaintenanceManagerViewEvent event) {
		BerthMaintenance berthMaintenanceFilterData = new BerthMaintenance();
		berthMaintenanceFilterData.setIdPrivez(berthSelected.getIdPrivez());
		view.showBerthMaintenanceManagerView(berthMaintenanceFilterData);
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ShowContractManagerExtendedViewEvent event) {
		VPogodbe contractFilterData = new VPogodbe();
		contractFilterData.setIdPrivez(berthSelected.getIdPrivez());
		contractFilterData.setMode("S");
		contractFilterData.setStatusExcludeList(null);
		view.showContractManagerExtendedView(contractFilterData);
	}

}
