/*
 * Presenter for the window that inserts or edits one NkupcibelezkeType. The entity's id decides
 * insert or edit once, at construction. The constructor sets the caption, fills defaults, builds
 * the view, applies required, enabled and visible states, and loads the type's active subtypes
 * into the view's table. Handlers for cancel, delete, confirm, table selection and subtype insert
 * or edit requests drive the view and the owner-note EJB service. Successful saves and deletes are
 * posted on the global event bus. selectedKupcibelezkeSubtype follows the table selection and
 * gates the edit-subtype button.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerNoteTypeFormPresenter extends BasePresenter {

	private OwnerNoteTypeFormView view;
	private NkupcibelezkeType nkupcibelezkeType;
	private boolean insertOperation;
	/**
	 * Current row of the subtype table; null when nothing, or something of another class, is
	 * selected.
	 */
	private NkupcibelezkeSubtype selectedKupcibelezkeSubtype;

	public OwnerNoteTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerNoteTypeFormView view, NkupcibelezkeType nkupcibelezkeType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nkupcibelezkeType = nkupcibelezkeType;
		// A null id means the type is not yet stored. The flag never changes afterwards, since
		// every successful save or delete closes the window.
		this.insertOperation = nkupcibelezkeType.getId() == null;
		view.setViewCaption(getViewCaption());
		init();
	}

	private String getViewCaption() {
		// Built as translation of TYPE_NS + " - " + INSERT_V or EDIT_V; with translations "Type",
		// "Insert" the result is "Type - Insert". String.valueOf turns a null translation into
		// "null".
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("TYPE_NS"))).append(" - ").toString();
		if (insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}

	private void init() {
		// Defaults are applied before view.init so the bound form shows them; the setters below
		// need the components that view.init creates. No list data sources are passed.
		setDefaultValues();
		view.init(nkupcibelezkeType, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		refreshOwnerNoteSubtypeTable();
	}

	/**
	 * Only a new type gets defaults, and act is filled with YES only when blank, so a value
	 * already set on the entity is kept.
	 */
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		if (StringUtils.isBlank(nkupcibelezkeType.getAct())) {
			nkupcibelezkeType.setAct(YesNoKey.YES.engVal());
		}
	}

	private void setRequiredFields() {
		view.setOpisFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		// Nothing is selected at construction, so the edit-subtype button starts disabled.
		view.setEditOwnerNoteSubtypeButtonEnabled(selectedKupcibelezkeSubtype != null);
	}

	private void setFieldsVisibility() {
		// A new type has no id, and the subtype table, its buttons and delete all work on that id,
		// so all are hidden in insert mode.
		view.setOwnerNoteSubtypeTableVisible(!insertOperation);
		view.setInsertOwnerNoteSubtypeButtonVisible(!insertOperation);
		view.setEditOwnerNoteSubtypeButtonVisible(!insertOperation);
		view.setDeleteOwnerNoteTypeButtonVisible(!insertOperation);
	}

	private void refreshOwnerNoteSubtypeTable() {
		// Nothing to load for an unsaved type, since the query is by type id.
		if (insertOperation) {
			return;
		}
		List<NkupcibelezkeSubtype> ownerNoteSubtypes = getEjbProxy().getOwnerNote().getActiveOwnerNoteSubtypesByType(nkupcibelezkeType.getId());
		view.updateOwnerNoteSubtypeTable(ownerNoteSubtypes);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// The service marks the type as deleted by id. The notification, close and global event
		// follow only if that call returns without throwing.
		getEjbProxy().getOwnerNote().markNkupcibelezkeTypeAsDeleted(getMarinaProxy(), nkupcibelezkeType.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new OwnerNoteEvents.OwnerNoteTypeDeleteFromDBSuccessEvent().setEntity(nkupcibelezkeType));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			if (insertOperation) {
				// Forces a null id in insert mode, so the service receives the entity as new.
				nkupcibelezkeType.setId(null);
			}
			// Validation failure arrives as CheckException; its message is shown as a warning and
			// the window stays open for correction, skipping the close and the success event.
			getEjbProxy().getOwnerNote().checkAndInsertOrUpdateNkupcibelezkeType(getProxy().getMarinaProxy(), nkupcibelezkeType);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new OwnerNoteEvents.OwnerNoteTypeWriteToDBSuccessEvent().setEntity(nkupcibelezkeType));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only if the bean is non-null and the event's target class is
		// NkupcibelezkeSubtype or one of its supertypes; a cleared row or another table's bean
		// resets the selection to null.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NkupcibelezkeSubtype.class)) {
			selectedKupcibelezkeSubtype = (NkupcibelezkeSubtype) event.getSelectedBean();
		} else {
			selectedKupcibelezkeSubtype = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the subtype form at once; the edit button reopens it for the same
		// row.
		if (selectedKupcibelezkeSubtype != null) {
			showOwnerNoteSubtypeFormViewFromSelectedObject();
		}
	}

	private void showOwnerNoteSubtypeFormViewFromSelectedObject() {
		// Reloads the subtype by id instead of reusing the table's row bean, so the form works on
		// the stored state.
		NkupcibelezkeSubtype kupcibelezkeSubtype = getEjbProxy().getUtils().findEntity(NkupcibelezkeSubtype.class, selectedKupcibelezkeSubtype.getId());
		view.showOwnerNoteSubtypeFormView(kupcibelezkeSubtype);
	}

	@Subscribe
	public void handleEvent(OwnerNoteEvents.InsertOwnerNoteSubtypeEvent event) {
		NkupcibelezkeSubtype kupcibelezkeSubtype = new NkupcibelezkeSubtype();
		// Links the new subtype to this type through its id. The insert button is hidden for
		// unsaved types, so the id is normally set here.
		kupcibelezkeSubtype.setType(nkupcibelezkeType.getId());
		view.showOwnerNoteSubtypeFormView(kupcibelezkeSubtype);
	}

	@Subscribe
	public void handleEvent(OwnerNoteEvents.EditOwnerNoteSubtypeEvent event) {
		// Depends on a selected subtype; the edit button is disabled while
		// selectedKupcibelezkeSubtype is null.
		showOwnerNoteSubtypeFormViewFromSelectedObject();
	}

	@Subscribe
	public void handleEvent(OwnerNoteEvents.OwnerNoteSubtypeDeleteFromDBSuccessEvent event) {
		// Reload the table so a deleted or newly written subtype is reflected.
		refreshOwnerNoteSubtypeTable();
	}

	@Subscribe
	public void handleEvent(OwnerNoteEvents.OwnerNoteSubtypeWriteToDBSuccessEvent event) {
		refreshOwnerNoteSubtypeTable();
	}

}
