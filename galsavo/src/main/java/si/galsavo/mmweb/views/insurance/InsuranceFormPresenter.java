/*
 * Backs the window for creating or editing one Insurance and saves it when the user confirms. The
 * constructor sets the caption, fills defaults for new entries, passes the bean and combo data to
 * the view, and then marks required fields. Button and type-manager events arriving through
 * @Subscribe handlers drive the view. After a save, an InsuranceWriteToDBSuccessEvent carrying the
 * saved bean goes to the global bus.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Insurance;
import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InsuranceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class InsuranceFormPresenter extends BasePresenter {

	private InsuranceFormView view;
	private Insurance insurance;
	/**
	 * Fixed at construction from isNewEntry(). It selects the caption, whether defaults are
	 * applied, and whether the id is cleared before saving.
	 */
	private boolean insertOperation;
	
	public InsuranceFormPresenter(EventBus globalEventBus, EventBus eventBus, 
			ProxyData proxy, InsuranceFormView view, Insurance insurance) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.insurance = insurance;
		insertOperation = insurance.isNewEntry();
		init();
	}

	/**
	 * Order matters: defaults go into the bean before view.init binds it, and required marks come
	 * after, because the view's form fields exist only once init has built them.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(insurance, getDataSourceMap());
		setRequiredFields();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("INSURANCE_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Edits keep their stored values; only new entries receive server-side defaults.
	 */
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		getEjbProxy().getInsurance().setDefaultInsuranceValues(getMarinaProxy(), insurance);
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		// The "idType" key must match the property id the view uses to build its combo box.
		dataSourceMap.put("idType", new ListDataSource<InsuranceType>(getInsuranceTypes(), InsuranceType.class));
		return dataSourceMap;
	}
	
	/**
	 * Loads the types whose "active" column holds YesNoKey.YES, ordered by description; used at
	 * start and again after a type is saved.
	 */
	private List<InsuranceType> getInsuranceTypes() {
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(InsuranceType.class, 
				"active", YesNoKey.YES.engVal(), "description");
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("idType");
	}
	
	@Subscribe
	public void handleEvent(InsuranceEvents.ShowInsuranceTypeManagerViewEvent showInsuranceTypeManagerViewEvent) {
		view.showInsuranceTypeManagerView(new InsuranceType());
	}
	
	/**
	 * A newly saved type is reloaded into the idType combo so it can be chosen right away.
	 */
	@Subscribe
	public void handleEvent(InsuranceEvents.InsuranceTypeWriteToDBSuccessEvent insuranceTypeWriteToDBSuccessEvent) {
		view.updateIdTypeFieldData(getInsuranceTypes());
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent buttonCancelClickedEvent) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent buttonConfirmClickedEvent) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * A CheckException from the save is shown as a warning and the window stays open with the
	 * user's input.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateInsurance();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * Steps after the save call run only if it does not throw, so the notification, the close and
	 * the global event happen only on success.
	 */
	private void tryToCheckAndInsertOrUpdateInsurance() throws CheckException {
		if (insertOperation) {
			// For new entries the id is cleared before saving, so the bean is saved without an id.
			insurance.setIdInsurance(null);
		}
		getEjbProxy().getInsurance().checkAndInsertOrUpdateInsurance(getMarinaProxy(), insurance);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new InsuranceEvents.InsuranceWriteToDBSuccessEvent().setEntity(insurance));
	}
}
