/*
 * Drives the form that inserts or edits one NnvrskupAtributi record. A null id at construction
 * selects insert mode. init then sets the caption, applies EJB defaults (insert only), fills the
 * view with the entity and its dropdown sources, marks required fields and enables or disables the
 * compare id field. Events on the presenter bus keep the three value fields mutually exclusive,
 * update the compare id field when the compare type changes, close the form on cancel, and save on
 * confirm. A successful save closes the form and posts the saved entity on the global bus; a
 * CheckException is shown as a warning instead.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.NnvrskupAtributi;
import si.galsavo.mm.entities.Sifrant;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class OwnerTypeAttributeFormPresenter extends BasePresenter {

	private OwnerTypeAttributeFormView view;
	private NnvrskupAtributi nnvrskupAtributi;
	private boolean insertOperation;
	
	/**
	 * Becomes true only after init finishes, so value-change events raised while view.init fills
	 * the fields don't clear any values.
	 */
	private boolean viewInitialized;
	
	public OwnerTypeAttributeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerTypeAttributeFormView view, 
			NnvrskupAtributi nnvrskupAtributi) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnvrskupAtributi = nnvrskupAtributi;
		// The mode is fixed here; later changes to the id don't switch between insert and edit.
		this.insertOperation = Objects.isNull(nnvrskupAtributi.getId());
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are applied before view.init, so the form opens already showing them.
		setDefaultValues();
		view.init(nnvrskupAtributi, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("OWNER_TYPE_ATTRIBUTE") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getOwnerType().setDefaultNnvrskupAtributiValues(getMarinaProxy(), nnvrskupAtributi);
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The map keys must match the form's property ids; only active Nnvrskup entries are
		// listed, ordered by opis.
		dataSourceMap.put("sifraVrskup", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().
				getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis"), Nnvrskup.class));
		dataSourceMap.put("typeCompare", new ListDataSource<>(getEjbProxy().getSifranti().
				getAllSifrantByStringtableAndIdString("NNVRSKUP_ATRIBUTI", "TYPE_COMPARE"), Sifrant.class));
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnlocation.class, "opis", true), Nnlocation.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setSifraVrskupFieldInputRequired();
		view.setValidFromFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setCompareIdFieldEnabled(nnvrskupAtributi.getAttributeCompareType().isCompareIdMandatory());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Property ids are compared after trimming; each of the three value fields clears the
		// other two, so at most one keeps a value.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "cvrednost")) {
			doActionOnCvrednostFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nvrednost")) {
			doActionOnNvrednostFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dvrednost")) {
			doActionOnDvrednostFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "typeCompare")) {
			doActionOnTypeCompareFieldValueChange();
		}
	}

	private void doActionOnCvrednostFieldValueChange() {
		view.setNvrednostFieldValue(null);
		view.setDvrednostFieldValue(null);
	}

	private void doActionOnNvrednostFieldValueChange() {
		view.setCvrednostFieldValue(null);
		view.setDvrednostFieldValue(null);
	}

	private void doActionOnDvrednostFieldValueChange() {
		view.setCvrednostFieldValue(null);
		view.setNvrednostFieldValue(null);
	}
	
	private void doActionOnTypeCompareFieldValueChange() {
		// The compare type is read from nnvrskupAtributi, not from the event, and compare id is
		// cleared only when that type doesn't require it.
		if(!nnvrskupAtributi.getAttributeCompareType().isCompareIdMandatory()) {
			view.setCompareIdFieldValue(null);
		}
		setFieldsEnabledOrDisabled();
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
		tryToCheckAndInsertOrUpdateOwnerTypeAttribute();
	}

	private void tryToCheckAndInsertOrUpdateOwnerTypeAttribute() {
		try {
			checkAndInsertOrUpdateOwnerTypeAttribute();
		}catch(CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateOwnerTypeAttribute() throws CheckException {
		if(insertOperation) {
			// In insert mode the id is cleared before every save attempt, so the record still goes
			// in as an insert even if its id was set after construction.
			nnvrskupAtributi.setId(null);
		}
		// If this throws CheckException, the notification, the close and the success event are all
		// skipped, and the form stays open showing the warning.
		getEjbProxy().getOwnerType().checkAndInsertOrUpdateNnvrskupAtributi(getProxy().getMarinaProxy(), nnvrskupAtributi);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// The event goes out on the global bus after the form closes and carries the saved entity.
		getGlobalEventBus().post(new OwnerTypeEvents.OwnerTypeAttributeWriteToDBSuccessEvent().setEntity(nnvrskupAtributi));
	}
}
