/*
 * Drives the insert/edit dialog for a single KupciVrsta entry, treating it as an insert when its
 * id is null. It fills the view with a caption, the vrsta choice list and field states, then
 * handles cancel, delete and confirm. Saves and deletes go through the owner type backend, after
 * which the window closes and a success event carrying the entity is posted on the global bus. A
 * CheckException during save shows a warning and leaves the window open.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.enums.KupciVrstaType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class OwnerTypesFormPresenter extends BasePresenter {
	
	private OwnerTypesFormView view;
	private KupciVrsta kupciVrsta;
	/**
	 * Fixed at construction from a null id; it decides the caption, the choices and which controls
	 * are enabled.
	 */
	private boolean insertOperation;
	
	public OwnerTypesFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			OwnerTypesFormView view, KupciVrsta kupciVrsta) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciVrsta = kupciVrsta;
		insertOperation = kupciVrsta.getIdKupciVrsta() == null;
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// The view's fields are built by init, so the required, enabled and visibility setters
		// below must follow it.
		view.init(kupciVrsta, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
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
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("vrsta", new ListDataSource<Nnvrskup>(getTypesForSelection(), Nnvrskup.class));
		return dataSourceMap;
	}
	
	private List<Nnvrskup> getTypesForSelection() {
		List<Nnvrskup> types = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnvrskup.class, 
				"active", YesNoKey.YES.engVal(), true, 
				"opis", true);
		// With the loyalty setting on, the yacht club type is removed from the choices.
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.LOYALTY)) {
			types = types.stream().filter(t -> !StringUtils.areTrimmedStrEql(t.getVrsta(), KupciVrstaType.YACHT_CLUB.getCode()))
					.collect(Collectors.toList());
		}
		// the current type of an edited entry must stay selectable even if it is filtered out
		if (!insertOperation && types.stream().noneMatch(t -> StringUtils.areTrimmedStrEql(t.getVrsta(), kupciVrsta.getVrsta()))) {
			// The missing type is appended after the sorted list, so it appears last.
			Nnvrskup type = getEjbProxy().getUtils().findEntity(Nnvrskup.class, kupciVrsta.getVrsta());
			types.add(type);
		}
		return types;
	}
	
	private void setRequiredFields() {
		view.setVrstaFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The type can be chosen only when inserting; delete is enabled and shown only for an
		// existing entry.
		view.setVrstaFieldEnabled(insertOperation);
		view.setDeleteButtonEnabled(!insertOperation);
	}
	
	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		getEjbProxy().getOwnerType().deleteKupciVrsta(getMarinaProxy(), kupciVrsta.getIdKupciVrsta());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// If the backend delete throws, the steps after it do not run, so the window stays open
		// and no event is posted.
		getGlobalEventBus().post(new OwnerTypeEvents.OwnerTypesDeleteFromDBSuccessEvent().setEntity(kupciVrsta));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateKupciVrsta();
	}
	
	private void tryToCheckAndInsertOrUpdateKupciVrsta() {
		try {
			checkAndInsertOrUpdateKupciVrsta();
		} catch (CheckException e) {
			// Only CheckException is shown as a warning; any other exception propagates.
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateKupciVrsta() throws CheckException {
		if(insertOperation) {
			// Guarantees the backend gets a null id for an insert, because insertOperation was
			// fixed at construction.
			kupciVrsta.setIdKupciVrsta(null);
		}
		getEjbProxy().getOwnerType().checkAndInsertOrUpdateKupciVrsta(getProxy().getMarinaProxy(), kupciVrsta);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// The event is posted after the window closes, so listeners see the saved entity only on
		// success.
		getGlobalEventBus().post(new OwnerTypeEvents.OwnerTypesWriteToDBSuccessEvent().setEntity(kupciVrsta));
	}
}
