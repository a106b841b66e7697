/*
 * Drives a window that inserts or edits one assistance. The constructor picks insert mode from a
 * null id, sets the caption, fills defaults for new records, then has the view build fields, mark
 * required fields and set button visibility. Handlers append chosen service codes to the comment,
 * open the file manager, close on cancel and save on confirm. After the first successful save the
 * presenter switches to edit mode, so later saves update the same record.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AssistanceEvents;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class AssistanceFormPresenter extends BasePresenter {
	
	private AssistanceFormView view;
	
	private Assistance assistance;
	private boolean insertOperation;
	
	public AssistanceFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			AssistanceFormView view, Assistance assistance) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.assistance = assistance;
		// Insert mode lasts only until the first successful save.
		insertOperation = assistance.getId() == null;
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		String caption = new StringBuilder(getProxy().getTranslation("ASSISTANCE_NS")).append(" - ").toString();
		if (insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	private void init() {
		// Defaults are set before `view.init` so the form fields show them.
		setDefaultValues();
		view.init(assistance, getDataSourceMap());
		setRequiredFields();
		setFieldsVisibility();
	}
	
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		if (assistance.getAssistanceDate() == null) {
			LocalDateTime dateTimeNow = getEjbProxy().getUtils().getCurrentDBLocalDateTime();
			// Rounds up to the next full hour after now: 14:20 gives 15:00, and 14:00 exactly also
			// gives 15:00.
			assistance.setAssistanceDate(dateTimeNow.plusHours(1).truncatedTo(ChronoUnit.HOURS));
		}
		if (assistance.getAssistanceType() == null) {
			Nnassistance boatAssistance = getEjbProxy().getAssistance().getNnassistanceByType(Nnassistance.NnassistanceType.BOAT);
			// Leaves the type null when no BOAT entry exists; the field is marked required, so the
			// user must pick one.
			assistance.setAssistanceType(boatAssistance == null ? null : boatAssistance.getId());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("assistanceType", new ListDataSource<Nnassistance>(
				getProxy().getEjbProxy().getAssistance().getAssistanceTypesForPortal(), Nnassistance.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setAssistanceDateFieldInputRequired();
		view.setAssistanceTypeFieldInputRequired();
	}
	
	private void setFieldsVisibility() {
		view.setInsertServiceButtonVisible(true);
		view.setShowFilesButtonVisible(true);
		// Marina masters can always confirm; portal users can confirm only while inserting, not
		// when editing an existing record.
		view.setConfirmButtonVisible(getProxy().isMarinaMaster() || (getProxy().isMarinaMasterPortal() && insertOperation));
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceCodeSelectionViewEvent event) {
		MNnstomar serviceCodeFilterData = new MNnstomar();
		// Portal users see only codes flagged for the portal; otherwise the portal filter stays
		// null.
		serviceCodeFilterData.setPortal(getProxy().isMarinaMasterPortal() ? YesNoKey.YES.engVal() : null);
		serviceCodeFilterData.setAkt(YesNoKey.YES.engVal());
		// With the locations module, codes are limited to the current location, but codes without
		// a location still qualify.
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			serviceCodeFilterData.setNnlocationId(getProxy().getLocationId());
			serviceCodeFilterData.setLocationCanBeEmpty(true);
		}
		view.showServiceCodeSelectionView(serviceCodeFilterData);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceCodeSelectionSuccessEvent event) {
		StringBuilder sb = new StringBuilder();
		for (MNnstomar mNnstomar : event.getSelectedServiceCodes()) {
			sb.append("- ").append(mNnstomar.getOpis()).append(" (").append(mNnstomar.getSifra()).append(")");
			sb.append("\n");
		}		
		// Built from the bean's stored comment, one line per selected code: comment "Check
		// engine\n" plus a code with opis "Towing" and sifra "T1" gives "Check engine\n- Towing
		// (T1)\n".
		view.setAssistanceCommentFieldValue(new StringBuilder(StringUtils.emptyIfNull(assistance.getAssistanceComment())).append(sb.toString()).toString());
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.ShowDocumentFileManagerViewEvent event) {
		// Files are attached by assistance id, so a new record is saved first, without
		// notifications and without closing the window. If the save fails, the file manager is not
		// opened.
		if (insertOperation) {
			assistance.setSendNotifications(false);
			if (tryToCheckAndInsertOrUpdateAssistance(false)) {
				view.showDocumentFileManagerView(getDocumentFileForAssistance());
			}
		} else {
			view.showDocumentFileManagerView(getDocumentFileForAssistance());
		}
	}
	
	private DocumentFile getDocumentFileForAssistance() {
		DocumentFile documentFile = new DocumentFile();
		// The file manager filters files by table name plus the master record id.
		documentFile.setTablename("ASSISTANCE");
		documentFile.setIdMaster(assistance.getId());
		return documentFile;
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
		// Confirm saves with notifications, unlike the early save made before opening files.
		assistance.setSendNotifications(true);
		tryToCheckAndInsertOrUpdateAssistance(true);
	}
	
	private boolean tryToCheckAndInsertOrUpdateAssistance(boolean closeView) {
		try {
			if (insertOperation) {
				// In insert mode the id is reset before each attempt so the service sees a new
				// record.
				assistance.setId(null);
			}
			getEjbProxy().getAssistance().checkAndInsertOrUpdateAssistance(getProxy().getMarinaProxy(), assistance);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			// Posted on the global bus so other presenters, such as the assistance manager, can
			// refresh.
			getGlobalEventBus().post(new AssistanceEvents.AssistanceWriteToDBSuccessEvent().setEntity(assistance));
			if (closeView) {
				view.closeView();
			}
			if (insertOperation) {
				// Later saves from this window run as updates.
				insertOperation = false;
			}
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
	}
	
}
