/*
 * Drives the owner-file manager screen on top of the search presenter by reacting to event-bus
 * events from the view and its tables, then pushing button states, previews and download data back
 * to the view. It keeps two separate selections: the single row highlighted in the table
 * (selectedOwnerFile) and the rows ticked in the checkbox column (selectedOwnerFiles). Edit,
 * preview and comment refresh read the highlighted row, while delete, download and email read the
 * ticked rows. After a delete or a successful database write the table is searched again and the
 * event is reposted on the global bus. Vessel navigation queries the known owner's vessels to
 * choose between a vessel overview and one vessel's files.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.WindowClosedEvent;

public class OwnerFileManagerPresenter extends OwnerFileSearchPresenter {
	
	/**
	 * The same id names the checkbox column and is matched against header clicks to toggle
	 * select-all.
	 */
	private static final String OWNER_FILE_COLUMN_ID = "ownerFileColumnId";
	
	private OwnerFileManagerView view;
	private VDatotekeKupcev datotekeKupcevFilterData;
	private VDatotekeKupcev selectedOwnerFile;
	/**
	 * Ticked rows, kept free of duplicate ids; the view receives this exact list once at
	 * construction, so it is only cleared, added to or removed from, never reassigned.
	 */
	private List<VDatotekeKupcev> selectedOwnerFiles;
	/**
	 * Flipped by each click on the checkbox column header and forced back to false after a delete.
	 */
	private boolean selectAll;
	/**
	 * Set only by the web-call constructor; a non-empty, non-zero value makes closing the window
	 * set the URI fragment to "close".
	 */
	private Long idWebCall;
	
	public OwnerFileManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerFileManagerView view, Long idWebCall) {
		// The filter is built from the web call's long parameter; idWebCall is assigned after the
		// delegated constructor has already run init, which does not read it.
		this(globalEventBus, presenterEventBus, proxy, view, new VDatotekeKupcev(proxy.getEjbProxy().getWebcall().getLongWebCallParameterForWebCall(idWebCall)));
		this.idWebCall = idWebCall;
	}
	
	public OwnerFileManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerFileManagerView view, VDatotekeKupcev datotekeKupcevFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, datotekeKupcevFilterData);
        this.view = view;
        this.datotekeKupcevFilterData = datotekeKupcevFilterData;
        // Must exist before init, because addTableCheckBoxExtraColumn hands this list to the view.
        this.selectedOwnerFiles = new ArrayList<>();
        init();
	}
	
	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(OWNER_FILE_COLUMN_ID, selectedOwnerFiles);
		selectOrDeselectAllFiles();
	}
	
	private void selectOrDeselectAllFiles() {
		// The header caption shows the HTML character reference for a ticked or an empty ballot
		// box, matching selectAll.
		view.setTableHeaderCaption(OWNER_FILE_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllFiles();
		} else {
			selectedOwnerFiles.clear();
		}
	}
	
	private void selectAllFiles() {
		// Adds every row of the full result list whose id is not already ticked, so selecting all
		// again never creates duplicates.
		for (VDatotekeKupcev datotekeKupcev : getOwnerFileTablePresenter().getAllResultList()) {
			if (getDatotekeKupcevFromSelectedListById(datotekeKupcev.getIdDatotekeKupcev()) == null) {
				selectedOwnerFiles.add(datotekeKupcev);
			}
		}
	}
	
	/**
	 * Linear search by id rather than by object identity, so a reloaded row instance still matches
	 * one stored earlier; returns null when nothing matches.
	 */
	private VDatotekeKupcev getDatotekeKupcevFromSelectedListById(Long idDatotekeKupcev) {
		for (VDatotekeKupcev selectedDatotekeKupcev : selectedOwnerFiles) {
			if (NumberUtils.isEqualTo(selectedDatotekeKupcev.getIdDatotekeKupcev(), idDatotekeKupcev)) {
				return selectedDatotekeKupcev;
			}
		}
		
		return null;
	}

	private void setFieldsEnabledOrDisabled() {
		// Edit follows the highlighted row, while delete and email need at least one tick and
		// download needs exactly one (e.g. two ticked files enable delete and email but not
		// download).
		final boolean anyFileSelected = !Utils.isNullOrEmpty(selectedOwnerFiles);
		view.setEditOwnerFileButtonEnabled(selectedOwnerFile != null);
		view.setDeleteOwnerFileButtonEnabled(anyFileSelected);
		view.setDownloadOwnerFileButtonEnabled(anyFileSelected && selectedOwnerFiles.size() == 1);
		view.setSendOwnerFilesByEmailButtonEnabled(anyFileSelected);
	}	
	
	private void setFieldsVisibility() {
		// Runs the same vessel query used for navigation and shows the button only for a known
		// owner with at least one matching vessel.
		view.setVesselFilesButtonVisible(datotekeKupcevFilterData.isOwnerKnown() &&  
									!Utils.isNullOrEmpty(getEjbProxy().getPlovila()
											.getPlovilaFilterResultList(getMarinaProxy(), 0, 2, getPlovilaFilterDataForVesselList(), null)));
		view.setInsertOwnerFileButtonVisible(datotekeKupcevFilterData.isOwnerKnown());
		view.setEditOwnerFileButtonVisible(getProxy().isMarinaMaster() && datotekeKupcevFilterData.isOwnerKnown());
		// Delete needs the marina-master mode, the DELETE_OWNER_FILES right and a known owner;
		// edit and email need only the first and last.
		view.setDeleteOwnerFileButtonVisible(getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.DELETE_OWNER_FILES) && datotekeKupcevFilterData.isOwnerKnown());
		view.setSendOwnerFilesByEmailButtonVisible(getProxy().isMarinaMaster() && datotekeKupcevFilterData.isOwnerKnown());
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		// The context menu, with its shortcut option, is offered only when the view is not tied to
		// one owner.
		if(!datotekeKupcevFilterData.isOwnerKnown()) {
			view.showContextClickOptionsView();
		}
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.OWNER_FILE_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts a target class that is VDatotekeKupcev or one of its
		// supertypes; any other target, or no bean, clears the highlighted row.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VDatotekeKupcev.class)) {
			selectedOwnerFile = (VDatotekeKupcev) event.getSelectedBean();
		} else {
			selectedOwnerFile = null;
		}
		
		setFieldsEnabledOrDisabled();
		doActionOnFileSelected();
	}
	
	private void doActionOnFileSelected() {
		if(selectedOwnerFile != null) {
			// The PC version previews the file directly; other versions show a quick-options view
			// instead.
			if(getProxy().isPcVersion()) {
				showDocumentBasedOnType();
			} else {
				view.showOwnerFileQuickOptionsView();
			}
		}
	}

	private void showDocumentBasedOnType() {
		FileByteData fileData = selectedOwnerFile.getFileData();
		if(fileData.isFileDataFilled()) {
			// On the PC version only PDF files are previewed; a non-PC preview, reached through
			// ShowFileShowViewEvent, shows any type. Nothing is shown when the file has no data.
			if(getProxy().isPcVersion()) {
				if(FileUtils.isFileExtensionOK(selectedOwnerFile.getKoncnica(), FileType.PDF)) {
					view.showFileShowView(fileData);
				} 
			} else {
				view.showFileShowView(fileData);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VDatotekeKupcev.class)) {
			doActionOnRightClick((VDatotekeKupcev) event.getSelectedBean());
		}
	}
	
	private void doActionOnRightClick(VDatotekeKupcev datotekeKupcev) {
		if(!datotekeKupcevFilterData.isOwnerKnown()) {
			view.showOwnerInfoView(datotekeKupcev.getIdKupca());
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.ShowFileShowViewEvent event) {
		showDocumentBasedOnType();
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.EditOwnerFileEvent event) {
		// Reloads the entity by id so the form edits current database values; if the record no
		// longer exists, no form opens.
		DatotekeKupcev datotekeKupcev = getEjbProxy().getUtils().findEntity(DatotekeKupcev.class, selectedOwnerFile.getIdDatotekeKupcev());
		if(datotekeKupcev == null) {
			return;
		}
		view.showOwnerFileFormView(datotekeKupcev);
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.DeleteOwnerFileEvent event) {
		// Marks every ticked id as deleted, then resetting selectAll empties the ticks, searches
		// again and disables the buttons that need a selection.
		getProxy().getEjbProxy().getOwnerFile().markOwnerFilesAsDeleted(getMarinaProxy(), getIdDatotekeKupcevListFromSelectedDatotekeKupcev());
		selectAll = false;
		selectOrDeselectAllFilesAndRefresh();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		// The new record takes owner and type from the filter; the uploaded name and bytes are
		// copied only when the event yields data, but the form opens either way.
		DatotekeKupcev datotekeKupcev = new DatotekeKupcev();
		datotekeKupcev.setIdKupca(datotekeKupcevFilterData.getIdKupca());
		datotekeKupcev.setVrsta(datotekeKupcevFilterData.getVrsta());
		FileByteData fileByteData = event.getFileByteDataFromFile();
		if(Objects.nonNull(fileByteData)){
			datotekeKupcev.setImeDatoteke(fileByteData.getFilename());
			datotekeKupcev.setDatoteka(fileByteData.getFileData());
		}
		view.showOwnerFileFormView(datotekeKupcev);
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.OwnerFileWriteToDBSuccessEvent event) {
		// Returns to the first page before searching, then reloads the highlighted row's comment.
		getOwnerFileTablePresenter().goToFirstPageAndSearch();
		refreshFileViewValues();
		getGlobalEventBus().post(event);
	}

	private void refreshFileViewValues() {
		// With no highlighted row there is nothing to refresh; a row deleted meanwhile clears the
		// comment field.
		if(selectedOwnerFile == null) {
			return;
		}
		DatotekeKupcev datotekeKupcev = getEjbProxy().getUtils().findEntity(DatotekeKupcev.class, selectedOwnerFile.getIdDatotekeKupcev());
		view.setKomentarFieldValue(datotekeKupcev == null ? null : datotekeKupcev.getKomentar());
	}
	
	@Subscribe
	public void handleEvent(WindowClosedEvent event) {
		if(!NumberUtils.isEmptyOrZero(idWebCall)) {
			view.setUriFragment("close");
		}
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselFilesManagerViewEvent event) {
		VPlovila plovilaFilterData = getPlovilaFilterDataForVesselList();
		// No vessels does nothing, more than one opens the overview with the same filter, and
		// exactly one opens that vessel's files directly.
		List<VPlovila> vesselList = getEjbProxy().getPlovila().getPlovilaFilterResultList(getMarinaProxy(), 0, 2, plovilaFilterData, null);
		if(!Utils.isNullOrEmpty(vesselList)) {
			if(vesselList.size() > 1) {
				view.showVesselOverviewView(plovilaFilterData);
			} else {
				showVesselFilesManagerView(vesselList.get(0).getId());
			}
		}
	}

	private VPlovila getPlovilaFilterDataForVesselList() {
		VPlovila plovilaFilterData = new VPlovila();
		plovilaFilterData.setIdLastnika(datotekeKupcevFilterData.getIdKupca());
		// On the marina-master portal with PORTAL_SHOW_ONLY_ACTIVE_BOATS enabled (default false)
		// only active vessels match.
		if(getProxy().isMarinaMasterPortal() && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_SHOW_ONLY_ACTIVE_BOATS, false)) {
			plovilaFilterData.setAct(YesNoKey.YES.engVal());
		}
		return plovilaFilterData;
	}
	
	private void showVesselFilesManagerView(Long idPlovila) {
		VDatotekePlovil datotekePlovilFilterData = new VDatotekePlovil();
		datotekePlovilFilterData.setId(idPlovila);
		view.showVesselFilesManagerView(datotekePlovilFilterData);
	}
	
	@Override
	@Subscribe	
	public void handleEvent(TableLeftClickEvent event) {
		// The parent handles the click first; a click on a vessel row, such as from the vessel
		// overview, then opens that vessel's files.
		super.handleEvent(event);
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPlovila.class)) {
			doActionOnVesselSelected((VPlovila) event.getSelectedBean());
		}
	}

	private void doActionOnVesselSelected(VPlovila plovila) {
		showVesselFilesManagerView(plovila.getId());
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), OWNER_FILE_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}

	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllFilesAndRefresh();
	}

	/**
	 * Order matters: the tick list is updated first, then the search redraws the checkboxes from
	 * it, and only then are buttons and the download resource derived from the new list.
	 */
	private void selectOrDeselectAllFilesAndRefresh() {
		selectOrDeselectAllFiles();
		getOwnerFileTablePresenter().search();
		setFieldsEnabledOrDisabled();
		setFileDownloadResourceFromSelectedFiles();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Checks the bean's runtime class, so ticks in columns of other row types are ignored.
		if(event.getBean() == null || !event.getBean().getClass().isAssignableFrom(VDatotekeKupcev.class)) {
			return;
		}
		
		VDatotekeKupcev datotekeKupcev = (VDatotekeKupcev) event.getBean();
		if(event.isChecked()) {
			if(getDatotekeKupcevFromSelectedListById(datotekeKupcev.getIdDatotekeKupcev()) == null) {
				selectedOwnerFiles.add(datotekeKupcev);
			}
		} else {
			// If the id is not ticked, remove receives null and leaves the list unchanged.
			VDatotekeKupcev datotekeKupcevToRemove = getDatotekeKupcevFromSelectedListById(datotekeKupcev.getIdDatotekeKupcev());
			selectedOwnerFiles.remove(datotekeKupcevToRemove);
		}
		setFieldsEnabledOrDisabled();
		setFileDownloadResourceFromSelectedFiles();
	}
	
	private void setFileDownloadResourceFromSelectedFiles() {
		// Only exactly one ticked file produces a download resource; otherwise the view's resource
		// is not touched.
		if(Utils.isNullOrEmpty(selectedOwnerFiles) || selectedOwnerFiles.size() != 1) {
			return;
		}
		
		VDatotekeKupcev selectedOwnerFile = selectedOwnerFiles.get(0);
		FileByteData fileData = selectedOwnerFile.getFileData();
		view.setOwnerFileToDownloadResource(fileData.getFileData(), fileData.getFilename());
	}
	
	private List<Long> getIdDatotekeKupcevListFromSelectedDatotekeKupcev() {
		List<Long> idDatotekeKupcevList = new ArrayList<>();
		for (VDatotekeKupcev datotekeKupcev : selectedOwnerFiles) {
			idDatotekeKupcevList.add(datotekeKupcev.getIdDatotekeKupcev());
		}
		
		return idDatotekeKupcevList;
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.SendOwnerFilesByEmailEvent event) {
		// The email starts empty, with the filter's owner as the only recipient id.
		view.showEmailFormView(new Email(), getEmailAttachmentsFromSelectedFiles(), Arrays.asList(datotekeKupcevFilterData.getIdKupca()));
	}
	
	private List<EmailsAttach> getEmailAttachmentsFromSelectedFiles() {
		List<EmailsAttach> emailAttachList = new ArrayList<>();
		// Attachment ids count only files that have data, e.g. three ticked files whose second is
		// empty give ids 1 and 2.
		Long idCounter = 1L;
		for (VDatotekeKupcev datotekeKupcev : selectedOwnerFiles) {
			FileByteData fileData = datotekeKupcev.getFileData();
			if(fileData.isFileDataFilled()) {
				EmailsAttach emailAttachment = new EmailsAttach(idCounter++, fileData.getFileData(), fileData.getFilename());
				emailAttachList.add(emailAttachment);
			}
		}
		
		return emailAttachList;
	}

	@Subscribe
	public void handleEvent(OwnerFileEvents.InsertOwnerFileEvent event) {
		// Insertion starts from a record carrying only the owner id and goes through the insert
		// quick options.
		DatotekeKupcev datotekeKupcev = new DatotekeKupcev();
		datotekeKupcev.setIdKupca(datotekeKupcevFilterData.getIdKupca());
		view.showOwnerFileInsertQuickOptionsView(datotekeKupcev);
	}
}
