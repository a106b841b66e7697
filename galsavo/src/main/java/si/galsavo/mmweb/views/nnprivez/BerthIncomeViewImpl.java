/*
 * Shows a maximized window with a berth income marina map. The window holds a navigation bar with
 * legend and print buttons, an SVG map streamed from file bytes, and a JavaScript marina
 * component. The presenter drives it: init adds the map, addMarinaComponentJS adds the component,
 * and drawBerths, drawBerthInfos and setFindPointData then change the component's shared state and
 * trigger a client call. Closing the window, focusing it and pressing the legend button each reach
 * the presenter as events posted on the presenter event bus. replaceCurrentSvgWithNewSvg removes
 * the map and the component and rebuilds both in the same order.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Page;
import com.vaadin.server.Resource;
import com.vaadin.server.Sizeable;
import com.vaadin.server.StreamResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Embedded;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.JavaScript;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mm.enums.BerthIncomeType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.js.marina.MarinaComponentJS;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.PrintButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

public class BerthIncomeViewImpl extends BaseViewWindowImpl implements BerthIncomeView {
	
	/**
	 * Children stack in the order they are added: navigation bar, then SVG map, then marina
	 * component.
	 */
	private VerticalLayout content;
	private HorizontalLayout navigationLayout;
	/**
	 * Assigned only in addMarinaComponentJS, so drawBerths, drawBerthInfos and setFindPointData
	 * need that call to have run first.
	 */
	private MarinaComponentJS marinaComponentJS;
	/**
	 * Kept so replaceCurrentSvgWithNewSvg can remove the map it added before.
	 */
	private Embedded currentSvg;
	private TableButton showLegendButton;
	private PrintButton printButton;
	
	public BerthIncomeViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		setWindowMode(WindowMode.MAXIMIZED);
		// Field initializers run before the constructor body, so both listener fields already hold
		// their instances when they are registered here.
		this.addCloseListener(closeListener);
		this.addFocusListener(focusListener);
		initLayout();
	}
	
	private Window.CloseListener closeListener = new Window.CloseListener() {
		
		@Override
		public void windowClose(Window.CloseEvent e) {
			// Lets the presenter react to the window closing without holding a reference to the
			// window.
			getPresenterEventBus().post(new BerthIncomeEvents.BerthIncomeViewCloseEvent());
		}
	};
	
	private FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {
		
		@Override
		public void focus(FieldEvents.FocusEvent event) {
			getPresenterEventBus().post(new BerthIncomeEvents.BerthIncomeViewFocusEvent());
		}
	};

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(FileByteData fileByteData) {
		addSvgMap(fileByteData);
	}
	
	private void initLayout() {
		content = new VerticalLayout();
		content.setSizeFull();
		
		// The bar is added before any map or component, so it stays at the top. It is created here
		// so navigationLayout exists before addBerthIncomeFilterFormView inserts into it.
		content.addComponent(createNavigationBar());
		setContent(content);
	}
		
	private VerticalLayout createNavigationBar() {
		VerticalLayout navigationBarOuterLayout = new VerticalLayout();
		navigationBarOuterLayout.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		getProxy().getStyleGenerator().addStyle(navigationBarOuterLayout, 
				new CommonStyleType[] {CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE});
		
		navigationLayout = new HorizontalLayout();
		navigationLayout.setSpacing(true);
		getProxy().getStyleGenerator().addStyle(navigationLayout, new CommonStyleType[] {CommonStyleType.MARGIN_ALL_SMALL});		
		
		// The button receives the presenter event bus and a legend event instance, which is how
		// the legend request reaches the presenter.
		showLegendButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LEGEND"), new BerthIncomeEvents.ShowBerthIncomeLegendViewEvent());
		navigationLayout.addComponent(showLegendButton);
		
		printButton = new PrintButton(getPresenterEventBus(), getProxy().getLocale());
		navigationLayout.addComponent(printButton);
		
		// Both buttons sit on the bottom edge of the row, so they line up with taller items such
		// as the filter form inserted at index 0.
		navigationLayout.setComponentAlignment(showLegendButton, Alignment.BOTTOM_CENTER);
		navigationLayout.setComponentAlignment(printButton, Alignment.BOTTOM_CENTER);
		
		navigationBarOuterLayout.addComponent(navigationLayout);
		return navigationBarOuterLayout;
	}
	
	private void addSvgMap(FileByteData fileByteData) {
		// With no file data, no map is added and currentSvg keeps whatever it held before.
		if (fileByteData == null) {
			return;
		}
		currentSvg = getEmbeddedSvg(fileByteData);
		content.addComponent(currentSvg);
		// Together with ratio 1.0 for the marina component, extra height is split 100:1. The map
		// gets about 100/101, roughly 99% of the free space, and the navigation bar keeps its
		// natural height.
		content.setExpandRatio(currentSvg, 100);
	}
	
	private Embedded getEmbeddedSvg(FileByteData fileByteData) {
		Resource res = new StreamResource(
				new FileByteStreamSource(fileByteData.getFileData()), fileByteData.getFilename());
        Embedded embeddedSVG = new Embedded(null, res);
        // The id is fixed. replaceCurrentSvgWithNewSvg removes the old map before adding a new
        // one, so only one element carries it at a time.
        embeddedSVG.setId("svgelementid");
        // The MIME type is set explicitly so the browser renders the stream as SVG rather than
        // guessing its type.
        embeddedSVG.setMimeType("image/svg+xml");
        embeddedSVG.setSizeFull();
        return embeddedSVG;
    }
	
	@Override
	public void addMarinaComponentJS(MarinaConfigJS marinaConfig, MarinaStateJS marinaState) {
		// Each call creates a new component. replaceCurrentSvgWithNewSvg removes the previous one
		// before calling this again.
		marinaComponentJS = new MarinaComponentJS(getPresenterEventBus());
		
		// All config and initial data are copied into the shared state before the component is
		// attached, so its first client render already has them.
		marinaComponentJS.getState().setCaller(marinaConfig.getCaller());
		marinaComponentJS.getState().setSvgConfig(marinaConfig.getSvgConfig());
		marinaComponentJS.getState().setCommonDrawConfig(marinaConfig.getCommonDrawConfig());
		marinaComponentJS.getState().setBerthDrawConfig(marinaConfig.getBerthDrawConfig());
		marinaComponentJS.getState().setBerthInfoDrawConfig(marinaConfig.getBerthInfoDrawConfig());
		marinaComponentJS.getState().setBerthsDataJson(marinaState.getBerthsDataJson());
		marinaComponentJS.getState().setBerthInfoDataJson(marinaState.getBerthInfoDataJson());
		marinaComponentJS.getState().setFindPointDataJson(marinaState.getFindPointDataJson());
		
		content.addComponent(marinaComponentJS);
		content.setExpandRatio(marinaComponentJS, 1.0F);
	}
	
	@Override
	public BerthIncomeFilterFormPresenter addBerthIncomeFilterFormView(ProxyData proxyData) {
		// A new private bus connects only the filter form view and its presenter. The presenter
		// also receives the window's presenter bus to talk outward.
		EventBus localEventBus = new EventBus();
		BerthIncomeFilterFormViewImpl viewImpl = new BerthIncomeFilterFormViewImpl(localEventBus, getProxy());
		BerthIncomeFilterFormPresenter presenter = new BerthIncomeFilterFormPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl);
		navigationLayout.addComponent(viewImpl, 0); //0 = najlevejši
		return presenter;
	}

	@Override
	public int getViewWidth() {
		// Gives the width in pixels of the browser window for the current page. It depends on
		// there being a current Page.
		return Page.getCurrent().getBrowserWindowWidth();
	}
	
	@Override
	public void showMessage(String info) {
		Notification.show(info, Notification.Type.HUMANIZED_MESSAGE);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showInfoNotification(String message) {
		getProxy().getWindowManager().showInfoNotification(message);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		super.close();
	}

	@Override
	public void setPrintButtonVisible(boolean visible) {
		printButton.setVisible(visible);
	}

	@Override
	public void setShowLegendButtonEnabled(boolean enabled) {
		showLegendButton.setEnabled(enabled);
	}

	@Override
	public void sendPrintCommandToClient(int timeout) {
		// For example, a timeout of 500 sends "setTimeout(function(){ window.print(); }, 500);",
		// which opens the browser print dialog after 500 ms.
		JavaScript.getCurrent().execute(new StringBuilder("setTimeout(function(){ window.print(); }, ").append(timeout).append(");").toString());
	}
	
	@Override
	public void drawBerths(String berthsDataJson) {
		// The shared state is updated before the call so the client redraws from the new JSON. The
		// same holds for the two methods below.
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
	public void replaceCurrentSvgWithNewSvg(MarinaConfigJS marinaConfig, MarinaStateJS marinaState, FileByteData fileByteData) {
		// Removing both before re-adding keeps the map above the component and gives the new
		// component fresh state. If fileByteData is null, the map is removed and not replaced.
		content.removeComponent(currentSvg);
		content.removeComponent(marinaComponentJS);
		addSvgMap(fileByteData);
		addMarinaComponentJS(marinaConfig, marinaState);
	}

	@Override
	public void showServiceIncomeManagerView(VStoritveIncome storitveIncomeFilterData) {
		getProxy().getViewShower().showServiceIncomeManagerView(getPresenterEventBus(), storitveIncomeFilterData);
	}

	@Override
	public void showBerthIncomeFilterFormView() {
		
	}

	@Override
	public void showBerthIncomeLegendView(BerthIncomeType berthIncomeType) {
		getProxy().getViewShower().showBerthIncomeLegendView(getPresenterEventBus(), berthIncomeType);
	}
}
