/*
 * Drives the insert or edit window for a dock record. A blank code means insert, and that choice
 * sets the caption, the defaults for type and dockwalk, and whether the code field can be edited.
 * init gives the record and its dropdown sources to the view, then adjusts components, required
 * fields and visibility from the settings. An SVG file link is picked in a file manager filtered
 * to svg files, or cleared, and the view's name field follows the linked file. Confirm saves
 * through the dock service, closes the window and posts the saved entity on the global bus.
 */
package si.galsavo.mmweb.views.dock;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Sifrant;
import si.galsavo.mm.enums.NnpomolType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DockEvents;
import si.galsavo.mmweb.events.main.FileDataEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.RemoveObjectSelectionEvent;
import si.galsavo.webcommon.events.search.SearchInOtherTableEvent;

public class DockFormPresenter extends BasePresenter {
	
	private DockFormView view;
	private Nnpomol nnpomol;
	private boolean insertOperation;
	
	private String fileSearchId;
	
	public DockFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DockFormView view, Nnpomol nnpomol) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Worked out before init, because the caption, the defaults and the code field's
		// editability all depend on it.
		this.insertOperation = StringUtils.isBlank(nnpomol.getSifra());
		this.nnpomol = nnpomol;
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		
		// view.init must run before the steps below, since they act on fields that init creates.
		view.init(nnpomol, getDataSourceMap());
		replaceComponents();
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("DOCK_NS") + " - ";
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
		if(StringUtils.isBlank(nnpomol.getNnpomolType())) {
			nnpomol.setNnpomolType(NnpomolType.REGULAR.getCode());
		}
		if(StringUtils.isBlank(nnpomol.getDockwalk())) {
			nnpomol.setDockwalk(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		ListDataSource<Sifrant> nnpomolTypeDataSource = new ListDataSource<>(getEjbProxy().getSifranti()
				.getAllSifrantByStringtableAndIdString("NNPOMOL", "NNPOMOL_TYPE", "nazivSifrant", true), Sifrant.class);
		dataSourceMap.put("nnpomolType", nnpomolTypeDataSource);
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllEntries(Nnlocation.class, "opis", true), Nnlocation.class));
		return dataSourceMap;
	}
	
	private void replaceComponents() {
		if(getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			// With a second length measure configured, length, width and height each get a
			// dual-measure component with the secondary field enabled.
			view.replaceDolzinaWithDualMeasureComponent(true);
			view.replaceSirinaWithDualMeasureComponent(true);
			view.replaceVisinaWithDualMeasureComponent(true);
		}
	}
	
	private void setCalculatedValues() {
		setSvgFieldValueFromSvgData(nnpomol.getIdSvgData());
	}
	
	private void setRequiredFields() {
		if(getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			view.setLokacijaFieldInputRequired();
		}
		view.setSifraFieldInputRequired();
		view.setNazivFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setSifraFieldEnabled(insertOperation);
		// The SVG name stays read-only text and changes only through the search and delete
		// buttons.
		view.setSvgNameTextFieldEnabled(false);
		view.setSvgSearchButtonEnabled(true);
		view.setSvgDeleteButtonEnabled(true);
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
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
			getEjbProxy().getDock().checkAndInsertOrUpdateNnpomol(getProxy().getMarinaProxy(), nnpomol, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted only after a successful save; on a check failure the window stays open and
			// shows a warning instead.
			getGlobalEventBus().post(new DockEvents.DockWriteToDBSuccessEvent().setEntity(nnpomol));
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		} catch(IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(SearchInOtherTableEvent event) {
		// Stored for any source so that the later selection event can be matched to its field, but
		// only svgName opens the file manager.
		fileSearchId = event.getSourcePropertyID();
		if(StringUtils.areTrimmedStrEql(event.getSourcePropertyID(), "svgName")) {
			FileData fileDataFilter = new FileData();
			fileDataFilter.setExtension("svg");
			view.showFileDataManagerView(true, fileDataFilter);
		}
	}
	
	private void setIdSvgData(Long idSvgData) {
		nnpomol.setIdSvgData(idSvgData);
		// Updates the entity's link and the displayed name together, so they stay in step.
		setSvgFieldValueFromSvgData(idSvgData);
	}
	
	private void setSvgFieldValueFromSvgData(Long idSvgData) {
		FileData fileData = getEjbProxy().getUtils().findEntity(FileData.class, idSvgData);
		// When no matching file is found, the field is cleared.
		view.setSvgNameFieldValue(fileData == null ? null : fileData.getFileId());
	}
	
	@Subscribe
	public void handleEvent(RemoveObjectSelectionEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getId(), "svgName")) {
			setIdSvgData(null);
		}
	}
	
	@Subscribe
	public void handleEvent(FileDataEvents.FileDataSelectionSuccessEvent event) {
		// The selection applies only if the last search came from svgName; a null entity clears
		// the link.
		if(StringUtils.areTrimmedStrEql(fileSearchId, "svgName")) {
			setIdSvgData(event.getEntity() == null ? null : event.getEntity().getIdFileData());
		}
	}
}
