/*
 * Drives the add-or-edit window for one NnpreferredSide. A null code means insert, which also
 * defaults the act flag to yes before the form is built. Confirm sends the entity to the enquiry
 * service; on success it shows a notice, closes the window and posts a success event with the
 * entity on the global bus. A CheckException keeps the window open with a warning. Only cancel and
 * confirm are handled, so this window has no delete.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EnquiryEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class PreferredSideFormPresenter extends BasePresenter {

	private PreferredSideFormView view;
	private NnpreferredSide preferredSide;
	
	private boolean insertOperation;

	public PreferredSideFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, PreferredSideFormView view, NnpreferredSide preferredSide) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.preferredSide = preferredSide;

		// Decides the mode once. It then drives the caption, the defaults, locking of the code
		// field and the save call.
		this.insertOperation = Objects.isNull(preferredSide.getCode());

		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		
		// Defaults go into the entity before view.init, so the bound form shows them.
		setDefaultValues();
		
		view.init(preferredSide, null);
		
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("PREFERRED_SIDE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		// On edit, stored values are left untouched; only a new entity gets defaults.
		if(!insertOperation) {
			return;
		}
		// Only a blank act is replaced; a value already set on the new entity is kept.
		if(StringUtils.isBlank(preferredSide.getAct())) {
			preferredSide.setAct(YesNoKey.YES.engVal());
		}
	}

	private void setRequiredFields() {
		view.setCodeFieldInputRequired();
		view.setDescriptionFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		// The code is editable only on insert.
		view.setCodeFieldEnabled(insertOperation);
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
			tryToCheckAndInsertOrUpdatePreferredSide();
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdatePreferredSide() throws CheckException {
		// If the check throws, the notice, close and event below are skipped.
		getEjbProxy().getEnquiry().checkAndInsertOrUpdateNnpreferredSide(getMarinaProxy(), preferredSide, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();

		getGlobalEventBus().post(new EnquiryEvents.PreferredSideWriteToDBSuccessEvent().setEntity(preferredSide));
	}
}
