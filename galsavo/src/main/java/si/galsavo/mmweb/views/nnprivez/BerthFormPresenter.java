/*
 * Drives the berth insert/edit form. The constructor treats the berth as an insert when it has no
 * id, fills defaults and lookup lists, initialises the view and then adjusts fields. Afterwards it
 * reacts to events on its bus. Confirm hands the berth to the EJB check-and-save call, then closes
 * the view and posts a success event on the global bus; a CheckException instead shows its message
 * as a warning and leaves the form open. The loaded areas list also decides whether the
 * online-booking exclusion field is enabled, and this is rechecked whenever the objekt field
 * changes.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.enums.BerthNamePlacingType;
import si.galsavo.mm.enums.BoatGroupPlacingType;
import si.galsavo.mm.enums.BoatPlacingType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class BerthFormPresenter extends BasePresenter {
	
	private BerthFormView view;
	private Nnprivez nnprivez;
	private List<Nnobjekt> areas;
	private List<NnprivezType> berthTypes;
	
	private boolean insertOperation;
	/**
	 * Set only after init finishes, so value-change events fired while the view is being built are
	 * ignored.
	 */
	private boolean viewInitialized;
	
	public BerthFormPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, BerthFormView berthFormView, Nnprivez nnprivez) {
		super(globalEventBus, eventBus, proxy, berthFormView);
		this.view = berthFormView;
		this.nnprivez = nnprivez;
		// A null id means the form inserts a new berth; any id means it edits an existing one.
		this.insertOperation = Objects.isNull(nnprivez.getIdPrivez());
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults must be written into the bean before view.init binds it, or the new form would
		// open with those fields blank.
		setDefaultValues();
		view.init(nnprivez, getDataSourceMap());
		replaceComponents();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// Example: the BERTH_NS translation, then " - ", then the INSERT_V or EDIT_V translation.
		String viewCaption = getProxy().getTranslation("BERTH_NS") + " - ";
		if (insertOperation) {
			viewCaption += getProxy().getTranslation("INSERT_V");
		} else {
			viewCaption += getProxy().getTranslation("EDIT_V");
		}
		return viewCaption;
	}

	private void setDefaultValues() {
		// Existing berths keep their stored values; only inserts get defaults.
		if(!insertOperation) {
			return;
		}
		// Blank dockwalk and occupancy-statistics values become YES's English value; non-blank
		// values are left as given.
		if(StringUtils.isBlank(nnprivez.getDockwalk())) {
			nnprivez.setDockwalk(YesNoKey.YES.engVal());
		}
		if(StringUtils.isBlank(nnprivez.getOccupancyStatistics())) {
			nnprivez.setOccupancyStatistics(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Areas and berth types are kept in fields; getArea searches the areas list again whenever
		// field states are recalculated.
		areas = getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, true);
		berthTypes = getEjbProxy().getSifranti().getAllEntries(NnprivezType.class, true);
		dataSourceMap.put("objekt", new ListDataSource<>(areas, Nnobjekt.class));
		dataSourceMap.put("kategorija", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnpomol.class, "naziv", true), Nnpomol.class));
		dataSourceMap.put("namePlacing", new ListDataSource<>(BerthNamePlacingType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("boatGroupPlacing", new ListDataSource<>(BoatGroupPlacingType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("boatPlacing", new ListDataSource<>(BoatPlacingType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("berthType", new ListDataSource<>(berthTypes, NnprivezType.class));
		return dataSourceMap;
	}
	
	private void replaceComponents() {
		// When a second length measure is configured, six size fields are swapped for dual-measure
		// components; surface gets an extra true flag.
		if(getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.replaceFieldWithDualMeasureComponentById("dolzina", true);
			view.replaceFieldWithDualMeasureComponentById("sirina", true);
			view.replaceFieldWithDualMeasureComponentById("visina", true);
			view.replaceFieldWithDualMeasureComponentById("globina", true);
			view.replaceFieldWithDualMeasureComponentById("timberBeamWidth", true);
			view.replaceFieldWithDualMeasureComponentById("surface", true, true);
		}
	}
	
	private void setRequiredFields() {
		view.setKategorijaFieldInputRequired();
		view.setObjektFieldInputRequired();
		view.setNPrivezaFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		Nnobjekt objekt = getArea();
		
		view.setFieldEnabledById("NPriveza", true);
		// Occupancy can be edited only by info users, and the occupied-until date is never
		// editable here.
		view.setFieldEnabledById("zasedeno", getProxy().isInfoUser());
		view.setFieldEnabledById("zasedenDo", false);
		// The exclusion field is enabled only when the berth's area is found and that area's
		// online-booking value reads as true; an unknown area disables it.
		view.setFieldEnabledById("onlineBookingExclude", 
				Objects.nonNull(objekt) && StringUtils.getBoolFromEngStr(objekt.getRezervacOnlineBooking()));
	}
	
	private Nnobjekt getArea() {
		if(Utils.isNullOrEmpty(areas)) {
			return null;
		}
		// The first area whose trimmed sifra equals the berth's objekt code is used; if none
		// matches, null is returned.
		return areas.stream()
				 .filter(objekt -> StringUtils.areTrimmedStrEql(objekt.getSifra(), nnprivez.getObjekt()))
				 .findFirst().orElse(null);
	}
	
	private void setFieldsVisibility() {
		view.setBerthSubleasesButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Events raised during construction arrive before viewInitialized is set and are skipped.
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "objekt")) {
			doActionOnObjektFieldValueChange();
		}
	}
	
	private void doActionOnObjektFieldValueChange() {
		setFieldsEnabledOrDisabled();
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
		tryToCheckAndInsertOrUpdateNnprivez();
	}
	
	private void tryToCheckAndInsertOrUpdateNnprivez() {
		try {
			checkAndInsertOrUpdateNnprivez();
		} catch (CheckException e) {
			// The check message is shown as a warning and the view stays open so the user can
			// correct the input.
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateNnprivez() throws CheckException {
		// On insert the id is forced to null before every save attempt, so the EJB always receives
		// the berth with no id.
		resetIdIfNeeded();
		getEjbProxy().getNnprivez().checkAndInsertOrUpdateNnprivez(getProxy().getMarinaProxy(), nnprivez);
		// The notification, close and success event run only after the save returns; a
		// CheckException skips all three.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new BerthEvents.BerthWriteToDBSuccessEvent().setEntity(nnprivez));
	}
	
	private void resetIdIfNeeded() {
		if(insertOperation) {
			nnprivez.setIdPrivez(null);
		}
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthSubleaseManagerViewEvent event) {
		VBerthSublease berthSubleaseFilterData = new VBerthSublease();
		// The sublease manager is filtered to this berth's id only.
		berthSubleaseFilterData.setIdPrivez(nnprivez.getIdPrivez());
		view.showBerthSubleaseManagerView(berthSubleaseFilterData);
	}
	
}
