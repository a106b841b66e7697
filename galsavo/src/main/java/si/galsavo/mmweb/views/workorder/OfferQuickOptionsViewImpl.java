/*
 * Vaadin window listing five fixed-width action buttons for one offer. Each button posts its event
 * to the presenter bus, where the matching handler decides what opens. Visibility setters, the
 * question dialog and every show method delegate to proxy helpers and pass that same bus.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.contract.ContractFormPresenter;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.PrintButton;

public class OfferQuickOptionsViewImpl extends BaseViewWindowImpl implements OfferQuickOptionsView {
	
	/**
	 * Created once in initLayout; the visibility setters below rely on that.
	 */
	private PrintButton createReportButton;
	private InfoButton showVesselOwnerInformationButton;
	private ControlButton createContractButton;
	private InfoButton showContractButton;
	/**
	 * Has no visibility setter, so it stays visible whatever the user's rights.
	 */
	private ControlButton cloneOfferButton;
	
	public OfferQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Called in the constructor, so every button exists before the presenter sets visibility
		// or captions.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}	
	
	private void initLayout() {
		// Posts ShowBatchPrintFormViewEvent on click; all five buttons use 200 points width and
		// left-aligned icon and caption, so they line up as a column.
		createReportButton = new PrintButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_REPORT"), new ReportEvents.ShowBatchPrintFormViewEvent());
		createReportButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(createReportButton, getProxy().getStyleGenerator());
		
		showVesselOwnerInformationButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_VESSEL_OWNER_INFORMATION"), new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		showVesselOwnerInformationButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselOwnerInformationButton, getProxy().getStyleGenerator());
		
		// Posts CreateContractEvent, which leads to a confirmation question before anything is
		// created.
		createContractButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_CONTRACT"), new ContractEvents.CreateContractEvent());
		createContractButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(createContractButton, getProxy().getStyleGenerator());

		showContractButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CONTRACT"), new ContractEvents.ShowContractFormViewEvent());
		showContractButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showContractButton, getProxy().getStyleGenerator());

		// Posts CloneOfferEvent, which opens owner selection for the copy.
		cloneOfferButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_COPY"), new WorkOrderEvents.CloneOfferEvent());
		cloneOfferButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(cloneOfferButton, getProxy().getStyleGenerator());
		
		// The order here is the order the buttons appear in the window.
		getLayout().addComponents(createReportButton, showVesselOwnerInformationButton, createContractButton, showContractButton, cloneOfferButton);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		// The presenter bus and sender id go to the window manager so the dialog's answer can be
		// matched to this question.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void setCreateReportButtonVisible(boolean visibility) {
		createReportButton.setVisible(visibility);
	}
	
	@Override
	public void setShowVesselOwnerInformationButtonVisible(boolean visibility) {
		showVesselOwnerInformationButton.setVisible(visibility);
	}

	@Override
	public void setCreateContractButtonVisible(boolean visibility) {
		createContractButton.setVisible(visibility);
	}
	
	@Override
	public void setShowContractButtonVisible(boolean visibility) {
		showContractButton.setVisible(visibility);
	}
	
	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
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
	public ContractFormPresenter showContractFormView(MPogodbe mPogodbe) {
		// Returns the presenter from the view shower so contract creation can continue on the open
		// form.
		return getProxy().getViewShower().showContractFormView(getPresenterEventBus(), mPogodbe);	
	}

	@Override
	public void showOwnerSelectFormView(String caption, Long idKupca) {
		// The view shower expects the id before the caption, the reverse of this method's
		// parameters.
		getProxy().getViewShower().showOwnerSelectView(getPresenterEventBus(), idKupca, caption);
	}

	@Override
	public void showWorkOrderFormView(MDeNa offer) {
		getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), offer);
	}
	
}
