/*
 * Drives the add and edit form for one NtipRezervac. The constructor picks insert or edit mode
 * from whether sifra is null, then fills and configures the view, and afterwards the presenter
 * reacts to events from the view's buttons and fields. Picking or clearing a terms file changes
 * termsIdFileData on the entity, and setCalculatedValues then refreshes the file id shown. Confirm
 * saves through the back end; only on success does it close the form and post a global event that
 * the manager presenter uses to reload its table, while a CheckException leaves the form open with
 * a warning.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FileDataEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ReservationTypeFormPresenter extends BasePresenter {

	private ReservationTypeFormView view;
	
	private NtipRezervac ntipRezervac;
	/**
	 * True when the entity had no sifra at construction, for example the blank entity the manager
	 * passes for Insert. It never changes afterwards and decides the caption, whether sifra can be
	 * edited and how the save call runs.
	 */
	private boolean insertOperation;
	/**
	 * Stays false while init() fills the form, so the value-change handler ignores field changes
	 * made during that time.
	 */
	private boolean viewInitialized;
	
	public ReservationTypeFormPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, ReservationTypeFormView view, NtipRezervac ntipRezervac) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.ntipRezervac = ntipRezervac;
		this.insertOperation = (ntipRezervac.getSifra() == null);
		this.viewInitialized = false;
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Must run before the set* calls below, because the view builds the form fields and the
		// button bar here and those calls look them up.
		view.init(ntipRezervac, getDataSourceMap());
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisiblity();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("TYPE_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("termsInstructionTag", new ListDataSource<>(Nnfirma.NnfirmaInstructionTag.getAvailableTypes(), NameValueData.class));
		return dataSourceMap;
	}

	private void setCalculatedValues() {
		// Resolves the stored id to a FileData; when no entity comes back, for example after the
		// id was cleared to null, the field is shown empty.
		FileData termsFileData = getEjbProxy().getUtils().findEntity(FileData.class, ntipRezervac.getTermsIdFileData());
		view.setTermsFileIdFieldValue(Objects.nonNull(termsFileData) ? termsFileData.getFileId() : null);
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setSifraFieldEnabled(insertOperation);
		// Delete is enabled only when editing, but the next step hides the button in both modes.
		view.setDeleteButtonEnabled(!insertOperation);
	}

	private void setFieldsVisiblity() {
		view.setDeleteButtonVisible(false);
	}
	
	@Subscribe
	public void handleEvent(FileDataEvents.ShowFileDataManagerViewEvent event) {
		view.showFileDataManagerView(true, new FileData());
	}
	
	@Subscribe
	public void handleEvent(FileDataEvents.FileDataSelectionSuccessEvent event) {
		ntipRezervac.setTermsIdFileData(event.getEntity().getIdFileData());
		setCalculatedValues();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ClearTermsFile event) {
		ntipRezervac.setTermsIdFileData(null);
		setCalculatedValues();
	}
	
	@Subscribe
    public void handleEvent(FormFieldValueChangedEvent event) {
        // Drops events raised while init() is still populating the fields.
        if (!viewInitialized) {
            return;
        }
        if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "termsInstructionTag")) {
        	doActionOnTermsInstructionTagFieldValueChange();
        }
    }

	private void doActionOnTermsInstructionTagFieldValueChange() {
		// Appends the entity's current instruction tag to the existing terms, with a space only
		// when the terms are not blank. Terms "Pay on arrival" with tag "T1" give "Pay on arrival
		// T1", and null terms give just "T1". The result goes to the view's terms field, not
		// straight to the entity.
		String terms = StringUtils.emptyIfNull(ntipRezervac.getTerms());
		if (StringUtils.isNotBlank(terms)) {
			terms += " ";
		}
		terms += ntipRezervac.getTermsInstructionTag();
		view.setTermsFieldValue(terms);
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
			// insertOperation tells the back end whether to insert or update; a CheckException
			// skips every remaining step.
			getEjbProxy().getRezervacType().checkAndInsertOrUpdateNtipRezervac(getMarinaProxy(), ntipRezervac, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted after the form closes; ReservationTypeManagerPresenter handles this event by
			// going back to the first page and searching again.
			getGlobalEventBus().post(new ReservationEvents.ReservationTypeWriteToDBSuccessEvent().setEntity(ntipRezervac));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
}
