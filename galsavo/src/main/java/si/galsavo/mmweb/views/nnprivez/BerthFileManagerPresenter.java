/*
 * Presents the file list of one berth. It extends the search presenter with a checkbox column for
 * picking several rows, and with edit, delete, download, upload and insert actions. Two selections
 * are kept apart: selectedBerthFile follows the table's row selection and drives Edit and the
 * document preview, while selectedBerthFiles holds the checked rows and drives Delete and
 * Download. Each handler updates one of these and then calls setFieldsEnabledOrDisabled so the
 * buttons match. After a delete or a successful save the table is searched again and the event is
 * reposted on the global bus.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class BerthFileManagerPresenter extends BerthFileSearchPresenter {

	/**
	 * Property id of the extra checkbox column; header clicks are matched against it to toggle
	 * select-all.
	 */
	private static final String BERTH_FILE_COLUMN_ID = "berthFileColumnId";

	private BerthFileManagerView view;
	private VDatotekePrivezov datotekePrivezovFilterData;
	private VDatotekePrivezov selectedBerthFile;
	/**
	 * Checked rows, kept free of duplicate ids; this same list instance is handed to the view's
	 * checkbox column.
	 */
	private List<VDatotekePrivezov> selectedBerthFiles;
	/**
	 * Select-all toggle state, flipped by header clicks and reset to false after a delete.
	 */
	private boolean selectAll;

	public BerthFileManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, BerthFileManagerView view, VDatotekePrivezov datotekePrivezovFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, datotekePrivezovFilterData);
		this.view = view;
		this.datotekePrivezovFilterData = datotekePrivezovFilterData;
		this.selectedBerthFiles = new ArrayList<>();
		// Runs after the superclass constructor has already added the table and run its first
		// search, so the table presenter exists when init uses it.
		init();
	}

	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(BERTH_FILE_COLUMN_ID, selectedBerthFiles);
		// At construction selectAll is still false, so this only sets the unchecked header caption
		// and empties the list.
		selectOrDeselectAllFiles();
	}

	private void selectOrDeselectAllFiles() {
		// Header caption shows a checked or unchecked ballot box
		view.setTableHeaderCaption(BERTH_FILE_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");

		// Selecting all adds every row from getAllResultList that is not yet checked; deselecting
		// simply clears the list.
		if (selectAll) {
			selectAllFiles();
		} else {
			selectedBerthFiles.clear();
		}
	}

	private void selectAllFiles() {
		List<VDatotekePrivezov> allResultList = getBerthFileTablePresenter().getAllResultList();
		for (VDatotekePrivezov datotekePrivezov : allResultList) {
			// Example: with three results and one already checked, only the other two are added,
			// giving three entries rather than four.
			if (getDatotekePrivezovFromSelectedListById(datotekePrivezov.getIdDatotekePrivezov()) == null) {
				selectedBerthFiles.add(datotekePrivezov);
			}
		}
	}

	/**
	 * Linear search by id using NumberUtils.isEqualTo; returns the checked entry or null, and
	 * callers use it both to check for duplicates and to find the instance to remove.
	 */
	private VDatotekePrivezov getDatotekePrivezovFromSelectedListById(Long idDatotekePrivezov) {
		for (VDatotekePrivezov selectedDatotekePrivezov : selectedBerthFiles) {
			if (NumberUtils.isEqualTo(selectedDatotekePrivezov.getIdDatotekePrivezov(), idDatotekePrivezov)) {
				return selectedDatotekePrivezov;
			}
		}
		return null;
	}

	private void setFieldsEnabledOrDisabled() {
		boolean anyFileSelected = !Utils.isNullOrEmpty(selectedBerthFiles);
		view.setEditBerthFileButtonEnabled(selectedBerthFile != null);
		view.setDeleteBerthFileButtonEnabled(anyFileSelected);
		// Download needs exactly one checked file because the download resource holds a single
		// file; delete accepts any number.
		view.setDownloadBerthFileButtonEnabled(anyFileSelected && selectedBerthFiles.size() == 1);
	}

	private void setFieldsVisibility() {
		// Edit and delete buttons are shown only to marina master users.
		view.setEditBerthFileButtonVisible(getProxy().isMarinaMaster());
		view.setDeleteBerthFileButtonVisible(getProxy().isMarinaMaster());
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any other selection, including a cleared one, resets the single selection so Edit
		// becomes disabled.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VDatotekePrivezov.class)) {
			selectedBerthFile = (VDatotekePrivezov)event.getSelectedBean();
		} else {
			selectedBerthFile = null;
		}
		setFieldsEnabledOrDisabled();
		doActionOnFileSelected();
	}

	private void doActionOnFileSelected() {
		if (selectedBerthFile != null) {
			showDocumentBasedOnType();
		}
	}

	private void showDocumentBasedOnType() {
		FileByteData fileData = selectedBerthFile.getFileData();
		// Nothing is shown without file bytes; in the PC version only PDF files open in the
		// viewer, otherwise any type does.
		if (fileData.isFileDataFilled()) {
			if (getProxy().isPcVersion()) {
				if (FileUtils.isFileExtensionOK(selectedBerthFile.getKoncnica(), FileType.PDF)) {
					view.showFileShowView(fileData);
				}
			} else {
				view.showFileShowView(fileData);
			}
		}
	}

	@Subscribe
	public void handleEvent(BerthFileEvents.EditBerthFileEvent event) {
		// Reloads the entity from the database by the selected row's id; if it no longer exists
		// the form is not opened.
		DatotekePrivezov datotekePrivezov = getEjbProxy().getUtils().findEntity(DatotekePrivezov.class, selectedBerthFile.getIdDatotekePrivezov());
		if (datotekePrivezov == null){
			return;
		}

		view.showBerthFileFormView(datotekePrivezov);
	}

	@Subscribe
	public void handleEvent(BerthFileEvents.DeleteBerthFileEvent event) {
		// Marks every checked file as deleted by id, then resets select-all so the list clears,
		// the table reloads and the buttons are disabled before the notification.
		getEjbProxy().getBerthFile().markBerthFilesAsDeleted(getMarinaProxy(), getIdDatotekePrivezovListFromSelectedDatotekePrivezov());
		selectAll = false;
		selectOrDeselectAllFilesAndRefresh();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		// Reposted on the global bus so listeners outside this presenter learn of the deletion.
		getGlobalEventBus().post(event);
	}

	private List<Long> getIdDatotekePrivezovListFromSelectedDatotekePrivezov() {
		List<Long> idDatotekePrivezovList = new ArrayList<>();
		for (VDatotekePrivezov datotekePrivezov : selectedBerthFiles) {
			idDatotekePrivezovList.add(datotekePrivezov.getIdDatotekePrivezov());
		}
		return idDatotekePrivezovList;
	}

	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		DatotekePrivezov datotekePrivezov = new DatotekePrivezov();
		// The new record is tied to the berth from the filter data and carries the uploaded file.
		datotekePrivezov.setIdPrivez(datotekePrivezovFilterData.getIdPrivez());
		datotekePrivezov.setDatotekaFile(event.getFile());
		view.showBerthFileFormView(datotekePrivezov);
	}

	@Subscribe
	public void handleEvent(BerthFileEvents.BerthFileWriteToDBSuccessEvent event) {
		// Reloads from the first page so a newly saved file appears, then refreshes the comment of
		// the row still selected.
		getBerthFileTablePresenter().goToFirstPageAndSearch();
		refreshFileViewValues();
		getGlobalEventBus().post(event);
	}

	private void refreshFileViewValues() {
		if (selectedBerthFile == null) {
			return;
		}

		DatotekePrivezov datotekePrivezov = getEjbProxy().getUtils().findEntity(DatotekePrivezov.class, selectedBerthFile.getIdDatotekePrivezov());
		// A file that no longer exists in the database clears the comment field.
		view.setKomentarFieldValue(datotekePrivezov == null ? null : datotekePrivezov.getKomentar());
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// The property id is cast to String; clicks on any other column are ignored.
		if (StringUtils.areTrimmedStrEql((String)event.getPropertyId(), BERTH_FILE_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}

	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllFilesAndRefresh();
	}

	private void selectOrDeselectAllFilesAndRefresh() {
		// The checked list is changed before the search, so the reloaded table is drawn
		// afterwards; the buttons and the download resource then follow the new list.
		selectOrDeselectAllFiles();
		getBerthFileTablePresenter().search();
		setFieldsEnabledOrDisabled();
		setFileDownloadResourceFromSelectedFiles();
	}

	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		if (event.getBean() != null && event.getBean().getClass().isAssignableFrom(VDatotekePrivezov.class)) {
			VDatotekePrivezov datotekePrivezov = (VDatotekePrivezov)event.getBean();
			// Checking adds the bean unless its id is already present; unchecking removes the
			// entry found by id, which may be a different instance from the event bean.
			if (event.isChecked()) {
				if (getDatotekePrivezovFromSelectedListById(datotekePrivezov.getIdDatotekePrivezov()) == null) {
					selectedBerthFiles.add(datotekePrivezov);
				}
			} else {
				VDatotekePrivezov datotekePrivezovToRemove = getDatotekePrivezovFromSelectedListById(datotekePrivezov.getIdDatotekePrivezov());
				selectedBerthFiles.remove(datotekePrivezovToRemove);
			}
			setFieldsEnabledOrDisabled();
			setFileDownloadResourceFromSelectedFiles();
			return;
		}
	}

	private void setFileDownloadResourceFromSelectedFiles() {
		// The resource is set only when exactly one file is checked; with none or several, the
		// previous resource is left as it was.
		if (!Utils.isNullOrEmpty(selectedBerthFiles) && selectedBerthFiles.size() == 1) {
			VDatotekePrivezov selectedBerthFile = selectedBerthFiles.get(0);
			FileByteData fileData = selectedBerthFile.getFileData();
			view.setBerthFileToDownloadResource(fileData.getFileData(), fileData.getFilename());
		}
	}

	@Subscribe
	public void handleEvent(BerthFileEvents.InsertBerthFileEvent event) {
		DatotekePrivezov datotekePrivezov = new DatotekePrivezov();
		// Unlike the upload path, no file is attached here; the quick options view receives only
		// the berth id.
		datotekePrivezov.setIdPrivez(datotekePrivezovFilterData.getIdPrivez());
		view.showBerthFileInsertQuickOptionsView(datotekePrivezov);
	}

}
