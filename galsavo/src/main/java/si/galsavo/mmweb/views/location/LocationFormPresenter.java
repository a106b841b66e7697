/*
 * Runs the insert or edit form for one marina location. The constructor picks insert or edit from
 * the entity's new-entry flag, then init captions the view, fills defaults, binds the entity with
 * its lookup lists and swaps length and width for dual-measure fields when a second measure is
 * configured. It then shows the linked SVG file id and sets the field states. Confirm saves
 * through the location service and announces success on the global bus. The SVG link is chosen
 * through a file-data search, and the location's files open in a separate manager view.
 */
package si.galsavo.mmweb.views.location;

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
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.BerthSubleaseCalcType;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mm.entities.NnlocationGroup;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpc;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FileDataEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.RemoveObjectSelectionEvent;
import si.galsavo.webcommon.events.search.SearchInOtherTableEvent;

public class LocationFormPresenter extends BasePresenter {
	
	private LocationFormView view;
	private Nnlocation location;
	/**
	 * Fixed at construction; it drives the caption, the defaults, the id reset on save and whether
	 * the files button shows.
	 */
	private boolean insertOperation;
	/**
	 * Property id that started the last file search; a file selection is applied only when this is
	 * svg.
	 */
	private String fileSearchId;
	
	public LocationFormPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, LocationFormView view,
			Nnlocation nnlocation) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.location = nnlocation;
		insertOperation = nnlocation.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Runs before view.init so the defaulted active flag is already in the entity when the
		// form is bound.
		setDefaultValues();
		view.init(location, getDataSourceMap());
		replaceComponents();
		// Runs after view.init so the SVG field exists when its value is set.
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}

	private String getViewCaption() {
		// Caption is the translated location title, " - ", then the translated insert or edit
		// word.
		String caption = getProxy().getTranslation("MARINA_LOCATION") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// Only a blank active flag gets the yes default; an explicit value on a new entry is kept,
		// and edits never touch it.
		if(StringUtils.isBlank(location.getAkt())) {
			location.setAkt(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("defaultBerthLocation", new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, "opis", true), Nnobjekt.class));
		// Fetched once and shared by both profit-center lists.
		List<Nnpc> profitCenters = getProxy().getEjbProxy().getSifranti().getAllEntries(Nnpc.class, "opis", true);
		dataSourceMap.put("profitCenter", new ListDataSource<>(profitCenters, Nnpc.class));
		dataSourceMap.put("profitCenterInternal", new ListDataSource<>(profitCenters, Nnpc.class));
		dataSourceMap.put("subleaseCalculationType", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().
				getAllActiveEntriesOrdered(BerthSubleaseCalcType.class, "act", 
						YesNoKey.YES.engVal(), "opis", true), BerthSubleaseCalcType.class));
		dataSourceMap.put("subleaseInvoiceDate", new ListDataSource<>(
				BerthSublease.ReceivedInvoiceDate.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("subleaseAmountSplit", new ListDataSource<>(
				BerthSublease.AmountSplit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("idGroup", new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnlocationGroup.class, "active",
						YesNoKey.YES.engVal(), "description", true), NnlocationGroup.class));
		dataSourceMap.put("manager", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user"),
				Nuser.class));
		return dataSourceMap;
	}

	private void replaceComponents() {
		// When the settings call with false returns true, both length and width get dual-measure
		// components.
		if(getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.replaceDolzinaWithDualMeasureComponent(true);
			view.replaceSirinaWithDualMeasureComponent(true);
		}
	}
	
	private void setCalculatedValues() {
		setSvgFieldValueFromSvgData(location.getIdSvgData());
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The SVG text field is read-only; it changes only through the search and delete buttons.
		view.setSvgTextFieldEnabled(false);
		view.setSvgSearchButtonEnabled(true);
		view.setSvgDeleteButtonEnabled(true);
		// Files hang off a saved location's id, so the button is hidden while inserting.
		view.setEditLocationFilesButtonVisible(!insertOperation);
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
		tryToCheckAndInsertOrUpdateLocation();
	}
	
	private void tryToCheckAndInsertOrUpdateLocation() {
		try {
			// Check failures show as warnings and the other two as errors; on any of them the form
			// stays open and no success event is posted.
			checkAndInsertOrUpdateLocation();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (InternalException e) {
			view.showError(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateLocation() throws IrmException {
		// Runs first so a new entry reaches the service without an id.
		resetIdIfNeeded();
		getEjbProxy().getLocation().checkAndInsertOrUpdateLocation(getProxy().getMarinaProxy(), location);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		// The form closes before the success event goes out, so listeners receive the saved entity
		// after the window is gone.
		view.closeView();
		getGlobalEventBus().post(new LocationEvents.LocationWriteToDBSuccessEvent().setEntity(location));
	}
	
	private void resetIdIfNeeded() {
		if(insertOperation) {
			location.setId(null);
		}
	}
	
	@Subscribe
	public void handleEvent(SearchInOtherTableEvent event) {
		// Stored for every search event, so a later selection is ignored unless the last search
		// came from the svg field.
		fileSearchId = event.getSourcePropertyID();
		if(StringUtils.areTrimmedStrEql(event.getSourcePropertyID(), "svg")) {
			FileData fileDataFilter = new FileData();
			// Limits the file picker to svg files and shows it with a confirm-selection option.
			fileDataFilter.setExtension("svg");
			view.showFileDataManagerView(true, fileDataFilter);
		}
	}
	
	private void setIdSvgData(Long idSvgData) {
		location.setIdSvgData(idSvgData);
		setSvgFieldValueFromSvgData(idSvgData);
	}
	
	private void setSvgFieldValueFromSvgData(Long idSvgData) {
		FileData fileData = getEjbProxy().getUtils().findEntity(FileData.class, idSvgData);
		// If no file is found, the field is cleared.
		view.setSvgFieldValue(fileData == null ? null : fileData.getFileId());
	}
	
	@Subscribe
	public void handleEvent(RemoveObjectSelectionEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getId(), "svg")) {
			// Clears both the entity's link and the displayed file id.
			setIdSvgData(null);
		}
	}
	
	@Subscribe
	public void handleEvent(FileDataEvents.FileDataSelectionSuccessEvent event) {
		if(StringUtils.areTrimmedStrEql(fileSearchId, "svg")) {
			// A null selected entity clears the link.
			setIdSvgData(event.getEntity() == null ? null : event.getEntity().getIdFileData());
		}
	}
	
	@Subscribe
	public void handleEvent(LocationEvents.EditLocationFilesEvent event) {
		showLocationFilesManagerViewFromSelectedObject();
	}
	
	private void showLocationFilesManagerViewFromSelectedObject() {
		// Does nothing for an unsaved location, since the files filter needs its id.
		if(Objects.isNull(location) || Objects.isNull(location.getId())) {
			return;
		}
		// A filter bean carrying only the location id, so the manager lists just this location's
		// files.
		NnlocationFiles nnlocationFiles = new NnlocationFiles();
		nnlocationFiles.setNnlocationId(location.getId());
		view.showLocationFilesManagerView(nnlocationFiles);
	}

}
