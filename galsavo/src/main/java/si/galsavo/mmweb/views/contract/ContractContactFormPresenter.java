/*
 * Runs the window for adding or editing one contract contact, on top of ContractContactFormView.
 * The constructor decides once whether this is an insert (the entity reports itself as a new
 * entry) and then builds the view in a fixed order: caption, defaults, bound fields, required
 * markers. A confirm click sends the entity through the contract contact check-and-save call. On
 * success the window closes and a ContractContactWriteToDBSuccessEvent is posted on the global
 * bus. A CheckException leaves the window open and shows its message as a warning.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ContractContact;
import si.galsavo.mm.entities.ContractContactType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ContractContactFormPresenter extends BasePresenter{

	private ContractContactFormView view;
	private ContractContact contractContact;
	
	/**
	 * Fixed at construction from isNewEntry(). It picks the caption, whether defaults are applied
	 * and whether the id is cleared before saving.
	 */
	private boolean insertOperation;
	
	public ContractContactFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContractContactFormView view, 
			ContractContact contractContact) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.contractContact = contractContact;
		this.insertOperation = this.contractContact.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// Defaults must be set before this call so that the fields bound here show them. Required
		// markers come after it because the form's fields exist only once init has run.
		view.init(contractContact, getDataSourceMap());
		setRequiredFields();
	}
	
	private String getViewCaption() {
		// The caption is the translated "CONTACT_NS" text, then " - ", then the translated
		// INSERT_V or EDIT_V text, depending on insertOperation.
		String caption = new StringBuilder().append(getProxy().getTranslation("CONTACT_NS")).append(" - ").toString();
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// Applies only to new entries, and only when active is blank, so an existing value is
		// never overwritten.
		if(StringUtils.isBlank(contractContact.getActive())) {
			contractContact.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The "idType" key must match the property id that the view's FieldCreator uses for the
		// type combo box.
		dataSourceMap.put("idType", new ListDataSource<ContractContactType>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(ContractContactType.class,
				"active", "description"), ContractContactType.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("idType");
		view.setFieldInputRequiredById("lastName");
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
			tryToCheckAndInsertOrUpdateAssetType();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateAssetType() throws CheckException {
		if(insertOperation) {
			// Clears the id on inserts so the save call treats the entity as new.
			contractContact.setIdContractContact(null);
		}
		getEjbProxy().getContractContact().checkAndInsertOrUpdateContractContact(getMarinaProxy(), contractContact);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// ContractContactManagerPresenter answers this event by returning its table to the first
		// page and searching again.
		getGlobalEventBus().post(new ContractEvents.ContractContactWriteToDBSuccessEvent().setEntity(contractContact));
	}
	
	
}
