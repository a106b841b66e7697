/*
 * Drives the vessel file manager. On construction it builds the search view, adds a checkbox
 * column backed by a list of checked files, and sets button states and visibility from the
 * filter's boat and the user's rights. Two selections are kept apart: the single selected table
 * row drives editing and showing a file, and the checked list drives delete, download and e-mail.
 * Event bus handlers for clicks, checks, uploads, saves and closes update these fields, then
 * recompute button states or open views. A select-all flag, toggled by the checkbox column header,
 * fills or clears the checked list from every result.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.WindowClosedEvent;

public class VesselFilesManagerPresenter extends VesselFilesSearchPresenter {

	/**
	 * Id of the extra checkbox column; header clicks are also matched against it to toggle select
	 * all.
	 */
	private static final String VESSEL_FILE_COLUMN_ID = "vesselFileColumnId";
	
	private VesselFilesManagerView view;
	/**
	 * Filter handed to the superclass. Its isBoatKnown result decides button visibility and its
	 * id, group and document type seed new entities.
	 */
	private VDatotekePlovil datotekePlovilFilterData;
	
	/**
	 * Row selected in the table, or null; it is set only by the TableSelectionChangedEvent
	 * handler.
	 */
	private VDatotekePlovil selectedVesselFile;
	/**
	 * Checked rows, kept to one entry per file id; this same list object is passed to the view's
	 * checkbox column.
	 */
	private List<VDatotekePlovil> selectedVesselFiles;
	/**
	 * Set only by the web call constructor; a non-empty, non-zero value makes closing the window
	 * set the close URI fragment.
	 */
	private Long idWebCall;
	/**
	 * Starts false, so init clears the checked list. Each header click flips it, and a delete
	 * resets it to false.
	 */
	private boolean selectAll;
	
	public VesselFilesManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselFilesManagerView view, Long idWebCall) {
		// The filter is built from the web call's long parameter. idWebCall is assigned after the
		// delegated constructor has already run init, which does not read it.
		this(globalEventBus, presenterEventBus, proxy, view, new VDatotekePlovil(proxy.getEjbProxy().getWebcall().getLongWebCallParameterForWebCall(idWebCall)));
		this.idWebCall = idWebCall;
	}
	
	public VesselFilesManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselFilesManagerView view, VDatotekePlovil datotekePlovilFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, datotekePlovilFilterData);
		this.view = view;
		this.datotekePlovilFilterData = datotekePlovilFilterData;
		this.selectedVesselFiles = new ArrayList<>();
		// init runs last, after view and the checked list are assigned, because every step uses
		// them.
		init();
	}

	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(VESSEL_FILE_COLUMN_ID, selectedVesselFiles);
		selectOrDeselectAllFiles();
	}

	private void selectOrDeselectAllFiles() {
		// The header caption is one of two literal captions chosen by selectAll, so it follows the
		// current state after each toggle.
		view.setTableHeaderCaption(VESSEL_FILE_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllFiles();
		} else {
			selectedVesselFiles.clear();
		}
	}

	private void selectAllFiles() {
		// Adds every result from the table presenter whose file id is not already checked, so
		// repeated select all keeps one entry per id.
		for (VDatotekePlovil datotekePlovil : getVesselFilesTablePresenter().getAllResultList()) {
			if(getDatotekePlovilFromSelectedListById(datotekePlovil.getIdDatotekePlovil()) == null) {
				selectedVesselFiles.add(datotekePlovil);
			}
		}
	}
	
	/**
	 * Linear search by file id using NumberUtils.isEqualTo. Returns the instance held in the list,
	 * or null when none matches.
	 */
	private VDatotekePlovil getDatotekePlovilFromSelectedListById(Long idDatotekePlovil) {
		for (VDatotekePlovil selectedDatotekePlovil : selectedVesselFiles) {
			if(NumberUtils.isEqualTo(selectedDatotekePlovil.getIdDatotekePlovil(), idDatotekePlovil)) {
				return selectedDatotekePlovil;
			}
		}
		return null;
	}

	private void setFieldsEnabledOrDisabled() {
		// Edit follows the single table selection, while delete and e-mail need at least one
		// checked file and download needs exactly one. For example, two checked files enable
		// delete and e-mail but not download.
		boolean anyFileSelected = !Utils.isNullOrEmpty(selectedVesselFiles);
		view.setEditVesselFileButtonEnabled(selectedVesselFile != null);
		view.setDeleteVesselFileButtonEnabled(anyFileSelected);
		view.setDownloadVesselFileButtonEnabled(anyFileSelected && selectedVesselFiles.size() == 1);
		view.setSendVesselFilesByEmailButtonEnabled(anyFileSelected);
	}
	
	private void setFieldsVisibility() {
		// Insert needs only a known boat. Edit and e-mail also need the marina master flag, and
		// delete additionally needs the DELETE_BOAT_FILES right. Download visibility is not set
		// here.
		view.setInsertVesselFileButtonVisible(datotekePlovilFilterData.isBoatKnown());
		view.setEditVesselFileButtonVisible(getProxy().isMarinaMaster() && datotekePlovilFilterData.isBoatKnown());
		view.setDeleteVesselFileButtonVisible(getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.DELETE_BOAT_FILES) && datotekePlovilFilterData.isBoatKnown());
		view.setSendVesselFilesByEmailButtonVisible(getProxy().isMarinaMaster() && datotekePlovilFilterData.isBoatKnown());
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		// Context options are offered only when the filter has no known boat.
		if(!datotekePlovilFilterData.isBoatKnown()) {
			view.showContextClickOptionsView();
		}
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// Built from the marina proxy, this view type and the current caption, then shown in a
		// form.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.VESSEL_FILE_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A row counts only when the bean is non-null and the event's target class is
		// VDatotekePlovil or one of its supertypes; anything else clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VDatotekePlovil.class)) {
			selectedVesselFile = (VDatotekePlovil) event.getSelectedBean();
		} else {
			selectedVesselFile = null;
		}
		// Buttons are updated before the file is acted on, so edit reflects the new selection even
		// when nothing is shown.
		setFieldsEnabledOrDisabled();
		doActionOnFileSelected();
	}

	private void doActionOnFileSelected() {
		if(selectedVesselFile == null) {
			return;
		}
		// The PC version shows the file at once; otherwise a quick options view opens.
		if(getProxy().isPcVersion()) {
			showDocumentBasedOnType();
		} else {
			view.showVesselFilesQuickOptionsView();
		}
	}

	private void showDocumentBasedOnType() {
		FileByteData fileData = selectedVesselFile.getFileData();
		// Nothing is shown when the file has no data. On the PC version only files whose tip
		// passes the PDF extension check are shown; otherwise any file with data is shown.
		if(fileData.isFileDataFilled()) {
			if(getProxy().isPcVersion()) {
				if(FileUtils.isFileExtensionOK(selectedVesselFile.getTip(), FileType.PDF)) {
					view.showFileShowView(fileData);
				}
			} else {
				view.showFileShowView(fileData);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VDatotekePlovil.class)) {
			doActionOnRightClick((VDatotekePlovil) event.getSelectedBean());
		}
	}
	
	private void doActionOnRightClick(VDatotekePlovil datotekePlovil) {
		// Opened only when no boat is known, and it uses the row's id rather than its file id.
		if(!datotekePlovilFilterData.isBoatKnown()) {
			view.showVesselOwnerInfoView(datotekePlovil.getId());
		}
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.ShowFileShowViewEvent event) {
		// Applies the same display rules as a table selection to the current selectedVesselFile.
		showDocumentBasedOnType();
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.EditVesselFileEvent event) {
		// Reloads the full entity by the selected row's file id; if it cannot be found, the form
		// is not opened.
		DatotekePlovil datotekePlovil = getEjbProxy().getUtils().findEntity(DatotekePlovil.class, selectedVesselFile.getIdDatotekePlovil());
		if(datotekePlovil == null) {
			return;
		}
		view.showVesselFilesFormView(datotekePlovil);
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.DeleteVesselFileEvent event) {
		try {
			// All checked file ids go in one call. On success, selectAll is reset, the checked
			// list is cleared and the table searched again. On IrmException the message is shown
			// and the selection is kept.
			getProxy().getEjbProxy().getVesselFile().markVesselFilesAsDeleted(getMarinaProxy(), getIdDatotekePlovilListFromSelectedDatotekePlovil());
			selectAll = false;
			selectOrDeselectAllFilesAndRefresh();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		// Seeds a new entity with the filter's id, document type and group plus the uploaded file,
		// then opens the form for it.
		DatotekePlovil datotekePlovil = new DatotekePlovil();
		datotekePlovil.setId(datotekePlovilFilterData.getId());
		datotekePlovil.setDocumenttype(datotekePlovilFilterData.getDocumenttype());
		datotekePlovil.setGrupa(datotekePlovilFilterData.getGrupa());
		datotekePlovil.setDokumentFile(event.getFile());
		view.showVesselFilesFormView(datotekePlovil);
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.VesselFileWriteToDBSuccessEvent event) {
		// After a save the table returns to its first page and searches again, then the selected
		// row's comment is reloaded.
		getVesselFilesTablePresenter().goToFirstPageAndSearch();
		refreshFileViewValues();
	}

	private void refreshFileViewValues() {
		if(selectedVesselFile == null) {
			return;
		}
		DatotekePlovil datotekePlovil = getEjbProxy().getUtils().findEntity(DatotekePlovil.class, selectedVesselFile.getIdDatotekePlovil());
		// Null clears the comment field when the entity cannot be found.
		view.setKomentarFieldValue(datotekePlovil == null ? null : datotekePlovil.getKomentar());
	}
	
	@Subscribe
	public void handleEvent(WindowClosedEvent event) {
		// Only views opened through a web call, where idWebCall is set and non-zero, set the close
		// fragment.
		if(!NumberUtils.isEmptyOrZero(idWebCall)) {
			view.setUriFragment("close");
		}
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// The property id is compared after trimming; clicks on other column headers are ignored.
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), VESSEL_FILE_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}

	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllFilesAndRefresh();
	}

	private void selectOrDeselectAllFilesAndRefresh() {
		// Order: the checked list is updated first, then the table is searched, then button states
		// and the download resource are computed from the updated list.
		selectOrDeselectAllFiles();
		getVesselFilesTablePresenter().search();
		setFieldsEnabledOrDisabled();
		setFileDownloadResourceFromSelectedFiles();
	}

	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Ignores null beans and beans whose class is neither VDatotekePlovil nor a supertype of
		// it.
		if(event.getBean() == null || !event.getBean().getClass().isAssignableFrom(VDatotekePlovil.class)) {
			return;
		}
		VDatotekePlovil datotekePlovil = (VDatotekePlovil) event.getBean();
		if(event.isChecked()) {
			// A check adds the bean only when no entry with its id is held, which keeps one entry
			// per id.
			if(getDatotekePlovilFromSelectedListById(datotekePlovil.getIdDatotekePlovil()) == null) {
				selectedVesselFiles.add(datotekePlovil);
			}
		} else {
			// Looks the entry up by id, so the list's own instance is removed even when the event
			// carries another object with the same id.
			VDatotekePlovil datotekePlovilToRemove = getDatotekePlovilFromSelectedListById(datotekePlovil.getIdDatotekePlovil());
			selectedVesselFiles.remove(datotekePlovilToRemove);
		}
		setFieldsEnabledOrDisabled();
		setFileDownloadResourceFromSelectedFiles();
	}
	
	private void setFileDownloadResourceFromSelectedFiles() {
		// Only a single checked file with data becomes the download resource. With zero or several
		// checked files the resource is left as is, and setFieldsEnabledOrDisabled disables
		// download.
		if(!Utils.isNullOrEmpty(selectedVesselFiles) && selectedVesselFiles.size() == 1) {
			VDatotekePlovil selectedVesselFile = selectedVesselFiles.get(0);
			FileByteData fileData = selectedVesselFile.getFileData();
			if(fileData.isFileDataFilled()) {
				view.setVesselFileToDownloadResource(fileData.getFileData(), fileData.getFilename());
			}
		}
	}
	
	/**
	 * Ids come out in the order of the checked list, which holds no duplicate ids.
	 */
	private List<Long> getIdDatotekePlovilListFromSelectedDatotekePlovil() {
		List<Long> idDatotekePlovilList = new ArrayList<>();
		for (VDatotekePlovil datotekePlovil : selectedVesselFiles) {
			idDatotekePlovilList.add(datotekePlovil.getIdDatotekePlovil());
		}
		return idDatotekePlovilList;
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.SendVesselFilesByEmailEvent event) {
		// The recipient list holds the vessel owner's id when a vessel with the filter id is
		// found, otherwise null; the e-mail itself starts empty.
		Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, datotekePlovilFilterData.getId());
		List<Long> idKupciList = plovila == null ? null : Arrays.asList(plovila.getIdLastnika());
		view.showEmailFormView(new Email(), getEmailAttachmentsFromSelectedFiles(), idKupciList);
	}

	private List<EmailsAttach> getEmailAttachmentsFromSelectedFiles() {
		List<EmailsAttach> emailAttachList = new ArrayList<>();
		// Ids count only files that carry data. With three checked files where the second has
		// none, the attachments get ids 1 and 2.
		Long idCounter = 1L;
		for (VDatotekePlovil datotekePlovil : selectedVesselFiles) {
			FileByteData fileData = datotekePlovil.getFileData();
			if(fileData.isFileDataFilled()) {
				EmailsAttach emailAttachment = new EmailsAttach(idCounter++, fileData.getFileData(), fileData.getFilename());
				emailAttachList.add(emailAttachment);
			}
		}
		return emailAttachList;
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.InsertVesselFileEvent event) {
		// Seeds only the filter's id and group, unlike the upload handler, which also copies the
		// document type and the file.
		DatotekePlovil datPlovil = new DatotekePlovil();
		datPlovil.setId(datotekePlovilFilterData.getId());
		datPlovil.setGrupa(datotekePlovilFilterData.getGrupa());
		view.showVesselFileInsertQuickOptionsView(datPlovil);
	}
}
