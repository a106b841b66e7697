/*
 * Drives the form that creates or edits one owner contact person record, and decides once in the
 * constructor whether this is an insert or an edit, based on whether the record has an id. The
 * owner is chosen through a separate owner manager view. Selecting a Kupci there, or saving a new
 * one, copies its id into the record and its name into the form. Confirm saves through the backend
 * and delete removes the record by id; each success closes the window and posts an event on the
 * global bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnodnos;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerContactPersonFormPresenter extends BasePresenter {

	private OwnerContactPersonFormView view;
	private OwnerManagerPresenter ownerManagerPresenter;
	
	private KontOsbLastnik kontOsbLastnik;
	private boolean insertOperation;
	
	public OwnerContactPersonFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerContactPersonFormView view, KontOsbLastnik kontOsbLastnik) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kontOsbLastnik = kontOsbLastnik;
		// A null id means the record is new, so an empty KontOsbLastnik gives true. The caption,
		// the search button and the delete button all follow from this flag.
		insertOperation = kontOsbLastnik.getIdKontOsbLastnik() == null;
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are set before view.init so the bound fields show them. setCalculatedFields
		// runs after init because it writes to a field the view creates there.
		setDefaultFieldValues();
		view.init(kontOsbLastnik, getDataSourceMap());
		setCalculatedFields();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CONTACT_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultFieldValues() {
		if(!insertOperation) {
			return;
		}
		// Only a blank active flag is filled in, so a value the caller already set is kept.
		if(StringUtils.isBlank(kontOsbLastnik.getActive())) {
			kontOsbLastnik.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Fills the odnos field with active Nnodnos entries sorted by opis; the key must match the
		// property id the view uses.
		dataSourceMap.put("odnos", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnodnos.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), Nnodnos.class));
		return dataSourceMap;
	}
	
	private void setCalculatedFields() {
		// The owner text is built from the Kupci found by idOsebe. With no id, the field keeps
		// whatever the view gave it.
		if(kontOsbLastnik.getIdOsebe() != null) {
			Kupci kupci = getProxy().getEjbProxy().getUtils().findEntity(Kupci.class, kontOsbLastnik.getIdOsebe());
			setOwnerFieldValueFromOwner(kupci);
		}
	}
	
	private void setRequiredFields() {
		view.setOwnerFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The owner field only changes through owner selection. Search is offered only for new
		// records, and delete only for stored ones.
		view.setOwnerFieldEnabled(false);
		view.setOwnerSearchButtonEnabled(insertOperation);
		view.setDeleteButtonEnabled(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		// Keeps the returned presenter so the selection handler can check and close its view. The
		// list is scoped by the record's idLastnika.
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), null, true, null, kontOsbLastnik.getIdLastnika());
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Reacts only while the owner manager is visible and the selected bean is a Kupci, so
		// selections from other tables on this bus are ignored.
		if(ownerManagerPresenter.getView().isViewVisible() && event.getSelectedBean() != null
				&& event.getTargetClass().isAssignableFrom(Kupci.class)) {
			ownerManagerPresenter.getView().closeView();
			doActionOnOwnerSelected((Kupci) event.getSelectedBean());
		}
	}
	
	private void doActionOnOwnerSelected(Kupci owner) {
		kontOsbLastnik.setIdOsebe(owner.getId());
		setOwnerFieldValueFromOwner(owner);
	}
	
	private void setOwnerFieldValueFromOwner(Kupci owner) {
		view.setOwnerFieldValue(owner == null ? null : CommonUtils.getOwnerFromNameAndSurname(owner.getIme(), owner.getPriimek()));
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		doActionOnOwnerSelected(event.getKupci());
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		getEjbProxy().getOwnerContactPerson().deleteKontOsbLastnik(getMarinaProxy(), kontOsbLastnik.getIdKontOsbLastnik());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new OwnerContactPersonEvents.OwnerContactPersonDeleteFromDBSuccessEvent().setEntity(kontOsbLastnik));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// Keeps the id null for an insert so the save call treats the record as new.
				kontOsbLastnik.setIdKontOsbLastnik(null);
			}
			getEjbProxy().getOwnerContactPerson().checkAndInsertOrUpdateKontOsbLastnik(getProxy().getMarinaProxy(), kontOsbLastnik);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new OwnerContactPersonEvents.OwnerContactPersonWriteToDBSuccessEvent().setEntity(kontOsbLastnik));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

}
