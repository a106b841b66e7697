/*
 * Edits one MNnkateg record in a form window and saves it, deletes it, or closes without action.
 * The constructor treats a record with no id as an insert and loads its MNnsklopi group, which
 * decides the choice lists and which range fields are shown. Setup runs in one fixed order:
 * caption, defaults, form binding, then field rules. Button events come in on the presenter bus,
 * and a successful save or delete is announced on the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnsklopi;
import si.galsavo.mm.enums.PriceType;
import si.galsavo.mm.enums.RangeType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CodebookEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class MnnkategFormPresenter extends BasePresenter{
	
	private MnnkategFormView view;
	private MNnkateg mnnkateg;
	/**
	 * Group of the edited category, looked up by the record's sifraSklopa; the "sifraSklopa"
	 * choice list and the range field visibility are both read from it.
	 */
	private MNnsklopi mnnsklopi;
	/**
	 * Fixed once in the constructor and never changed, so caption, defaults and the insert flag on
	 * the success event all agree for the whole life of the form.
	 */
	private boolean insertOperation;

	public MnnkategFormPresenter(EventBus globalEventBus,
			EventBus presenterEventBus, ProxyData proxy,
			MnnkategFormView view, MNnkateg mnnkateg) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mnnkateg = mnnkateg;
		// A record that already has an id is edited; any record without one is inserted.
		this.insertOperation = 	mnnkateg.getIdKat() == null;
		this.mnnsklopi = getEjbProxy().getUtils().findEntity(MNnsklopi.class, mnnkateg.getSifraSklopa());
		init();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CATEGORY_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Defaults are set before view.init binds the entity, so the form shows them. The field rules
	 * come after view.init because the view builds its bound fields only there.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(mnnkateg, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * Applies only to inserts and fills only null values: a new record gets level 1 and the static
	 * price type, and values the caller already set are kept.
	 */
	private void setDefaultValues() {
		if(!insertOperation){
			return;
		}
		if(Objects.isNull(mnnkateg.getNivo())){
			mnnkateg.setNivo(1);
		}
		if(Objects.isNull(mnnkateg.getPriceType())){
			mnnkateg.setPriceType(PriceType.STATIC_PRICE.getCode());
		}
	}
	
	/**
	 * Each key must match the property ID the view's field creator builds a selector for. The
	 * "katLink" list holds the categories of the same group, sorted by "opis". The "vrsta" and
	 * "priceType" lists are localised with the current locale.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		dataSourceMap.put("range", new ListDataSource<NameValueData>(
				getEjbProxy().getKategorije().getRangeValuesForSifraSklopa(getMarinaProxy(), mnnkateg.getSifraSklopa()), NameValueData.class));
		dataSourceMap.put("sifraSklopa", new ListDataSource<MNnsklopi>(
				getEjbProxy().getKategorije().getSklopiByKategorija(mnnsklopi.getKategorija()), MNnsklopi.class));
		dataSourceMap.put("katLink", new ListDataSource<MNnkateg>(
				getEjbProxy().getSifranti().getFilteredEntriesOrdered(MNnkateg.class, "opis", "sifraSklopa", mnnkateg.getSifraSklopa()), MNnkateg.class));
		dataSourceMap.put("vrsta", new ListDataSource<NameValueData>(MNnkateg.PeriodPriceType.getAvailableTypes(getMarinaProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("priceType", new ListDataSource<NameValueData>(PriceType.getAvailableTypes(getMarinaProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setDescriptionFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("active", true);
	}
	
	/**
	 * A group whose range type is a range shows the from and to fields and hides the single
	 * "range" field; any other group shows only "range".
	 */
	private void setFieldsVisibility() {
		RangeType rangeType = RangeType.fromString(mnnsklopi.getRangeType());
		view.setRangeFieldVisible(!rangeType.isRange());
		view.setRangeFromFieldVisible(rangeType.isRange());
		view.setRangeToFieldVisible(rangeType.isRange());
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	/**
	 * Deletes the category, then the delete event carries the entity to whoever handles it on
	 * the global bus.
	 */
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		getEjbProxy().getKategorije().deleteMNnkateg(getMarinaProxy(), mnnkateg.getIdKat());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView(); 
		// The window is closed before the event is posted; in these files the manager presenter
		// handles it by clearing its selection and reloading the table.
		getGlobalEventBus().post(new CodebookEvents.MNnkategDeleteFromDBSuccessEvent().setEntity(mnnkateg));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			// Clears the id on every confirm of an insert form, so the save call always gets the
			// record as a new one.
			if (insertOperation) {
				mnnkateg.setIdKat(null);
			}
			getEjbProxy().getKategorije().checkAndInsertOrUpdateMNnkateg(
					getProxy().getMarinaProxy(), mnnkateg);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Sent only after a successful save. The insert flag tells listeners whether a row was
			// added or changed; the manager presenter reloads its table from the first page.
			getGlobalEventBus().post(new CodebookEvents.MNnkategWriteToDBSuccessEvent()
					.setEntity(mnnkateg)
					.setInsert(insertOperation));
		} catch (CheckException e) {
			// A failed check only shows its message, and the window stays open so the user can
			// correct the input and confirm again.
			view.showWarning(e.getMessage());
		}
	}

}
