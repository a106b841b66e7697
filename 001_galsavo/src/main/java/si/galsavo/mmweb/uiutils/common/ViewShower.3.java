package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VFormFieldProperty;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mm.entities.VOpomini;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.activity.ActivityTypeFormPresenter;
import si.galsavo.mmweb.views.activity.ActivityTypeFormViewImpl;
import si.galsavo.mmweb.views.activity.ActivityTypeManagerPresenter;
import si.galsavo.mmweb.views.activity.ActivityTypeManagerViewImpl;
import si.galsavo.mmweb.views.alarm.AlarmDataFormPresenter;
import si.galsavo.mmweb.views.alarm.AlarmDataFormViewImpl;
import si.galsavo.mmweb.views.alarm.AlarmReceiveManagerPresenter;
import si.galsavo.mmweb.views.alarm.AlarmReceiveManagerViewImpl;
import si.galsavo.mmweb.views.dock.DockManagerPresenter;
import si.galsavo.mmweb.views.dock.DockManagerViewImpl;
import si.galsavo.mmweb.views.dock.DockSearchPresenter;
import si.galsavo.mmweb.views.dock.DockSearchViewImpl;
import si.galsavo.mmweb.views.email.EmailTemplateTesterProxyPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateTesterProxyViewImpl;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyFormPresenter;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyFormViewImpl;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyManagerPresenter;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerActivityFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerActivityFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerActivityManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerActivityManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerActivityQuickOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerActivityQuickOptionsViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerCRMMainPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCRMMainViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerEmailManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerEmailManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerEmailQuickOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerEmailQuickOptionsViewImpl;
import si.galsavo.mmweb.views.membership.MembStatusFormPresenter;
import si.galsavo.mmweb.views.membership.MembStatusFormViewImpl;
import si.galsavo.mmweb.views.membership.MembStatusManagerPresenter;
import si.galsavo.mmweb.views.membership.MembStatusManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthLocationFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthLocationFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthLocationManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthLocationManagerViewImpl;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerQuickOptionsPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerQuickOptionsViewImpl;
import si.galsavo.mmweb.views.reminder.ReminderFormPresenter;
import si.galsavo.mmweb.views.reminder.ReminderFormViewImpl;
import si.galsavo.mmweb.views.reminder.ReminderManagerPresenter;
import si.galsavo.mmweb.views.reminder.ReminderManagerViewImpl;
import si.galsavo.mmweb.views.reminder.ReminderQuickOptionsPresenter;
import si.galsavo.mmweb.views.reminder.ReminderQuickOptionsViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServiceProxyPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServiceProxyViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceServiceViewImpl;
import si.galsavo.mmweb.views.service.MassServiceInputPresenter;
import si.galsavo.mmweb.views.service.MassServiceInputViewImpl;
import si.galsavo.mmweb.views.service.ServiceFormPresenter;
import si.galsavo.mmweb.views.service.ServiceFormViewImpl;
import si.galsavo.mmweb.views.snastavitve.SettingsFormPresenter;
import si.galsavo.mmweb.views.snastavitve.SettingsFormViewImpl;
import si.galsavo.mmweb.views.utils.TableColumnSortPresenter;
import si.galsavo.mmweb.views.utils.TableColumnSortViewImpl;
import si.galsavo.webcommon.uiutils.common.WindowManager;

/*
 * Methods that create a view and its presenter, then open the view in a window.
 * The fields below are the shared data and window manager used by those methods.
 */
public class ViewShower {
	private ProxyData proxyData;
	private ProxyViewData proxyViewData;
	private WindowManager windowManager;

	public void showDockManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption, boolean showResultsOnViewOpen,
			Nnpomol nnpomolFilterData) {
		EventBus localEventBus = new EventBus();
		DockManagerViewImpl dockManagerViewImpl = new DockManagerViewImpl(localEventBus, proxyViewData);
		new DockManagerPresenter(globalEventBus, localEventBus, proxyData, dockManagerViewImpl, showConfirmSelectionOption,
				showResultsOnViewOpen, nnpomolFilterData);
		windowManager.showWindow(dockManagerViewImpl);
	}

	public DockSearchViewImpl showDockSearchView(EventBus globalEventBus, boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData) {
		EventBus localEventBus = new EventBus();
		DockSearchViewImpl dockSearchViewImpl = new DockSearchViewImpl(localEventBus, proxyViewData);
		new DockSearchPresenter(globalEventBus, localEventBus, proxyData, dockSearchViewImpl, showResultsOnViewOpen, nnpomolFilterData);
		windowManager.showWindow(dockSearchViewImpl);
		return dockSearchViewImpl;
	}

	public void showBerthLocationManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption, Nnobjekt nnobjektFilterData) {
		EventBus localEventBus = new EventBus();
		BerthLocationManagerViewImpl berthLocationManagerViewImpl = new BerthLocationManagerViewImpl(localEventBus, proxyViewData);
		new BerthLocationManagerPresenter(globalEventBus, localEventBus, proxyData, berthLocationManagerViewImpl, showConfirmSelectionOption,
				nnobjektFilterData);
		windowManager.showWindow(berthLocationManagerViewImpl);
	}

	public void showBerthLocationFormView(EventBus globalEventBus, Nnobjekt nnobjekt) {
		EventBus localEventBus = new EventBus();
		BerthLocationFormViewImpl berthLocationFormViewImpl = new BerthLocationFormViewImpl(localEventBus, proxyViewData);
		new BerthLocationFormPresenter(globalEventBus, localEventBus, proxyData, berthLocationFormViewImpl, nnobjekt);
		windowManager.showWindow(berthLocationFormViewImpl);
	}

	public void showMembStatusFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		MembStatusFormViewImpl membStatusFormViewImpl = new MembStatusFormViewImpl(localEventBus, proxyViewData);
		new MembStatusFormPresenter(globalEventBus, localEventBus, proxyData, membStatusFormViewImpl);
		windowManager.showWindow(membStatusFormViewImpl);
	}
	
	public void showMembStatusFormView(EventBus globalEventBus, String sifra) {
		EventBus localEventBus = new EventBus();
		MembStatusFormViewImpl membStatusFormViewImpl = new MembStatusFormViewImpl(localEventBus, proxyViewData);
		new MembStatusFormPresenter(globalEventBus, localEventBus, proxyData, membStatusFormViewImpl, sifra);
		windowManager.showWindow(membStatusFormViewImpl);
	}

	public void showMembStatusManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption, Nnmembstatus nnmembstatusFilterData) {
		EventBus localEventBus = new EventBus();
		MembStatusManagerViewImpl membStatusManagerViewImpl = new MembStatusManagerViewImpl(localEventBus, proxyViewData);
		new MembStatusManagerPresenter(globalEventBus, localEventBus, proxyData, membStatusManagerViewImpl, showConfirmSelectionOption,
				nnmembstatusFilterData);
		windowManager.showWindow(membStatusManagerViewImpl);
	}
	
	public void showTableColumnSortView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		TableColumnSortViewImpl tableColumnSortViewImpl = new TableColumnSortViewImpl(localEventBus, proxyViewData);
		new TableColumnSortPresenter(globalEventBus, localEventBus, proxyData, tableColumnSortViewImpl);
		windowManager.showWindow(tableColumnSortViewImpl);
	}
	
	public void showMassServiceInputView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		MassServiceInputViewImpl massServiceViewImpl = new MassServiceInputViewImpl(localEventBus, proxyViewData);
		new MassServiceInputPresenter(globalEventBus, localEventBus, proxyData, massServiceViewImpl);
		windowManager.showWindow(massServiceViewImpl);
	}
	
	public void showMassServiceInputView(EventBus globalEventBus, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		MassServiceInputViewImpl massServiceViewImpl = new MassServiceInputViewImpl(localEventBus, proxyViewData);
		new MassServiceInputPresenter(globalEventBus, localEventBus, proxyData, massServiceViewImpl, idWebCall);
		windowManager.showWindow(massServiceViewImpl);
	}
	
	public void showEmailTemplateTesterProxyView(EventBus globalEventBus, EmailTemplateData emailTemplateFilterData) {
		EventBus localEventBus = new EventBus();
		EmailTemplateTesterProxyViewImpl emailTemplateTesterProxyViewImpl = new EmailTemplateTesterProxyViewImpl(localEventBus, proxyViewData);
		new EmailTemplateTesterProxyPresenter(globalEventBus, localEventBus, proxyData, emailTemplateTesterProxyViewImpl, emailTemplateFilterData);
		windowManager.showWindow(emailTemplateTesterProxyViewImpl);
	}
	
	public void showEmailTemplateTesterProxyView(EventBus globalEventBus, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		EmailTemplateTesterProxyViewImpl emailTemplateTesterProxyViewImpl = new EmailTemplateTesterProxyViewImpl(localEventBus, proxyViewData);
		new EmailTemplateTesterProxyPresenter(globalEventBus, localEventBus, proxyData, emailTemplateTesterProxyViewImpl, idWebCall);
		windowManager.showWindow(emailTemplateTesterProxyViewImpl);
	}
	
	public void showFormFieldPropertyFormView(EventBus globalEventBus, FormFieldProperty formFieldProperty) {
		EventBus localEventBus = new EventBus();
		FormFieldPropertyFormViewImpl formFieldPropertyFormViewImpl = new FormFieldPropertyFormViewImpl(localEventBus, proxyViewData);
		new FormFieldPropertyFormPresenter(globalEventBus, localEventBus, proxyData, formFieldPropertyFormViewImpl, formFieldProperty);
		windowManager.showWindow(formFieldPropertyFormViewImpl);
	}
	
	public void showFormFieldPropertyManagerView(EventBus globalEventBus, VFormFieldProperty vFormFieldPropertyFilterData) {
		EventBus localEventBus = new EventBus();
		FormFieldPropertyManagerViewImpl formFieldPropertyManagerViewImpl = new FormFieldPropertyManagerViewImpl(localEventBus, proxyViewData);
		new FormFieldPropertyManagerPresenter(globalEventBus, localEventBus, proxyData, formFieldPropertyManagerViewImpl, vFormFieldPropertyFilterData);
		windowManager.showWindow(formFieldPropertyManagerViewImpl);
	}
	
	public ServiceFormPresenter showServiceFormView(EventBus globalEventBus, MStoritve mStoritve) {
		EventBus localEventBus = new EventBus();
		ServiceFormViewImpl serviceFormViewImpl = new ServiceFormViewImpl(localEventBus, proxyViewData);
		ServiceFormPresenter serviceFormPresenter = new ServiceFormPresenter(globalEventBus, localEventBus, proxyData, serviceFormViewImpl,
				mStoritve);
		windowManager.showWindow(localEventBus, serviceFormViewImpl, mStoritve.getIdWebCall() != null, new ServiceEvents.ServiceFormViewCloseEvent());
		return serviceFormPresenter;
	}

	public void showActivityTypeFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ActivityTypeFormViewImpl activityTypeFormViewImpl = new ActivityTypeFormViewImpl(localEventBus, proxyViewData);
		new ActivityTypeFormPresenter(globalEventBus, localEventBus, proxyData, activityTypeFormViewImpl);
		windowManager.showWindow(activityTypeFormViewImpl);
	}
	
	public void showActivityTypeFormView(EventBus globalEventBus, Long idNnactivityType) {
		EventBus localEventBus = new EventBus();
		ActivityTypeFormViewImpl activityTypeFormViewImpl = new ActivityTypeFormViewImpl(localEventBus, proxyViewData);
		new ActivityTypeFormPresenter(globalEventBus, localEventBus, proxyData, activityTypeFormViewImpl, idNnactivityType);
		windowManager.showWindow(activityTypeFormViewImpl);
	}
	
	public void showActivityTypeManagerView(EventBus globalEventBus, NnactivityType filterData) {
		EventBus localEventBus = new EventBus();
		ActivityTypeManagerViewImpl activityTypeManagerViewImpl = new ActivityTypeManagerViewImpl(localEventBus, proxyViewData);
		new ActivityTypeManagerPresenter(globalEventBus, localEventBus, proxyData, activityTypeManagerViewImpl, filterData);
		windowManager.showWindow(activityTypeManagerViewImpl);
	}

	public void showOwnerActivityFormView(EventBus globalEventBus, Long idKupca, Activity activity) {
		EventBus localEventBus = new EventBus();
		OwnerActivityFormViewImpl ownerActivityFormViewImpl = new OwnerActivityFormViewImpl(localEventBus, proxyViewData);
		new OwnerActivityFormPresenter(globalEventBus, localEventBus, proxyData, ownerActivityFormViewImpl, idKupca, activity);
		windowManager.showWindow(ownerActivityFormViewImpl);
	}

	public void showOwnerActivityManagerView(EventBus globalEventBus, Class<?> callerClass, Long idWebCall, VKupciActivity kupciActivtyFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerActivityManagerViewImpl ownerActivityManagerViewImpl = new OwnerActivityManagerViewImpl(localEventBus, proxyViewData);
		new OwnerActivityManagerPresenter(globalEventBus, localEventBus, proxyData, ownerActivityManagerViewImpl, callerClass, idWebCall, kupciActivtyFilterData);
		windowManager.showWindow(ownerActivityManagerViewImpl);

	}
	
	public void showAlarmDataFormView(EventBus globalEventBus, AlarmData alarmData) {
		EventBus localEventBus = new EventBus();
		AlarmDataFormViewImpl alarmDataFormViewImpl = new AlarmDataFormViewImpl(localEventBus, proxyViewData);
		new AlarmDataFormPresenter(globalEventBus, localEventBus, proxyData, alarmDataFormViewImpl, alarmData);
		windowManager.showWindow(alarmDataFormViewImpl);
	}
	
	public void showOwnerEmailManagerView(EventBus globalEventBus, Class<?> callerClass, VKupciEmail vKupciEmailFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerEmailManagerViewImpl ownerEmailManagerViewImpl = new OwnerEmailManagerViewImpl(localEventBus, proxyViewData);
		new OwnerEmailManagerPresenter(globalEventBus, localEventBus, proxyData, ownerEmailManagerViewImpl, callerClass, vKupciEmailFilterData);
		windowManager.showWindow(ownerEmailManagerViewImpl);
	}
	
	public void showAlarmReceiveManagerView(EventBus globalEventBus, VAlarmReceive vAlarmReceiveFilterData) {
		EventBus localEventBus = new EventBus();
		AlarmReceiveManagerViewImpl alarmReceiveManagerViewImpl = new AlarmReceiveManagerViewImpl(localEventBus, proxyViewData);
		new AlarmReceiveManagerPresenter(globalEventBus, localEventBus, proxyData, alarmReceiveManagerViewImpl, vAlarmReceiveFilterData);
		windowManager.showWindow(alarmReceiveManagerViewImpl);
	}
	
	public OwnerCRMMainPresenter showOwnerCRMView(EventBus globalEventBus, Kupci kupciFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerCRMMainViewImpl ownerCRMMainViewImpl = new OwnerCRMMainViewImpl(localEventBus, proxyViewData);
		OwnerCRMMainPresenter ownerCRMMainPresenter = new OwnerCRMMainPresenter(globalEventBus, localEventBus, proxyData, ownerCRMMainViewImpl, kupciFilterData);
		windowManager.showWindow(ownerCRMMainViewImpl);
		return ownerCRMMainPresenter;
	}
	
	public void showOwnerCRMView(EventBus globalEventBus, Long idKupca, Kupci kupciFilterData, boolean webCall) {
		EventBus localEventBus = new EventBus();
		OwnerCRMMainViewImpl ownerCRMMainViewImpl = new OwnerCRMMainViewImpl(localEventBus, proxyViewData);
		new OwnerCRMMainPresenter(globalEventBus, localEventBus, proxyData, ownerCRMMainViewImpl, idKupca, kupciFilterData);
		windowManager.showWindow(localEventBus, ownerCRMMainViewImpl, webCall, new OwnerCRMEvents.OwnerCRMMainViewCloseEvent());
	}
	
	public void showVesselOwnerQuickOptionsView(EventBus globalEventBus, Long idPlovila, Long idLastnika) {
		EventBus localEventBus = new EventBus();
		VesselOwnerQuickOptionsViewImpl vesselOwnerQuickOptionsViewImpl = new VesselOwnerQuickOptionsViewImpl(localEventBus, proxyViewData);
		new VesselOwnerQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, vesselOwnerQuickOptionsViewImpl, idPlovila, idLastnika);
		windowManager.showWindow(vesselOwnerQuickOptionsViewImpl);
	}
	
	public void showReminderFormView(EventBus globalEventBus, Long idKupca) {
		EventBus localEventBus = new EventBus();
		ReminderFormViewImpl reminderFormViewImpl = new ReminderFormViewImpl(localEventBus, proxyViewData);
		new ReminderFormPresenter(globalEventBus, localEventBus, proxyData, reminderFormViewImpl, idKupca);
		windowManager.showWindow(reminderFormViewImpl);
	}
	
	public void showReminderFormView(EventBus globalEventBus, Long idOpomini, boolean update) {
		EventBus localEventBus = new EventBus();
		ReminderFormViewImpl reminderFormViewImpl = new ReminderFormViewImpl(localEventBus, proxyViewData);
		new ReminderFormPresenter(globalEventBus, localEventBus, proxyData, reminderFormViewImpl, idOpomini, update);
		windowManager.showWindow(reminderFormViewImpl);
	}
	
	public void showReminderManagerView(EventBus globalEventBus, VOpomini vOpominiFilterData) {
		EventBus localEventBus = new EventBus();
		ReminderManagerViewImpl reminderManagerViewImpl = new ReminderManagerViewImpl(localEventBus, proxyViewData);
		new ReminderManagerPresenter(globalEventBus, localEventBus, proxyData, reminderManagerViewImpl, vOpominiFilterData);
		windowManager.showWindow(reminderManagerViewImpl);
	}
	
	public void showSettingsFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		SettingsFormViewImpl settingsFormViewImpl = new SettingsFormViewImpl(localEventBus, proxyViewData);
		new SettingsFormPresenter(globalEventBus, localEventBus, proxyData, settingsFormViewImpl);
		windowManager.showWindow(settingsFormViewImpl);
	}
	
	public void showOwnerActivityQuickOptionsView(EventBus globalEventBus, Long idOwner, VKupciActivity vKupciActivity) {
		EventBus localEventBus = new EventBus();
		OwnerActivityQuickOptionsViewImpl ownerActivityQuickOptionsViewImpl = new OwnerActivityQuickOptionsViewImpl(localEventBus, proxyViewData);
		new OwnerActivityQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, ownerActivityQuickOptionsViewImpl, idOwner, vKupciActivity);
		windowManager.showWindow(ownerActivityQuickOptionsViewImpl);
	}
	
	public void showReminderQuickOptionsView(EventBus globalEventBus, Long idOwner, VOpomini vOpomini) {
		EventBus localEventBus = new EventBus();
		ReminderQuickOptionsViewImpl reminderQuickOptionsViewImpl = new ReminderQuickOptionsViewImpl(localEventBus, proxyViewData);
		new ReminderQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, reminderQuickOptionsViewImpl, idOwner, vOpomini);
		windowManager.showWindow(reminderQuickOptionsViewImpl);
	}
	
	public void showOwnerEmailQuickOptionsView(EventBus globalEventBus, Long idOwner, VKupciEmail vKupciEmail) {
		EventBus localEventBus = new EventBus();
		OwnerEmailQuickOptionsViewImpl ownerEmailQuickOptionsViewImpl = new OwnerEmailQuickOptionsViewImpl(localEventBus, proxyViewData);
		new OwnerEmailQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, ownerEmailQuickOptionsViewImpl, idOwner, vKupciEmail);
		windowManager.showWindow(ownerEmailQuickOptionsViewImpl);
	}
	
	public InvoiceServicePresenter showInvoiceServiceView(EventBus globalEventBus, Class<?> callerClass, PaymentData paymentData) {
		EventBus localEventBus = new EventBus();
		InvoiceServiceViewImpl invoiceServiceViewImpl = new InvoiceServiceViewImpl(localEventBus, proxyViewData);
		InvoiceServicePresenter invoiceServicePresenter = new InvoiceServicePresenter(globalEventBus, localEventBus, proxyData,
				invoiceServiceViewImpl, callerClass, paymentData);
		windowManager.showWindow(invoiceServiceViewImpl);
		return invoiceServicePresenter;
	}
	
	public InvoiceServiceProxyPresenter showInvoiceServiceProxyView(EventBus globalEventBus, VStoritve storitveFilterData, VStoritve newStoritveParamData) {
		EventBus localEventBus = new EventBus();
		InvoiceServiceProxyViewImpl invoiceServiceProxyViewImpl = new InvoiceServiceProxyViewImpl(localEventBus, proxyViewData);
		InvoiceServiceProxyPresenter invoiceServiceProxyPresenter = new InvoiceServiceProxyPresenter(globalEventBus, localEventBus, proxyData,
				invoiceServiceProxyViewImpl, storitveFilterData, newStoritveParamData);
		return invoiceServiceProxyPresenter;
	}
}
