package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.MenuBar.MenuItem;
import si.galsavo.mmweb.events.main.AddNewCustomerSupplierEvent;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.events.main.BerthReservationEvent;
import si.galsavo.mmweb.events.main.CarParkEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.CodeTableEvent;
import si.galsavo.mmweb.events.main.ContactEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.FileDataEvents;
import si.galsavo.mmweb.events.main.FormFieldPropertyEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.MarinaEventEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.MarinaOverviewEvent;
import si.galsavo.mmweb.events.main.MenuEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.PeopleCounterEvents;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.events.main.SampleEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SettingsEvents;
import si.galsavo.mmweb.events.main.SettingsPortalEvent;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.StatisticsEvents;
import si.galsavo.mmweb.events.main.TableColumnSortEvents;
import si.galsavo.mmweb.events.main.TimerDataEvents;
import si.galsavo.mmweb.events.main.UpdateContractStatusEvent;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.WeatherEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.YachtClubEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;
import si.galsavo.mmweb.views.nnprivez.BerthIncomePresenter;
import si.galsavo.webcommon.events.login.LogoutEvent;

public class MainViewImpl extends BaseViewVerticalLayoutImpl implements MainView {
	
	private EventBus presenterEventBus;
	
	private MenuBar.Command showMarinaStateCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new MarinaOverviewEvent());
		}
	};
	
	private MenuBar.Command showPhysicalIndicatorsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new StatisticsEvents.ShowPhysicalIndicatorsViewEvent());
		}
	};
	
	private MenuBar.Command showFinancialIndicatorsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new StatisticsEvents.ShowFinancialIndicatorsViewEvent());
		}
	};
	
	private MenuBar.Command openSettingsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new SettingsEvents.ShowSettingsFormViewEvent());
		}
	};
	
	private MenuBar.Command logoutCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LogoutEvent(null));
		}
	};
	
	private MenuBar.Command berthReservationCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new BerthReservationEvent());
		}
	};
	
	private MenuBar.Command showOccupancyStatisticsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new StatisticsEvents.ShowOccupancyStatisticsViewEvent());
		}
	};
	
	private MenuBar.Command reservationsManagementCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new ReservationEvents.ShowReservationsManagementViewEvent());
		}
	};
	
	private MenuBar.Command showVesselReviewsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new VesselEvents.ShowVesselReviewManagerViewEvent());
		}
	};
	
	private MenuBar.Command showBerthReviewsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new BerthEvents.ShowBerthReviewManagerViewEvent());
		}
	};
	
	private MenuBar.Command updateContractStatusCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new UpdateContractStatusEvent());
		}
	};
	
	private MenuBar.Command openSettingsPortalCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new SettingsPortalEvent());
		}
	};
	
	private MenuBar.Command addNewCustomerSupplierCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new AddNewCustomerSupplierEvent());
		}
	};
	
	private MenuBar.Command spreadsheetCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new StatisticsEvents.ShowSpreadsheetViewEvent());
		}
	};
	
	private MenuBar.Command showApplicationFormCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new YachtClubEvents.ShowApplicationFormViewEvent());
		}
	};
	
	private MenuBar.Command stcEventsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new STCEvents.Events());
		}
	};
	
	private MenuBar.Command stcEventPlanCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new STCEvents.EventPlan());
		}
	};
	
	private MenuBar.Command queriesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new QueryEvents.ShowQueryManagerViewEvent());
		}
	};
	
	private MenuBar.Command codeTableCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new CodeTableEvent());
		}
	};
	
	private MenuBar.Command fileManagerCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new FileDataEvents.ShowFileDataManagerViewEvent());
		}
	};
	
	private MenuBar.Command timersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new TimerDataEvents.ShowTimerDataManagerViewEvent());
		}
	};
	
	private MenuBar.Command emailLogCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new EmailEvents.ShowEmailManagerViewEvent());
		}
	};
	
	private MenuBar.Command contractExtensionCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new ContractEvents.ShowContractExtensionViewEvent());
		}
	};
	
	private MenuBar.Command contactsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new ContactEvents.ShowContactManagerViewEvent());
		}
	};
	
	private MenuBar.Command ownerCommunicationCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new OwnerCRMEvents.ShowOwnerCRMMainViewEvent());
		}
	};
	
	private MenuBar.Command crmQueryCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new OwnerCRMEvents.ShowOwnerCRMManagerViewEvent());
		}
	};
	
	private MenuBar.Command sendEmailCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new EmailEvents.ShowEmailFormViewEvent());
		}
	};
	
	private MenuBar.Command tableColumnsSortCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new TableColumnSortEvents.ShowTableColumnSortViewEvent());
		}
	};
	
	private MenuBar.Command massServiceInputCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new ServiceEvents.ShowMassServiceInputViewEvent());
		}
	};
	
	private MenuBar.Command formFieldPropertyCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new FormFieldPropertyEvents.ShowFormFieldPropertyManagerViewEvent());
		}
	};
	
	private MenuBar.Command alarmsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new AlarmEvents.ShowAlarmManagerViewEvent());
		}
	};
	
	private MenuBar.Command createAlarmCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new AlarmEvents.InsertAlarmDataEvent());
		}
	};
	
	private MenuBar.Command defaultLocationCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(MarinaStatePresenter.class, true));
		}
	};
	
	private MenuBar.Command selectLocationCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(MarinaStatePresenter.class, false));
		}
	};
	
	private MenuBar.Command addNewCustomerCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new OwnerEvents.ShowOwnerViewEvent());
		}
	};
	
	private MenuBar.Command weatherCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new WeatherEvents.ShowWeatherManagerViewEvent());
		}
	};
	
	private MenuBar.Command peopleCounterCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new PeopleCounterEvents.ShowPeopleCounterManagerViewEvent());
		}
	};
	
	private MenuBar.Command marinaEventsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new MarinaEventEvents.ShowMarinaEventManagerViewEvent());
		}
	};
	
	private MenuBar.Command berthIncomeCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new BerthIncomeEvents.ShowBerthIncomeViewEvent());
		}
	};
	
	private MenuBar.Command smsLogCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new SmsEvents.ShowSmsManagerViewEvent());
		}
	};
	
	private MenuBar.Command sendSmsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new SmsEvents.ShowSmsFormViewEvent());
		}
	};
	
	private MenuBar.Command defaultLocationBerthIncomeCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(BerthIncomePresenter.class, true));
		}
	};
	
	private MenuBar.Command selectLocationBerthIncomeCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(BerthIncomePresenter.class, false));
		}
	};
	
	private MenuBar.Command userSettingsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new UserEvents.ShowUserFormViewEvent());
		}
	};
	
	private MenuBar.Command helpdeskCommand = new MenuBar.Command() { 
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new MarinaEvents.HelpdeskEvent());
		}
	};
	
	private MenuBar.Command menusCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new MenuEvents.ShowMenuManagerViewEvent());
		}
	};
	
	private MenuBar.Command workOrdersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new WorkOrderEvents.ShowWorkOrderManagerWithoutTabsViewEvent());
		}
	};
	
	private MenuBar.Command counterInventoryCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new AttachmentEvents.ShowWorkAttachmentManagerViewEvent());
		}
	};
	
	private MenuBar.Command reportsStatisticsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new ReportEvents.ShowReportManagerViewEvent(true));
		}
	};
	
	private MenuBar.Command reportsToolsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new ReportEvents.ShowReportManagerViewEvent(false));
		}
	};
	
	private MenuBar.Command finalDeparturesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new VesselEvents.ShowFinalDepartureManagerViewEvent());
		}
	};
	
	private MenuBar.Command updateSubleaseServicesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new BerthEvents.UpdateSubleaseServicesEvent());
		}
	};
	
	private MenuBar.Command createInvoicesForSubleaseCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new BerthEvents.CreateInvoicesForSubleaseEvent());
		}
	};
	
	private MenuBar.Command debtorRefundPaymentsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.DebtorRefundPaymentsEvent());
		}
	};
	
	private MenuBar.Command cranePlanningCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new AnnouncementEvents.ShowCranePlanningViewEvent());
		}
	};
	
	private MenuBar.Command calculateCRNForCustomersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new OwnerEvents.CalculateCRNForCustomersEvent());		
		}
	};
	
	private MenuBar.Command marinaMasterHelpCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new MarinaEvents.MarinaMasterHelpEvent());		
		}
	};
	
	private MenuBar.Command charterBookingCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new ReservationCharterEvents.ShowReservationCharterViewEvent());		
		}
	};
	
	private MenuBar.Command cardsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new CardEvents.ShowCardManagerViewEvent());		
		}
	};
	
	private MenuBar.Command updateAllSamplePricesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new SampleEvents.UpdatePricesOnAllSamplesEvent());		
		}
	};
	
	private MenuBar.Command exportTransactionDataCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowTransactionRecordExportFormViewEvent());		
		}
	};
	
	private MenuBar.Command exportInvoicesDataCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowInvoicesExportFormViewEvent());		
		}
	};
	
	private MenuBar.Command paymentTransactionsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new InvoiceEvents.ShowPaymentTransactionMainViewEvent());		
		}
	};
	
	private MenuBar.Command supportCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new MarinaEvents.SupportEvent());		
		}
	};
	
	private MenuBar.Command newCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new MarinaEvents.NewReleasesEvent());		
		}
	};
	
	private MenuBar.Command priceListCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new PriceListEvents.ShowPriceListManagerViewEvent());		
		}
	};
		
	private MenuBar.Command carParkCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new CarParkEvents.ShowCarParkCalcManagerViewEvent());
		}
	};
}
