/*
 * Runs the insert-or-edit form for one Npriklj code. A blank sifra at construction marks an
 * insert, which changes the caption, defaults act to yes and keeps sifra editable. The form
 * receives three lookup lists. The storitev and idServiceGroupTemplate fields lock each other, and
 * this is re-evaluated on each change to either. Confirm hands the entity and the insert flag to a
 * combined check-and-save call: success notifies, closes and posts a write-success event globally,
 * while a CheckException shows a warning and keeps the form open.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mm.entities.Sifrant;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class AttachmentCodeFormPresenter extends BasePresenter {
	
	private AttachmentCodeFormView view;
	private Npriklj npriklj;
	/**
	 * Fixed at construction. Typing a sifra into a new entry's form does not turn the save into an
	 * update.
	 */
	private boolean insertOperation;
	/**
	 * Set only after init returns, so handleEvent ignores any field-change events raised while the
	 * view builds its fields.
	 */
	private boolean viewInitialized;
	
	public AttachmentCodeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, AttachmentCodeFormView view, Npriklj npriklj) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.npriklj = npriklj;
		// Decided before init because the caption, the defaults and the sifra field's enabled
		// state all depend on it.
		this.insertOperation = StringUtils.isBlank(npriklj.getSifra());
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are applied before view.init, so a new entry's act field already shows yes when
		// the form is built.
		setDefaultValues();
		view.init(npriklj, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private String getViewCaption() {
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("ATTACHMENT_METER"))).append(" - ").toString();
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// When editing, the stored act value is kept as it is, even if blank.
		if(!insertOperation) {
			return;
		}
		if(StringUtils.isBlank(npriklj.getAct())) {
			npriklj.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Each key must match the property ID of a field created by the view. The storitev list
		// holds MNnstomar rows whose akt is yes, ordered by opis.
		dataSourceMap.put("nprikljType", 
				new ListDataSource<>(getEjbProxy().getSifranti().getAllSifrantByStringtableAndIdString("NPRIKLJ", "NPRIKLJ_TYPE"), Sifrant.class));
		dataSourceMap.put("storitev", 
				new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(MNnstomar.class, "akt", YesNoKey.YES.engVal(), "opis", true), MNnstomar.class));
		dataSourceMap.put("idServiceGroupTemplate", 
				new ListDataSource<>(getEjbProxy().getServiceTemplate().getAllActiveServiceGroupTemplates(getMarinaProxy()), ServiceGroupTemplate.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("sifra");
		view.setFieldInputRequiredById("opis");
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("sifra", insertOperation);
		// A service and a service group template are mutually exclusive
		view.setFieldEnabledById("storitev", Objects.isNull(npriklj.getIdServiceGroupTemplate()));
		view.setFieldEnabledById("idServiceGroupTemplate", StringUtils.isBlank(npriklj.getStoritev()));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Only changes to the two mutually exclusive fields re-run the enablement rules; changes
		// to any other field are ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "storitev")) {
			setFieldsEnabledOrDisabled();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idServiceGroupTemplate")) {
			setFieldsEnabledOrDisabled();
		}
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
			tryToCheckAndinsertOrUpdateNpriklj();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndinsertOrUpdateNpriklj() throws CheckException {
		// The insert flag tells the service whether to insert or update. A CheckException is
		// thrown before the notification, so a failed check leaves the window open.
		getEjbProxy().getAttachments().checkAndInsertOrUpdateAttachmentCode(getMarinaProxy(), npriklj, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new AttachmentEvents.AttachmentCodeWriteToDBSuccessEvent().setEntity(npriklj));	
	}

}
