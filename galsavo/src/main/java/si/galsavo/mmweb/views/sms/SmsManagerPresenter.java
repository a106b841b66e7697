/*
 * Extends the SMS search with management actions. It enables the insert button, opens the SMS form
 * for a new SMS or for the row just selected, refreshes the table after a successful save, and
 * offers context menu, shortcut and row quick-option views. The selected row is kept in
 * selectedSms and cleared when the selection is empty or of another class.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;

import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SmsManagerPresenter extends SmsSearchPresenter {

	private SmsManagerView view;
	private VSms selectedSms;
	
	public SmsManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SmsManagerView view, Class<?> callerPresenterClassName, VSms smsFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, callerPresenterClassName, smsFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled(){
		view.setInsertSmsButtonEnabled(true);
	}
	
	@Subscribe
	public void handleEvent(final ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(final ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut()
				.createUserShortcutWithParametersForMarinaView(getMarinaProxy(),
						MarinaViewType.SMS_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(final SmsEvents.InsertSmsEvent event){
		// A new form gets the filter's owner id as a one-element list, or no list when the filter
		// has none.
		view.showSmsFormView(new Sms(), getSmsFilterData().getKupciId() == null ? null : Arrays.asList(getSmsFilterData().getKupciId()));
	}
	
	private void showSmsFormViewFromSelectedObject() {
		// The full Sms entity is reloaded by the row's id and opened with no owner list. Its
		// non-null id puts the form in edit mode.
		Sms sms = getEjbProxy().getUtils().findEntity(Sms.class, selectedSms.getId());
		view.showSmsFormView(sms, null);
	}
	
	@Subscribe
	public void handleEvent(final SmsEvents.SmsWriteToDBSuccessEvent event){
		getSmsTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(final TableSelectionChangedEvent event){
		// isAssignableFrom accepts a target class of VSms or any supertype of it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VSms.class)){
			selectedSms = (VSms) event.getSelectedBean();
		}else{
			selectedSms = null;
		}
		
		setFieldsEnabledOrDisabled();
		// Selecting a row opens its form at once, while a cleared selection only resets
		// selectedSms.
		if(selectedSms != null){
			showSmsFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(final TableRightClickEvent event){
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VSms.class)){
			doActionOnSmsRightClick((VSms) event.getSelectedBean());
		}
	}
	
	private void doActionOnSmsRightClick(VSms sms){
		view.showSmsQuickOptionsView(sms);
	}

	public SmsSearchView getSmsSearchView() {
		return view;
	}

}
