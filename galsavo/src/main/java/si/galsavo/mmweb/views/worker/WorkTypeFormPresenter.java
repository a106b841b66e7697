/*
 * Drives the window for creating or editing one Tipservis work type. The constructor chooses
 * insert or edit mode from whether sifra is null and fills in defaults on the bean. It then has
 * the view build its form on that same bean, marks the required fields and locks sifra when
 * editing. A confirm click saves through the worker service: a CheckException keeps the window
 * open with a warning, while success notifies, closes and posts WorkTypeWriteToDBSuccessEvent.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class WorkTypeFormPresenter extends BasePresenter {

	private WorkTypeFormView view;
	private Tipservis tipservis;
	private boolean insertOperation;
	
	public WorkTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkTypeFormView view, Tipservis tipservis) {
		super(globalEventBus, presenterEventBus, proxy, view);
		
		this.view = view;
		this.tipservis = tipservis;
		// A new Tipservis() has no sifra, so it opens in insert mode; any bean with sifra set is
		// edited instead.
		this.insertOperation = Objects.isNull(tipservis.getSifra());
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults go into the bean before view.init builds the form from it, and the two calls
		// after view.init need the form fields it creates.
		setDefaultValues();
		view.init(tipservis, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("WORK_TYPE_NS") + " - ";
		if(insertOperation) {
			caption +=  getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// Only a blank active value becomes YES, so an insert bean that already carries a value
		// keeps it.
		if(StringUtils.isBlank(tipservis.getActive())) {
			tipservis.setActive(YesNoKey.YES.engVal());
		}
	}

	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setSifraFieldEnabled(insertOperation);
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
			tryToCheckAndInsertOrUpdateTipservis();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateTipservis() throws CheckException {
		// insertOperation tells the service which write to perform; if it throws CheckException
		// the notification, close and event below are all skipped.
		getEjbProxy().getWorker().checkAndInsertOrUpdateTipservis(getMarinaProxy(), tipservis, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new WorkerEvents.WorkTypeWriteToDBSuccessEvent().setEntity(tipservis));
	}
	
}
