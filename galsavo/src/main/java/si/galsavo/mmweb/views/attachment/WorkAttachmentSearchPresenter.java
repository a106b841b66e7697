/*
 * Drives the attachment meter search window. The constructor stores the filter bean and runs init.
 * init sets the caption and fills in default filter values, then builds the form with its
 * drop-down sources. Next it adds the lazily loaded results table and runs a first search, and
 * finally adjusts the location field and the alarm checkbox. The same filter object is handed to
 * the form and to the table presenter. A search click sends the table back to its first page, and
 * a location change clears the dock selection and reloads the dock list.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class WorkAttachmentSearchPresenter extends BasePresenter {

	private WorkAttachmentSearchView view;
	private WorkAttachmentTablePresenter workAttachmentTablePresenter;
	private VNnpriklj nnprikljFilterData;

	/**
	 * When true, the table is created with the property set id
	 * "tablePropertyUpdateAttachmentState"; when false, the id is null.
	 */
	private boolean updateableResults;

	public WorkAttachmentSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WorkAttachmentSearchView view, VNnpriklj nnprikljFilterData, boolean updateableResults) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnprikljFilterData = nnprikljFilterData;
		this.updateableResults = updateableResults;
		init();
	}

	/**
	 * Defaults are set before view.init so the form starts with them. addOrReplaceComponents must
	 * run before setFieldsEnabledOrDisabled, because it is what may add the location field.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(nnprikljFilterData, getDataSourceMap());
		addOrReplaceComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	protected String getViewCaption() {
		return getProxy().getTranslation("ATTACHMENT_METERS");
	}

	private void setDefaultFilterValues() {
		// Fills the location only when none was given and the marina locations module is on, so a
		// caller's chosen location is kept.
		if(nnprikljFilterData.getNnlocationId() == null && getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			nnprikljFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// Only a null value becomes true; an explicit false from the caller is left unchanged.
		if(Objects.isNull(nnprikljFilterData.getOccupied())) {
			nnprikljFilterData.setOccupied(true);
		}
	}

	/**
	 * Keys are form property ids. The dock source depends on nnlocationId, which is why it is
	 * built after the defaults.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId",
				new ListDataSource(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("oznaka", new ListDataSource(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Npriklj.class, "act", YesNoKey.YES.engVal(), false, "opis", true), Npriklj.class));
		dataSourceMap.put("nnprivezKategorija", new ListDataSource(getDocks(), Nnpomol.class));
		return dataSourceMap;
	}

	private void addOrReplaceComponents() {
		// Keeps the returned presenter so that search clicks can reach the table.
		workAttachmentTablePresenter = view.addAttachmentTable(getProxy(), nnprikljFilterData,
				updateableResults ? "tablePropertyUpdateAttachmentState" : null);
		// Runs the first query at once, with the default filter values.
		workAttachmentTablePresenter.goToFirstPageAndSearch();
		if(getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			view.addLocationField();
		}
	}

	private void setFieldsEnabledOrDisabled() {
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		// Guards the location field, which exists only when the locations module added it; without
		// this check setLocationFieldEnabled would dereference a missing field.
		if(view.isLocationFieldInitialized()) {
			view.setLocationFieldEnabled(hasRightSwitchLocation);
		}
	}

	private void setFieldsVisibility() {
		// The alarm-states checkbox is shown only when the attachments service reports an online
		// metering system.
		view.setFilterAlarmStatesFieldVisible(getEjbProxy().getAttachments().isOnlineMeteringSystem());
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Going to the first page avoids showing a page beyond the new, possibly shorter, result
		// count.
		workAttachmentTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only clears fields in the view; the table is not re-queried until the next search.
		view.clearAllFormFields();
	}

	public WorkAttachmentTablePresenter getWorkAttachmentTablePresenter() {
		return workAttachmentTablePresenter;
	}

	public VNnpriklj getVNnprikljFilterData() {
		return nnprikljFilterData;
	}

	private List<Nnpomol> getDocks() {
		// Dock filter uses only the currently selected location.
		Nnpomol nnpomolFilterData = new Nnpomol();
		nnpomolFilterData.setNnlocationId(nnprikljFilterData.getNnlocationId());
		return getEjbProxy().getDock().getNnpomolFilterResultList(getMarinaProxy(), -1, -1, nnpomolFilterData, null);
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only changes of the location field are acted on; other field changes are ignored here.
		if(event.getPropertyID().equals("nnlocationId")) {
			doActionOnLocationChange();
		}
	}

	public void doActionOnLocationChange() {
		updateDocks();
	}

	private void updateDocks() {
		// Clears the selected dock first so the field does not keep a dock belonging to the
		// previous location.
		view.setKategorijaFieldValue(null);
		view.updateKategorijaList(getDocks());
	}
}
