/*
 * Drives the insert-or-edit form for one owner-file type record. The record counts as new when its
 * sifra is null, and that flag sets the caption, defaults, whether sifra is editable and whether
 * delete is offered. Confirm, delete and cancel arrive as events on the presenter bus. A
 * successful save or delete posts an event with the entity on the global bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class OwnerFileTypeFormPresenter extends BasePresenter {

	private OwnerFileTypeFormView view;
	private NndatotekeKupcevVrsta nndatotekeKupcevVrsta;
	private boolean insertOperation;
	
	public OwnerFileTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerFileTypeFormView view, NndatotekeKupcevVrsta nndatotekeKupcevVrsta) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nndatotekeKupcevVrsta = nndatotekeKupcevVrsta;
		// Decided once, at construction; a record with any sifra, even a blank one, is treated as
		// an edit.
		this.insertOperation = nndatotekeKupcevVrsta.getSifra() == null;
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("TYPE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		// Runs before view.init so the bean passed to the view already carries the default akt
		// value.
		setDefaultFieldValues();
		view.init(nndatotekeKupcevVrsta, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setDefaultFieldValues() {
		// Defaults apply to new records only; an edited record keeps its stored akt even when
		// blank.
		if(!insertOperation) {
			return;
		}
		if(StringUtils.isBlank(nndatotekeKupcevVrsta.getAkt())) {
			nndatotekeKupcevVrsta.setAkt(YesNoKey.YES.engVal());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}

	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		// sifra identifies the record for update and delete, so it is editable only while
		// inserting.
		view.setSifraFieldEnabled(insertOperation);
	}

	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(isDeletePossible());
	}

	private boolean isDeletePossible() {
		if(insertOperation) {
			return false;
		}
		// A record whose sifra matches the code of any built-in type, compared with
		// areTrimmedUpperStrEql, cannot be deleted.
		for(NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType nndatotekeKupcevVrstaType : NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType.values()) {
			if(StringUtils.areTrimmedUpperStrEql(nndatotekeKupcevVrsta.getSifra(), nndatotekeKupcevVrstaType.getCode())) {
				return false;
			}
		}
		return true;
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Exceptions from the delete call are not caught here, so the close and the success event
		// below run only if it returns normally.
		getEjbProxy().getOwnerFileType().deleteNndatotekeKupcevVrsta(getMarinaProxy(), nndatotekeKupcevVrsta.getSifra());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new OwnerFileEvents.OwnerFileTypeDeleteFromDBSuccessEvent().setEntity(nndatotekeKupcevVrsta));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * On CheckException the view stays open with the warning, so the user can correct the input
	 * and confirm again; no event is posted in that case.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			getEjbProxy().getOwnerFileType().checkAndInsertOrUpdateNndatotekeKupcevVrsta(getMarinaProxy(),
					nndatotekeKupcevVrsta, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new OwnerFileEvents.OwnerFileTypeWriteToDBSuccessEvent().setEntity(nndatotekeKupcevVrsta));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

}
