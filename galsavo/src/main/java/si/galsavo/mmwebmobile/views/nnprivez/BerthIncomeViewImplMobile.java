/*
 * Shows a marina map for berth income on mobile. It combines an SVG image of the marina with a
 * client-side marina component that draws berths and berth info from JSON state. Attaching the
 * view posts a focus event on the presenter bus. init supplies the SVG and addMarinaComponentJS
 * supplies the drawing component, and both go into the same CssLayout in the order they are
 * called. Later drawBerths, drawBerthInfos and setFindPointData push new JSON into the component's
 * state and trigger a client action. The navigation bar's legend and filter buttons post their
 * events on the same bus.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.server.Resource;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Embedded;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mm.enums.BerthIncomeType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.js.marina.MarinaComponentJS;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.nnprivez.BerthIncomeFilterFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthIncomeView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.DropDownButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

public class BerthIncomeViewImplMobile extends BaseViewNavigationImplMobile implements BerthIncomeView {

	private CssLayout content;
	private MarinaComponentJS marinaComponentJS;
	private Embedded currentSvg;
	private BerthIncomeFilterFormViewImplMobile berthIncomeFilterFormView;
	private TableButton showLegendButton;
	
	public BerthIncomeViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		addAttachListener(attachListener);
		setSizeFull();
		initLayout();
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * addAttachListener uses it. It posts a focus event each time the view is attached, not only
	 * the first time.
	 */
	private AttachListener attachListener = new AttachListener() {
		@Override
		public void attach(AttachEvent event) {
			getPresenterEventBus().post(new BerthIncomeEvents.BerthIncomeViewFocusEvent());
		}
	};
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		content = new CssLayout();
		content.setSizeFull();
		setContent(content);
		createNavigationBar();
	}
	
	private void createNavigationBar() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Both buttons get empty captions and are given a fixed event and the presenter bus. The
		// legend button is kept as a field so setShowLegendButtonEnabled can toggle it later.
		showLegendButton = new TableButton(getPresenterEventBus(), "", new BerthIncomeEvents.ShowBerthIncomeLegendViewEvent());
		DropDownButton dropDownButton = new DropDownButton(getPresenterEventBus(), "", new BerthIncomeEvents.ShowBerthIncomeFilterFormViewEvent());
		buttonsLayout.addComponents(showLegendButton, dropDownButton);
		setRightComponent(buttonsLayout);
	}
	
	@Override
	public void init(FileByteData fileByteData) {
		addSvgMap(fileByteData);
	}
	
	private void addSvgMap(FileByteData fileByteData) {
		// With no SVG data nothing is added, and currentSvg keeps whatever value it had.
		if (fileByteData == null) {
			return;
		}
		currentSvg = getEmbeddedSvg(fileByteData);
		content.addComponent(currentSvg);
	}

	private Embedded getEmbeddedSvg(FileByteData fileByteData) {
		// The bytes are served through a StreamResource named by the file name, so the browser
		// loads the SVG as a separate resource.
		Resource res = new StreamResource(new FileByteStreamSource(fileByteData.getFileData()), fileByteData.getFilename());
		Embedded embeddedSVG = new Embedded(null, res);
		// A fixed DOM id, so a second map added to the page would carry the same id.
		embeddedSVG.setId("svgelementid");
		embeddedSVG.setMimeType("image/svg+xml");
		embeddedSVG.setSizeFull();
		return embeddedSVG;
	}

	@Override
	public void addMarinaComponentJS(MarinaConfigJS marinaConfig, MarinaStateJS marinaState) {
		// A new component is created on each call and added to content. Calling this twice leaves
		// two marina components, with only the latest reachable through the field. The config and
		// JSON data are copied into its state before it is attached.
		marinaComponentJS = new MarinaComponentJS(getPresenterEventBus());
		marinaComponentJS.getState().setCaller(marinaConfig.getCaller());
		marinaComponentJS.getState().setSvgConfig(marinaConfig.getSvgConfig());
		marinaComponentJS.getState().setCommonDrawConfig(marinaConfig.getCommonDrawConfig());
		marinaComponentJS.getState().setBerthDrawConfig(marinaConfig.getBerthDrawConfig());
		marinaComponentJS.getState().setBerthInfoDrawConfig(marinaConfig.getBerthInfoDrawConfig());
		marinaComponentJS.getState().setBerthsDataJson(marinaState.getBerthsDataJson());
		marinaComponentJS.getState().setBerthInfoDataJson(marinaState.getBerthInfoDataJson());
		content.addComponent(marinaComponentJS);
	}

	@Override
	protected void onBecomingVisible() {
		// Needs addMarinaComponentJS to have run before the view becomes visible, or
		// marinaComponentJS is still null here. The component is initialised before the base class
		// handles visibility.
		marinaComponentJS.initialize();
		super.onBecomingVisible();
	}
	
	@Override
	public BerthIncomeFilterFormPresenter addBerthIncomeFilterFormView(ProxyData proxyData) {
		// A separate bus keeps the filter form's events between the form and its own presenter,
		// which also gets the main bus. The form is stored so showBerthIncomeFilterFormView can
		// navigate to it.
		EventBus localEventBus = new EventBus();
		berthIncomeFilterFormView = new BerthIncomeFilterFormViewImplMobile(localEventBus, getProxy());
		return new BerthIncomeFilterFormPresenter(getPresenterEventBus(), localEventBus, proxyData, berthIncomeFilterFormView);
	}

	@Override
	public int getViewWidth() {
		// Reads the width of the whole browser window from the current Page, not the width of this
		// view.
		return Page.getCurrent().getBrowserWindowWidth();
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void showMessage(String info) {
		// Uses the same notification type as showInfoNotification; showNotification uses a tray
		// notification instead.
		Notification.show(info, Notification.Type.HUMANIZED_MESSAGE);
	}
	
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showInfoNotification(String message) {
		Notification.show(message, Notification.Type.HUMANIZED_MESSAGE);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setPrintButtonVisible(boolean visible) {}

	@Override
	public void setShowLegendButtonEnabled(boolean enabled) {
		showLegendButton.setEnabled(enabled);		
	}

	@Override
	public void sendPrintCommandToClient(int timeout) {}
	
	@Override
	public void drawBerths(String berthsDataJson) {
		// State is set before the draw call so the client draws from the new JSON. drawBerthInfos
		// and setFindPointData follow the same order, and all three need addMarinaComponentJS to
		// have run.
		marinaComponentJS.getState().setBerthsDataJson(berthsDataJson);
		marinaComponentJS.drawAllBerths();
	}
	
	@Override
	public void drawBerthInfos(String berthInfoDataJson) {
		marinaComponentJS.getState().setBerthInfoDataJson(berthInfoDataJson);
		marinaComponentJS.drawAllBerthInfos();
	}
	
	@Override
	public void setFindPointData(String findPointDataJson) {
		marinaComponentJS.getState().setFindPointDataJson(findPointDataJson);
		marinaComponentJS.findPoint();
	}

	@Override
	public void replaceCurrentSvgWithNewSvg(MarinaConfigJS marinaConfig, MarinaStateJS marinaState,
			FileByteData fileByteData) {}

	@Override
	public void showBerthIncomeLegendView(BerthIncomeType berthIncomeType) {
		getProxy().getViewShowerMobile().showBerthIncomeLegendView(getPresenterEventBus(), berthIncomeType);		
	}

	@Override
	public void showBerthIncomeFilterFormView() {
		// Does nothing until addBerthIncomeFilterFormView has created the form.
		if (berthIncomeFilterFormView != null) {
			getProxy().getNavigationViewManager().navigateTo(berthIncomeFilterFormView);
		}
	}

	@Override
	public void showServiceIncomeManagerView(VStoritveIncome storitveIncomeFilterData) {
		getProxy().getViewShowerMobile().showServiceIncomeManagerView(getPresenterEventBus(), storitveIncomeFilterData);
	}
	
}
