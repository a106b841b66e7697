/*
 * Drives the mobile communication menu. At construction it sets the translated caption and shows
 * only the menu options the current user's rights allow. After that, each @Subscribe handler
 * reacts to an event posted by a menu button: it builds a fresh filter or data object, and for
 * some options pre-fills it from the user or the event. It then asks the view to open the matching
 * target view. The view must be fully built before this constructor runs, because the visibility
 * setters are called on it straight away.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Set;

import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class CommunicationMenuPresenter extends BasePresenter{

	private CommunicationMenuView view;

	public CommunicationMenuPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CommunicationMenuView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("COMMUNICATION_NS"));
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		// The user's rights are fetched once and reused for all five checks, so there is a single
		// rights lookup per menu build.
		Set<String> rightsSetForUser = getEjbProxy().getRights().getAllRightsForUserInSet(getProxy().getNuser());
		view.setCrmOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.CRM_VIEW, rightsSetForUser));
		view.setAlarmOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.ALARM_RECEIVE_MANAGER_VIEW, rightsSetForUser));
		view.setCreateAlarmOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.ALARM_DATA_FORM_VIEW, rightsSetForUser));
		// Both email options are checked against EMAIL_MANAGER_VIEW, so the received and sent
		// entries are always shown or hidden together.
		view.setReceivedEmailsOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.EMAIL_MANAGER_VIEW, rightsSetForUser));
		view.setSentEmailsOptionVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.EMAIL_MANAGER_VIEW, rightsSetForUser));
	}

	// **************************** EVENTS **************************** //
	
	@Subscribe
	public void handleEvent(OwnerCRMEvents.ShowOwnerCRMMainViewEvent event) {
		// An empty Kupci is passed as the starting filter data for the CRM view.
		view.showOwnerCRMView(new Kupci());
	}
	
	@Subscribe
	public void handleEvent(AlarmEvents.ShowAlarmManagerViewEvent event) {
		VAlarmReceive alarmReceive = new VAlarmReceive();
		// The alarm filter is preset to the current user, so the manager view opens scoped to that
		// user.
		alarmReceive.setUserRecieve(getProxy().getUser());
		view.showAlarmReceiveManagerView(alarmReceive);
	}
	
	@Subscribe
	public void handleEvent(AlarmEvents.InsertAlarmDataEvent event) {
		view.showAlarmDataFormView(new AlarmData());
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.ShowEmailManagerViewEvent event) {
		VEmail emailFilterData = new VEmail();
		// The status group comes from the button's event. For example, the "received" button's
		// event carries RECEIVED, and its code becomes the filter's status group. A null group
		// would throw here.
		emailFilterData.setStatusGroup(event.getEmailStatusGroup().getCode());
		view.showEmailManagerView(emailFilterData);
	}
}
