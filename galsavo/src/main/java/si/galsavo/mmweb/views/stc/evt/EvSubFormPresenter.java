/*
 * Presenter behind an event subtype form. It fills the view with the ScEvSub and its lookup lists,
 * then reacts to view events. Confirm checks and saves the bean, and delete asks a yes/no question
 * and deletes on yes. The payer is picked through an owner search window or removed, and a service
 * change reloads prices and rebinds the form. Saves and deletes both close the window and post the
 * same write-success event with the bean on the global bus.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScEvPriceType;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mm.entities.ScVisibilityType;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.RemoveObjectSelectionEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.search.SearchInOtherTableEvent;

public class EvSubFormPresenter extends BasePresenter {
	
	/**
	 * Sender ID of the delete question, so the dialog handler acts only on answers to it.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	
	private EvSubFormView view;
	private ScEvSub evSub;
	
	public EvSubFormPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, EvSubFormView view,
			ScEvSub evSub) {
		super(eventBus, viewEventBus, proxy, view);
		this.evSub = evSub;
		this.view = view;
		view.setViewCaption(proxy.getTranslation("STC_EVENT_SUBTYPE_NAME"));
		view.init(evSub, getDataSourceMap());
		// Runs after init so the payer name field exists before it is disabled.
		setFieldsEnabledOrDisabled();
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		// A new map on every call, so each call reloads all five lists; app forms are fetched with
		// an empty ScAppForm as filter.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		
		ListDataSource<ScEvType> etListDataSource = new ListDataSource<ScEvType>(getProxy().getEjbProxy().getSTCEvent().getAllEvTypes(), ScEvType.class);
		dataSourceMap.put("scEvType", etListDataSource);
		
		ListDataSource<ScAppForm> appFormListDataSource = new ListDataSource<ScAppForm>(getProxy().getEjbProxy().getSTCEnroll().getAllAppForms(getProxy().getMarinaProxy(), new ScAppForm()), ScAppForm.class);
		dataSourceMap.put("scAppForm", appFormListDataSource);
		
		ListDataSource<MNnstomar> stoListDataSource = new ListDataSource<>(getEjbProxy().getSifranti().getAllMNnstomarByFilter(getEjbProxy().getSettings().getStcServiceFilter(true), "opis", true), MNnstomar.class);
		dataSourceMap.put("service", stoListDataSource);
		
		ListDataSource<ScEvPriceType> priceTypeDataSource = new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(ScEvPriceType.class), ScEvPriceType.class);
		dataSourceMap.put("scPricetype", priceTypeDataSource);
		
		ListDataSource<ScVisibilityType> visibilityTypeDataSource = new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(ScVisibilityType.class), ScVisibilityType.class);
		dataSourceMap.put("scVisibilitytype", visibilityTypeDataSource);
		
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The payer name only changes through setPayer, so the field is kept disabled; refreshForm
		// applies this again after rebinding.
		view.setPayerNameTextFieldEnabled(false);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleConfirmEvent(ButtonConfirmClickedEvent event) {
		handleConfirmClick();
	}
	
	private void handleConfirmClick() {
		try {
			// The check runs first, and if it throws nothing is saved. Any exception from the
			// check or the save shows its message and leaves the window open with no event posted.
			getProxy().getEjbProxy().getSTCEvent().doCheckEvSub(getProxy().getMarinaProxy(), evSub);
			getProxy().getEjbProxy().getSTCEvent().saveEvSub(getProxy().getMarinaProxy(), evSub);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new STCEvents.EvSubTypeWriteToDBSuccessEvent().setValue(evSub));
		} catch (Exception e) {
			view.showError(e.getMessage());
			return;
		}
	}
	
	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_EVSUB_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only a YES to the delete question, compared after trimming, deletes; NO and dialogs with
		// other sender IDs are ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION) && event.getDialogButtonType() == DialogButtonType.YES) {
			handleDeleteClick();
		}
	}
	
	private void handleDeleteClick() {
		try {
			getProxy().getEjbProxy().getSTCEvent().deleteEvSub(getProxy().getMarinaProxy(), evSub);
		} catch (Exception e) {
			view.showError(e.getMessage());
			return;
		}
		// Reached only when the delete succeeded; it posts the same event as a save, so listeners
		// react to both alike.
		view.closeView();
		getGlobalEventBus().post(new STCEvents.EvSubTypeWriteToDBSuccessEvent().setValue(evSub));
	}
	
	@Subscribe
	public void handleEvent(SearchInOtherTableEvent event) {
		// Only the payer lookup opens the owner search, with an empty VKupci filter and
		// returnSelection true.
		if (StringUtils.areTrimmedStrEql(event.getSourcePropertyID(), "payer")) {
			view.showOwnerSearchExtendedManagerView(new VKupci(), true);
		}
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Handles clicks on VKupci rows, such as those from the owner search; other tables and
		// empty clicks are ignored.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupci.class)){
			doActionOnOwnerSelection((VKupci) event.getSelectedBean());
		}
	}
	
	private void doActionOnOwnerSelection(VKupci vKupci) {
		// The VKupci row's id is used to load the ScKupci entity that becomes the payer, and then
		// the search window closes.
		setPayer(getEjbProxy().getUtils().findEntity(ScKupci.class, vKupci.getId()));
		view.closeOwnerSearchExtendedManagerView();
	}
	
	private void setPayer(ScKupci kupec) {
		evSub.setPayer(kupec);
		// The name field is refreshed from the bean because it is disabled and never typed into;
		// passing null, as the 'payer' removal does, clears the payer.
		view.setPayerNameValue(evSub.getPayerName());
	}
	
	@Subscribe
	public void handleEvent(RemoveObjectSelectionEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getId(), "payer")) {
			setPayer(null);
		}
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "service")) {
			// Prices are reloaded into the bean first, then the form is rebound so the new values
			// show.
			doActionOnServiceChange();
			refreshForm();
		}
	}
	
	private void doActionOnServiceChange() {
		// Member and non-member prices are looked up separately, and each is set only when found.
		// Example: a member price of 20 and no non-member price sets priceMember to 20 and leaves
		// price at its earlier value.
		BigDecimal priceMember = getEjbProxy().getSTCEvent().getMemberPriceFromPriceList(getMarinaProxy(), evSub.getService());
		if(priceMember != null) {
			evSub.setPriceMember(priceMember);
		}
		BigDecimal price = getEjbProxy().getSTCEvent().getNonMemberPriceFromPriceList(getMarinaProxy(), evSub.getService());
		if(price != null) {
			evSub.setPrice(price);
		}
	}
	
	private void refreshForm() {
		// Rebinding points the form at evSub again; the payer field rule is applied afterwards.
		view.setFormDataSource(evSub);
		setFieldsEnabledOrDisabled();
	}
	
}
