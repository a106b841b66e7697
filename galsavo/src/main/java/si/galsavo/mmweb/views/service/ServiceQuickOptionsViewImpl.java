/*
 * Builds the service quick-options window as a column of eight buttons. Each button is created
 * with the presenter event bus and the event the presenter subscribes to. The constructor creates
 * every button before any setter can be called. The presenter then replaces some captions and
 * hides buttons through the interface setters. Every show method hands the presenter event bus to
 * the view shower along with its argument, so the views it opens are tied to the same bus.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import java.time.LocalDate;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class ServiceQuickOptionsViewImpl extends BaseViewWindowImpl implements ServiceQuickOptionsView {

	/**
	 * All eight buttons are assigned only in initLayout. The caption and visibility setters depend
	 * on them already existing.
	 */
	private FileButton createServiceReportButton;
	private FileButton showServiceReportsButton;
	private InfoButton showVesselInformationButton;
	private TableButton showWorkOrderButton;
	private BackButton refundServiceButton;
	private ControlButton divideServiceByAmountButton;
	private ControlButton sendQualtricsSurveyButton;
	private TableButton showServiceLogButton;
	
	public ServiceQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Must run in the constructor, because the presenter's constructor calls the setters as
		// soon as it receives this view.
		initLayout();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	private void initLayout() {
		// CREATE_REPORT is only a starting caption; the presenter replaces it with CREATE_DOCUMENT
		// or REPORT_NS depending on a setting.
		createServiceReportButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_REPORT"),
				new ServiceEvents.CreateServiceReportEvent());
		// Every button gets the same 200-point width and left-aligned icon and caption, so the
		// column lines up.
		createServiceReportButton.setWidth(200f, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(createServiceReportButton, getProxy().getStyleGenerator());
		
		showServiceReportsButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_DOCUMENTS"),
				new ServiceEvents.ShowServiceReportsEvent());
		showServiceReportsButton.setWidth(200f, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showServiceReportsButton, getProxy().getStyleGenerator());
		
		showVesselInformationButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_VESSEL_INFORMATION"),
				new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		showVesselInformationButton.setWidth(200f, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselInformationButton, getProxy().getStyleGenerator());
		
		// The presenter replaces this caption with SHOW_OFFER or SHOW_WORK_ORDER when an MDeNa
		// exists.
		showWorkOrderButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_WORK_ORDER"),
				new WorkOrderEvents.ShowWorkOrderFormViewEvent());
		showWorkOrderButton.setWidth(200f, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showWorkOrderButton, getProxy().getStyleGenerator());

		refundServiceButton = new BackButton(getPresenterEventBus(), getProxy().getTranslation("REFUND_V"),
				new ServiceEvents.RefundServiceEvent());
		refundServiceButton.setWidth(200f, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(refundServiceButton, getProxy().getStyleGenerator());

		divideServiceByAmountButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("DIVIDE_BY_AMOUNT"),
				new ServiceEvents.DivideServiceByAmountEvent());
		divideServiceByAmountButton.setWidth(200f, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(divideServiceByAmountButton, getProxy().getStyleGenerator());
		
		sendQualtricsSurveyButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("PROCESS_SURVEYS"),
				new ServiceEvents.SendSurveyEvent());
		sendQualtricsSurveyButton.setWidth(200f, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendQualtricsSurveyButton, getProxy().getStyleGenerator());
		
		// The M_STORITVE table name travels inside the event, and the presenter uses it to build
		// the act manager filter.
		showServiceLogButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LOG"), new ActEvents.ShowActManagerViewEvent("M_STORITVE"));
		showServiceLogButton.setWidth(200f, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showServiceLogButton, getProxy().getStyleGenerator());
		
		// Every button is added here, and the order of this list is the order in the layout.
		// Hidden buttons keep their place and are toggled only by setVisible.
		getLayout().addComponents(createServiceReportButton, showServiceReportsButton, showVesselInformationButton, showWorkOrderButton,
				refundServiceButton, divideServiceByAmountButton, sendQualtricsSurveyButton, showServiceLogButton);
	}

	@Override
	public void closeView() {
		// Closes this window; the presenter calls it before opening most follow-up views.
		close();
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showInfo(String message) {
		// Unlike showNotification, info and warning messages are given the presenter event bus.
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void setCreateServiceReportButtonCaption(String createServiceReportButtonCaption) {
		createServiceReportButton.setCaption(createServiceReportButtonCaption);
	}

	@Override
	public void setShowWorkOrderButtonCaption(String showWorkOrderButtonCaption) {
		showWorkOrderButton.setCaption(showWorkOrderButtonCaption);
	}

	@Override
	public void setCreateServiceReportButtonVisible(boolean visible) {
		// These setters only toggle visibility; the rules that decide it live in the presenter's
		// setFieldsVisibility.
		this.createServiceReportButton.setVisible(visible);
	}

	@Override
	public void setShowServiceReportsButtonVisible(boolean visible) {
		this.showServiceReportsButton.setVisible(visible);
	}

	@Override
	public void setShowVesselInformationButtonVisible(boolean visible) {
		this.showVesselInformationButton.setVisible(visible);
	}

	@Override
	public void setShowWorkOrderButtonVisible(boolean visible) {
		this.showWorkOrderButton.setVisible(visible);
	}

	@Override
	public void setRefundServiceButtonVisible(boolean visible) {
		this.refundServiceButton.setVisible(visible);
	}

	@Override
	public void setDivideServiceByAmountButtonVisible(boolean visible) {
		this.divideServiceByAmountButton.setVisible(visible);
	}
	
	@Override
	public void setSendQualtricsSurveyButtonVisible(boolean visible) {
		this.sendQualtricsSurveyButton.setVisible(visible);
	}

	@Override
	public void setShowServiceLogButtonVisible(boolean visible) {
		this.showServiceLogButton.setVisible(visible);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		// Each show method passes the presenter event bus on to the view shower, together with its
		// argument.
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
	
	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		getProxy().getViewShower().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showSimpleDateInsertView(String id, String viewCaption, String fieldCaption, LocalDate currentDate) {
		// fieldCaption is the value the interface names dateCaption; the caption is passed through
		// unchanged.
		getProxy().getViewShower().showSimpleDateInsertFormView(getPresenterEventBus(), id, viewCaption, fieldCaption, currentDate);
	}

	@Override
	public void showServiceDivideFormView(MStoritve service) {
		// The parameter is the MStoritve the presenter has just loaded by id.
		getProxy().getViewShower().showServiceDivideFormView(getPresenterEventBus(), service);
	}

	@Override
	public void showActManagerView(VAct actFilterData) {
		// actFilterData is the VAct the presenter builds from the table name and the service id.
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}

	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}

}
