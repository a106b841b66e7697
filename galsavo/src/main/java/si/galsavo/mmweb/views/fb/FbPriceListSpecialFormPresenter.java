/*
 * Drives the special pricing form for one FbPriceListSpecial entity. The constructor loads the
 * stored days CSV into a DaysInWeekBooleanData, then init sets the caption, fills defaults on
 * insert, derives useOnlyOnSpecificDays, builds the view and marks required fields. The entity is
 * prepared before view.init because the view binds it as it is at that moment. Presenter-bus
 * events then show or hide the days selector when the flag changes and close the window on cancel.
 * On confirm the presenter writes the chosen days back, checks and saves through the EJB layer,
 * and posts the saved entity on the global bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.DaysInWeekBooleanData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.RoundType;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FbPriceListSpecial;
import si.galsavo.mm.enums.RateType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class FbPriceListSpecialFormPresenter extends BasePresenter {

	private FbPriceListSpecialFormView view;
	private FbPriceListSpecial fbPriceListSpecial;
	private DaysInWeekBooleanData daysInWeekData;
	private boolean insertOperation;
	
	/**
	 * Stays false during the constructor, so field-change events raised while init builds the view
	 * are ignored; set true only after init returns.
	 */
	private boolean viewInitialized;
	
	public FbPriceListSpecialFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FbPriceListSpecialFormView view, FbPriceListSpecial fbPriceListSpecial) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbPriceListSpecial = fbPriceListSpecial;
		this.daysInWeekData = new DaysInWeekBooleanData();
		daysInWeekData.setStateFromCsvTimeConstantList(fbPriceListSpecial.getDays());
		// Chooses between insert and edit, which decides both the caption and whether defaults are
		// applied.
		this.insertOperation = fbPriceListSpecial.isNewEntry();
		init();
		this.viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// Runs before view.init so the flag field starts true when the entity already has a
		// non-blank days string, and false when it is null or blank.
		setCalculatedValues();
		view.init(fbPriceListSpecial, getDataSourceMap());
		// Must follow view.init, because the days selector goes into a layout that init creates.
		addOrReplaceComponents();
		setRequiredFields();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// The caption is the translated SPECIAL_PRICING text, a dash, then INSERT_V for a new
		// entry or EDIT_V for an existing one.
		String caption = getProxy().getTranslation("SPECIAL_PRICING") + " - ";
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
		getEjbProxy().getFbPriceList().setDefaultFbPriceListSpecialValues(getMarinaProxy(), fbPriceListSpecial);
	}
	
	private void setCalculatedValues() {
		fbPriceListSpecial.setUseOnlyOnSpecificDays(StringUtils.isNotBlank(fbPriceListSpecial.getDays()));
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The keys match the property ids of the rate and rounding fields, so the field creator
		// can attach these lists as their choices.
		dataSourceMap.put("rate", new ListDataSource<NameValueData>(RateType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("rounding", new ListDataSource<NameValueData>(RoundType.getAvailableTypes(), NameValueData.class));
		return dataSourceMap;
	}
	
	private void addOrReplaceComponents() {
		view.addDaysInWeekSelectComponent(daysInWeekData);
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("name");
		view.setFieldInputRequiredById("dateFrom");
		view.setFieldInputRequiredById("rate");
		view.setFieldInputRequiredById("percentage");
		view.setFieldInputRequiredById("rounding");
	}
	
	private void setFieldsVisibility() {
		view.setDaysInWeekSelectLayoutVisible(Utils.getPrimitiveFromBoolean(fbPriceListSpecial.getUseOnlyOnSpecificDays()));
	}
	
    @Subscribe
    public void handleEvent(FormFieldValueChangedEvent event) {
    	if(!viewInitialized) {
    		return;
    	}
    	// Only a change to useOnlyOnSpecificDays reacts; the ids are compared after trimming.
    	if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "useOnlyOnSpecificDays")) {
    		doActionOnUseOnlyOnSpecificDaysFieldValueChange();
    	}
    }
    
    private void doActionOnUseOnlyOnSpecificDaysFieldValueChange() {
    	setFieldsVisibility();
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
			// Days are written before the check so the check and the save see the current selector
			// state; when the flag is off, days are set to null and an earlier selection is not
			// stored.
			setCalculatedValuesBeforeConfirmation();
			tryToCheckAndInsertOrUpdateFbPriceListSpecial();
		} catch (CheckException e) {
			// A failed check only shows the message as a warning, and the window stays open so the
			// user can correct the input.
			view.showWarning(e.getMessage());
		}
	}
	
	private void setCalculatedValuesBeforeConfirmation() {
		if(Utils.getPrimitiveFromBoolean(fbPriceListSpecial.getUseOnlyOnSpecificDays())) {
			fbPriceListSpecial.setDays(daysInWeekData.getCsvTimeConstantListFromCurrentState());	
		} else {
			fbPriceListSpecial.setDays(null);
		}
	}
	
	private void tryToCheckAndInsertOrUpdateFbPriceListSpecial() throws CheckException {
		// If the check throws, the notification, the close and the success event below are all
		// skipped.
		getEjbProxy().getFbPriceList().checkAndInsertOrUpdateFbPriceListSpecial(getMarinaProxy(), fbPriceListSpecial);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Listeners on the global bus, such as a list that needs refreshing, receive the saved
		// entity.
		getGlobalEventBus().post(new FbEvents.FbPriceListSpecialWriteToDBSuccessEvent().setEntity(fbPriceListSpecial));
	}
}
