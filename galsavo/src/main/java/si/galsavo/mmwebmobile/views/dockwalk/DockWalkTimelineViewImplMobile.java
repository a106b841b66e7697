/*
 * Mobile dock-walk timeline view that loads the scheduler styling at construction, hosts a
 * JavaScript timeline component, and forwards every presenter request to collaborators reached
 * through the proxy. The constructor injects a theme stylesheet and font overrides into the
 * current page. The presenter then calls init once to place the timeline in a full-size custom
 * layout and start it. After that, warnings and errors go to the proxy's window manager, raw
 * request JSON goes through the proxy's mobile component, and each show…View call passes its
 * arguments plus this view's presenter event bus to the proxy's mobile view shower. No fields are
 * declared here, so all state lives in the base class or the proxy.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.Notification;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.DockwalkData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmwebmobile.views.base.BaseViewCssLayoutImplMobile;

/**
 * Implements the presenter-facing view interface, so the presenter drives this screen only through
 * these methods and never touches the Vaadin components directly.
 */
public class DockWalkTimelineViewImplMobile extends BaseViewCssLayoutImplMobile implements DockWalkTimelineView {

	/**
	 * The base class receives the event bus and proxy first, so getProxy and getPresenterEventBus
	 * are usable by the time initView runs and by every later call.
	 */
	public DockWalkTimelineViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		initView();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Writes to Page.getCurrent(), so it must run while a Vaadin page is bound to the current
	 * request thread. The two inline rules are added after the theme file, so for selectors of
	 * equal specificity they take precedence over it.
	 */
	private void initView() {
		ThemeResource resource = new ThemeResource("timeline/dhtmlxscheduler_terrace.css");
		Page.getCurrent().getStyles().add(resource);
		Page.getCurrent().getStyles().add(".dhx_cal_container { font-size: 14pt; }");
		Page.getCurrent().getStyles().add(".dhx_cal_event .dhx_body, .dhx_cal_event_line { font-size: 14pt; font-family: Arial,sans-serif; font-weight: bold; padding-top: 5px; } ");
	}
	
	/**
	 * Each call builds and adds a new layout, so it is meant to be called once per view instance.
	 */
	@Override
	public void init(TimelineComponentJS timelineComponentJS) {
		initLayout(timelineComponentJS);
	}

	/**
	 * The timeline is attached to the custom layout, and that layout to this view, before
	 * initTimeline is called, so the component is already in the view's component tree when it
	 * starts.
	 */
	private void initLayout(TimelineComponentJS timelineComponentJS) {
		CustomLayout customLayout = new CustomLayout("timeline_hidden_nav");
		customLayout.setSizeFull();
		customLayout.addComponent(timelineComponentJS);
		addComponent(customLayout);
		timelineComponentJS.initTimeline();
	}


	/**
	 * Warnings and errors go through the proxy's window manager together with the presenter bus,
	 * unlike showNotification, which needs no proxy.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String message) {
		// A tray notification is shown without blocking the user, which suits short confirmations.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	/**
	 * The mobile component belongs to the proxy rather than to this view. Its event bus is
	 * therefore reset to this presenter's bus before every send, and the JSON is placed in the
	 * shared state before sendRequest is called.
	 */
	@Override
	public void sendMobileRequestData(String requestData) {
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		getProxy().getMobileComponentJS().getState().setRequestDataJson(requestData);
		getProxy().getMobileComponentJS().sendRequest();
	}
	
	@Override
	public void showDockWalkBerthClickOptionsView(DockwalkData dockwalkData, Nnprivez berth, boolean showBerthOptions, boolean showVesselOptions, boolean loadDataFromMemory) {
		// The three flags are passed through unchanged, so the shower alone decides which berth
		// and vessel options appear and whether data is reused.
		getProxy().getViewShowerMobile().showDockWalkBerthClickOptionsView(getPresenterEventBus(), dockwalkData, berth, showBerthOptions, showVesselOptions, loadDataFromMemory);
	}

	@Override
	public void showDockWalkVesselClickOptionsView(Rezervac rezervac, boolean showMovementOperations) {
		getProxy().getViewShowerMobile().showDockWalkVesselClickOptionsView(getPresenterEventBus(), rezervac, showMovementOperations);
	}

	@Override
	public void showBerthReviewFormView(PreglediPrivez preglediPrivez) {
		getProxy().getViewShowerMobile().showBerthReviewFormView(getPresenterEventBus(), preglediPrivez);
	}

	@Override
	public void showBerthNoteFormView(Privezibelezke priveziBelezke) {
		getProxy().getViewShowerMobile().showBerthNoteFormView(getPresenterEventBus(), priveziBelezke);
	}

	@Override
	public void showBerthInfoView(Long idPrivez) {
		getProxy().getViewShowerMobile().showBerthInfoView(getPresenterEventBus(), idPrivez);
	}

	@Override
	public void showVesselContractReturnProxyView(Long idPrivez) {
		getProxy().getViewShowerMobile().showVesselContractReturnProxyView(getPresenterEventBus(), idPrivez);
	}

	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila) {
		// The shower's wider overload is filled with null and false for every argument this
		// interface does not expose. Only the caller class, the berth ids, the owner id and the
		// vessel id come from the presenter.
		getProxy().getViewShowerMobile().showVesselReceiveProxyView(getPresenterEventBus(), callerClass, null, null, selectedIdPrivezList, idLastnika, idPlovila, null, null, false, false);
	}

	@Override
	public void showVesselReviewFormView(Pregledi pregledi) {
		getProxy().getViewShowerMobile().showVesselReviewFormView(getPresenterEventBus(), pregledi);
	}

	@Override
	public void showVesselNoteFormView(Plovilabelezke plovilaBelezke) {
		getProxy().getViewShowerMobile().showVesselNoteFormView(getPresenterEventBus(), plovilaBelezke);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showVesselMoveProxyView(Long idPlovila, List<Long> selectedIdPrivezList) {
		getProxy().getViewShowerMobile().showVesselMoveProxyView(getPresenterEventBus(), idPlovila, selectedIdPrivezList);
	}

	@Override
	public void showVesselTemporaryExitView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselTemporaryExitView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showVesselFinalDepartureView(PlovilaMovementData departureParam) {
		getProxy().getViewShowerMobile().showVesselFinalDepartureView(getPresenterEventBus(), departureParam);
	}
	
	@Override
	public void showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		getProxy().getViewShowerMobile().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}

	@Override
	public void showVesselFilesSimpleFormProxyView(DatotekePlovil datotekePlovil, FileSourceType fileSource, boolean saveValuesAfterFileUpload) {
		// The interface calls this the simple form, but it maps onto the shower's
		// showVesselFilesFormProxyView with the same arguments.
		getProxy().getViewShowerMobile().showVesselFilesFormProxyView(getPresenterEventBus(), datotekePlovil, fileSource, saveValuesAfterFileUpload);
	}

	@Override
	public void showReservationManagerView(Class<?> callerClass, VRezervac rezervacFilterData) {
		getProxy().getViewShowerMobile().showReservationManagerView(getPresenterEventBus(), callerClass, rezervacFilterData);
	}

	/**
	 * This overload identifies the arrival by reservation id instead of owner and vessel ids. It
	 * reaches a different, shorter shower overload and passes both immediate flags through.
	 */
	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList, Long idRezervac,
			boolean immediateReceive, boolean immediateDeparture) {
		getProxy().getViewShowerMobile().showVesselReceiveProxyView(getPresenterEventBus(), callerClass, selectedIdPrivezList, idRezervac, immediateReceive, immediateDeparture);
	}

	@Override
	public void showOwnerCreditCardManagerView(VKupciCreditCard kupciCreditCardFilterData, KupciCreditCard kupciCreditCardFormData) {
		getProxy().getViewShowerMobile().showOwnerCreditCardManagerView(getPresenterEventBus(), kupciCreditCardFilterData, kupciCreditCardFormData);
	}

	@Override
	public void showCardManagerView(VNcard cardFilterData) {
		// The shower's second argument is always null from this view, so only the filter data
		// varies.
		getProxy().getViewShowerMobile().showCardManagerView(getPresenterEventBus(), cardFilterData, null);
	}

	@Override
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		// The trailing false is fixed here, so every questionnaire form opened from the dock walk
		// uses the same mode.
		getProxy().getViewShowerMobile().showQuestionnaireAnswerFormView(getPresenterEventBus(), questionnaireAnswerMaster, false);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShowerMobile().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

	@Override
	public void showAttachmentDetailManagerView(VPriklj prikljFilterData) {
		getProxy().getViewShowerMobile().showAttachmentDetailManagerView(getPresenterEventBus(), prikljFilterData);
	}

	@Override
	public void showAttachmentManagerView(VNnpriklj nnprikljFilterData) {
		getProxy().getViewShowerMobile().showAttachmentManagerView(getPresenterEventBus(), nnprikljFilterData);
	}

	@Override
	public void showBerthFileFormProxyView(DatotekePrivezov datotekePrivez, FileSourceType fileSource, boolean saveValuesAfterFileUpload) {
		// Berth files use a dedicated form, but the file source and the save-after-upload flag
		// behave as in the vessel variant above.
		getProxy().getViewShowerMobile().showBerthFileFormProxyView(getPresenterEventBus(), datotekePrivez, fileSource, saveValuesAfterFileUpload);
	}

	@Override
	public void showVesselFilesManagerView(VDatotekePlovil datotekePlovilFilterData) {
		getProxy().getViewShowerMobile().showVesselFilesManagerView(getPresenterEventBus(), datotekePlovilFilterData);
	}
	
	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		getProxy().getViewShowerMobile().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}
}
