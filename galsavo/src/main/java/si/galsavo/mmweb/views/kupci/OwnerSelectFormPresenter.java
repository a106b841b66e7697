/*
 * Drives a form for choosing one owner. The chosen owner's full name is shown in a required field
 * that the user cannot edit. Picking from the owner search view changes the choice. On confirm,
 * OwnerSelectFormPresenter closes the view and posts OwnerSelectSuccessEvent with the chosen id on
 * the global bus. ownerIdTo holds the choice. currentOwnerId records which request opened the
 * search, and a selection updates ownerIdTo only when that value matches OWNER_TO_ID.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerSelectFormPresenter extends BasePresenter {
	
	/**
	 * The id a ShowOwnerSearchViewEvent must carry for a later table selection to replace
	 * ownerIdTo.
	 */
	public static final String OWNER_TO_ID = "OWNER_TO_ID";
	
	private OwnerSelectFormView view;
	
	private Long ownerIdTo;
	/**
	 * Null until the first ShowOwnerSearchViewEvent; while it does not match OWNER_TO_ID,
	 * selections still close the search but leave ownerIdTo as it is.
	 */
	private String currentOwnerId;
	private String caption;
	
	public OwnerSelectFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, OwnerSelectFormView view, Long ownerIdTo, String caption) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.ownerIdTo = ownerIdTo;
		this.caption = caption;
		init();
	}
	
	private void init() {
		view.setViewCaption(caption);
		// The form starts on an empty Kupci with no data source map.
		view.init(new Kupci(), null);
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}

	private void setCalculatedValues() {
		// When no entity is found, the name field is set to null rather than keeping an older
		// name.
		Kupci ownerTo = getEjbProxy().getUtils().findEntity(Kupci.class, ownerIdTo);
		view.setOwnerToFullNameFieldValue(Objects.nonNull(ownerTo) ? 
				CommonUtils.getOwnerFromNameAndSurname(ownerTo.getIme(), ownerTo.getPriimek()) : null);
	}
	
	private void setRequiredFields() {
		view.setOwnerToFullNameFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setOwnerToFullNameFieldEnabled(false);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerSearchViewEvent event) {
		currentOwnerId = event.getId();
		view.showOwnerSearchView(new Kupci());
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// getClass().isAssignableFrom(Kupci.class) holds only when the bean's runtime class is
		// Kupci or one of its supertypes, so beans from other tables are ignored.
		if(Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(Kupci.class)) {
			Kupci owner = (Kupci) event.getSelectedBean();
			doActionOnOwnerSelect(owner.getId());
		}
	}

	private void doActionOnOwnerSelect(Long id) {
		// The search view closes on every selection, and the name field is refreshed afterwards
		// whether or not the id changed.
		view.closeOwnerSearchView();
		if(StringUtils.areTrimmedUpperStrEql(currentOwnerId, OWNER_TO_ID)) {
			ownerIdTo = new Long(id);
		}
		setCalculatedValues();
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
		// Confirm is refused with a translated error while no owner is chosen, and the view stays
		// open.
		if(Objects.isNull(ownerIdTo)) {
			view.showError(getMarinaProxy().getTranslation("PLEASE_SELECT_OWNER"));
		} else {
			// The view is closed before the success event is posted with the chosen id.
			view.closeView();
			getGlobalEventBus().post(new OwnerEvents.OwnerSelectSuccessEvent(ownerIdTo));
		}
	}
	
}
