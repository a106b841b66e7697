/*
 * Builds a maximized Vaadin window that shows a marina map as an embedded SVG, with a client-side
 * drawing component under it, a two-row toolbar above, and a side column for monitor panels. A
 * presenter drives it through MarinaStateView: init supplies the SVG bytes, addMarinaComponentJS
 * adds the drawing component with its config and initial JSON, and the draw, find and color
 * methods later write fresh JSON into that component's shared state before calling its matching
 * client function. The filter form and the monitors each get their own local EventBus and
 * presenter, linked to the main presenter bus. Other dialogs open through the proxy's view shower;
 * three of them are kept in fields so they can be closed later.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Page;
import com.vaadin.server.Resource;
import com.vaadin.server.Sizeable;
import com.vaadin.server.StreamResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.Embedded;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.JavaScript;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mm.utils.data.PlovilaSvgData;
import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.js.marina.MarinaComponentJS;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.contract.ContractSearchPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationLegendPresenter;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.BerthButton;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.PrintButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.button.ToggleButton;
import si.galsavo.webcommon.uiutils.button.UserButton;
import si.galsavo.webcommon.uiutils.button.VesselButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

public class MarinaStateViewImpl extends BaseViewWindowImpl implements MarinaStateView {

	/**
	 * Form for an Nnprivez bean. nnprivezFieldCreator builds the availableLength field on it in
	 * createNavigationBar, and setAvailableLengthFieldValue later looks that field up by the same
	 * property id.
	 */
	private BeanFieldGroup<Nnprivez> nnprivezForm;
	private FieldCreator<Nnprivez> nnprivezFieldCreator;
	private VerticalLayout navigationBar;
	/**
	 * Holds the embedded SVG and then the MarinaComponentJS, in that order.
	 * replaceCurrentSvgWithNewSvg removes both and adds them again.
	 */
	private VerticalLayout svgContent;
	private VerticalLayout monitorContent;
	private HorizontalLayout navigationLayout;
	/**
	 * Null until addMarinaComponentJS runs. The draw, find, color and close methods dereference
	 * it, so the presenter must call addMarinaComponentJS before any of them.
	 */
	private MarinaComponentJS marinaComponentJS;
	/**
	 * Stays null when init receives null data, because addSvgMap then returns early.
	 */
	private Embedded currentSvg;
	private HorizontalLayout availableLengthLayout;

	private BackButton backButton;
	private ConfirmButton confirmBerthSelectionButton;
	private CancelButton abortBerthSelectionButton;
	private VesselButton searchVesselsButton;
	private BerthButton searchBerthsButton;
	private UserButton searchOwnerButton;
	private TableButton reservationsManagementButton;
	private PrintButton printButton;
	private TableButton legendButton;
	private ToggleButton monitorToggleButton;

	/**
	 * Windows returned by the view shower, kept only so the matching close methods can close them.
	 * Each is null until its view has been shown once.
	 */
	private Window berthSearchView;
	private Window reservationManagementView;
	private Window vesselOwnerSearchView;

	/**
	 * initFormsAndFieldCreators must run before initLayout, because createNavigationBar asks
	 * nnprivezFieldCreator for the availableLength field. Field initializers such as focusListener
	 * run before this constructor body, so the listener is already set when it is registered here.
	 */
	public MarinaStateViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		setWindowMode(WindowMode.MAXIMIZED);
		addFocusListener(focusListener);
		addContextClickListener();
		initFormsAndFieldCreators(new Nnprivez(), null);
		initLayout();
	}

	/**
	 * Each focus of the window posts a MarinaStateViewFocusEvent to the presenter bus.
	 */
	private FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {
		@Override
		public void focus(FieldEvents.FocusEvent event) {
			getPresenterEventBus().post(new MarinaEvents.MarinaStateViewFocusEvent());
		}
	};

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * The SVG is only added here, not in the constructor, so the window first exists with an empty
	 * svgContent.
	 */
	@Override
	public void init(FileByteData fileByteData) {
		addSvgMap(fileByteData);
	}

	/**
	 * The constructor passes a null dataSourceMap, so FieldCreator receives no list data sources
	 * for this form.
	 */
	private void initFormsAndFieldCreators(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		this.nnprivezForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, nnprivez);
		this.nnprivezFieldCreator = new FieldCreator<Nnprivez>(Nnprivez.class, nnprivezForm, dataSourceMap, getPresenterEventBus(), nnprivez,
				getProxy().getFieldCreatorProxyData());
	}

	/**
	 * The navigation bar keeps its natural height, and the expand ratio gives the main layout all
	 * of the remaining height.
	 */
	private void initLayout() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();

		navigationBar = createNavigationBar();
		content.addComponent(navigationBar);

		HorizontalLayout mainLayout = createMainLayout();
		content.addComponent(mainLayout);
		content.setExpandRatio(mainLayout, 100.0f);

		setContent(content);
	}

	/**
	 * Returns two rows. The first holds the search and action buttons, and
	 * addMarinaStateFilterFormView later inserts the filter form at its front. The second holds
	 * back, confirm and cancel, plus the available-length display that the presenter shows or
	 * hides.
	 */
	private VerticalLayout createNavigationBar() {
		VerticalLayout navigationBarOuterLayout = new VerticalLayout();
		navigationBarOuterLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		getProxy().getStyleGenerator().addStyle(navigationBarOuterLayout, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);

		navigationLayout = new HorizontalLayout();
		navigationLayout.setSpacing(true);
		getProxy().getStyleGenerator().addStyle(navigationLayout, CommonStyleType.MARGIN_ALL_SMALL);
		searchVesselsButton = new VesselButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_VESSEL"));
		searchBerthsButton = new BerthButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_BERTH"));
		searchOwnerButton = new UserButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_OWNER"),
				new VesselOwnerEvents.ShowVesselOwnerSearchViewEvent());
		reservationsManagementButton = new TableButton(getPresenterEventBus(),
				getProxy().getTranslation("RESERVATION_NP"), new ReservationEvents.ShowReservationsManagementViewEvent());
		printButton = new PrintButton(getPresenterEventBus(), getProxy().getLocale());
		legendButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LEGEND"),
				new ReservationEvents.ShowReservationLegendViewEvent());
		// The toggle is created with id "monitorId", starts in the false state, and switches
		// between the show and hide captions.
		monitorToggleButton = new ToggleButton(getPresenterEventBus(), "monitorId", false, getProxy().getTranslation("SHOW_MONITOR"),
				getProxy().getTranslation("HIDE_MONITOR"));

		navigationLayout.addComponents(searchVesselsButton, searchBerthsButton, searchOwnerButton, reservationsManagementButton, printButton,
				legendButton, monitorToggleButton);
		navigationLayout.setComponentAlignment(searchVesselsButton, Alignment.BOTTOM_CENTER);
		navigationLayout.setComponentAlignment(searchBerthsButton, Alignment.BOTTOM_CENTER);
		navigationLayout.setComponentAlignment(searchOwnerButton, Alignment.BOTTOM_CENTER);
		navigationLayout.setComponentAlignment(reservationsManagementButton, Alignment.BOTTOM_CENTER);
		navigationLayout.setComponentAlignment(printButton, Alignment.BOTTOM_CENTER);
		navigationLayout.setComponentAlignment(legendButton, Alignment.BOTTOM_CENTER);
		navigationLayout.setComponentAlignment(monitorToggleButton, Alignment.BOTTOM_CENTER);

		navigationBarOuterLayout.addComponent(navigationLayout);

		// Second row, used while a berth is being picked on the map. Its confirm and cancel
		// buttons carry the graphical berth-selection events.
		HorizontalLayout navigationLayout2 = new HorizontalLayout();
		navigationLayout2.setSpacing(true);
		getProxy().getStyleGenerator().addStyle(navigationLayout2, CommonStyleType.MARGIN_ALL_SMALL);
		backButton = new BackButton(getPresenterEventBus(), getProxy().getLocale());
		backButton.setWidth(80, Sizeable.Unit.POINTS);
		confirmBerthSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(),
				new MarinaEvents.BerthSelectionFromGraphicalViewConfirmedEvent());
		confirmBerthSelectionButton.setWidth(80, Sizeable.Unit.POINTS);
		abortBerthSelectionButton = new CancelButton(getPresenterEventBus(), getProxy().getLocale(),
				new MarinaEvents.BerthSelectionFromGraphicalViewCancelledEvent());
		abortBerthSelectionButton.setWidth(80, Sizeable.Unit.POINTS);

		Label availableLengthLabel = new Label(getProxy().getTranslation("AVAILABLE_LENGTH") + ":");
		// The field's caption is cleared because the label beside it already shows the translated
		// text. The field is disabled, so it only displays the value that
		// setAvailableLengthFieldValue sets.
		Component availableLengthField = nnprivezFieldCreator.createDisabledComponentByPropertyID("availableLength");
		availableLengthField.setCaption(null);
		availableLengthLayout = new HorizontalLayout();
		availableLengthLayout.setSpacing(true);
		// A 20-unit spacer comes first, so the length display sits apart from the cancel button.
		availableLengthLayout.addComponents(getProxy().getWebUtilityManager().createHorizontalSpacer(20), availableLengthLabel, availableLengthField);
		availableLengthLayout.setComponentAlignment(availableLengthLabel, Alignment.MIDDLE_LEFT);

		navigationLayout2.addComponents(backButton, confirmBerthSelectionButton, abortBerthSelectionButton,
				availableLengthLayout);
		navigationLayout2.setComponentAlignment(backButton, Alignment.BOTTOM_CENTER);
		navigationLayout2.setComponentAlignment(confirmBerthSelectionButton, Alignment.BOTTOM_CENTER);
		navigationLayout2.setComponentAlignment(abortBerthSelectionButton, Alignment.BOTTOM_CENTER);

		navigationBarOuterLayout.addComponent(navigationLayout2);

		return navigationBarOuterLayout;
	}

	/**
	 * Splits the width 4:1, so with both columns shown the map gets four fifths and the monitor
	 * column one fifth.
	 */
	private HorizontalLayout createMainLayout() {
		HorizontalLayout mainContentLayout = new HorizontalLayout();
		mainContentLayout.setSizeFull();

		svgContent = new VerticalLayout();
		svgContent.setHeight(100, Sizeable.Unit.PERCENTAGE);

		monitorContent = new VerticalLayout();
		monitorContent.setHeight(100, Sizeable.Unit.PERCENTAGE);

		mainContentLayout.addComponents(svgContent, monitorContent);
		mainContentLayout.setExpandRatio(svgContent, 4.0F);
		mainContentLayout.setExpandRatio(monitorContent, 1.0F);

		return mainContentLayout;
	}

	/**
	 * Null data leaves the layout and currentSvg unchanged.
	 */
	private void addSvgMap(FileByteData fileByteData) {
		if (fileByteData == null) {
			return;
		}
		currentSvg = getEmbeddedSvg(fileByteData);
		svgContent.addComponent(currentSvg);
		// The ratio of 100 against the drawing component's 1 gives the SVG 100/101 of the spare
		// height in svgContent.
		svgContent.setExpandRatio(currentSvg, 100f);
	}

	/**
	 * Wraps the raw bytes in a StreamResource named after the file. The fixed element id and the
	 * SVG MIME type set how the browser embeds and renders it.
	 */
	private Embedded getEmbeddedSvg(FileByteData fileByteData) {
		StreamResource.StreamSource streamSource = new FileByteStreamSource(fileByteData.getFileData());
		Resource res = new StreamResource(streamSource, fileByteData.getFilename());
		Embedded embeddedSVG = new Embedded(null, res);
		embeddedSVG.setId("svgelementid");
		embeddedSVG.setMimeType("image/svg+xml");
		embeddedSVG.setSizeFull();
		return embeddedSVG;
	}

	@Override
	public void setViewCloseable(boolean closable) {
		setClosable(closable);
	}

	@Override
	public void addMarinaComponentJS(MarinaConfigJS marinaConfig, MarinaStateJS marinaState) {
		marinaComponentJS = new MarinaComponentJS(getPresenterEventBus());
		marinaComponentJS.getState().setCaller(marinaConfig.getCaller());
		marinaComponentJS.getState().setSvgConfig(marinaConfig.getSvgConfig());
		marinaComponentJS.getState().setCommonDrawConfig(marinaConfig.getCommonDrawConfig());
		marinaComponentJS.getState().setBerthDrawConfig(marinaConfig.getBerthDrawConfig());
		marinaComponentJS.getState().setVesselDrawConfig(marinaConfig.getVesselDrawConfig());
		marinaComponentJS.getState().setDockDrawConfig(marinaConfig.getDockDrawConfig());
		marinaComponentJS.getState().setBerthsDataJson(marinaState.getBerthsDataJson());
		marinaComponentJS.getState().setVesselDataJson(marinaState.getVesselDataJson());
		marinaComponentJS.getState().setDockDataJson(marinaState.getDockDataJson());
		marinaComponentJS.getState().setFindPointDataJson(marinaState.getFindPointDataJson());
		marinaComponentJS.getState().setFindVesselDataJson(marinaState.getFindVesselDataJson());
		marinaComponentJS.getState().setFindBerthDataJson(marinaState.getFindBerthDataJson());

		svgContent.addComponent(marinaComponentJS);
		svgContent.setExpandRatio(marinaComponentJS, 1f);
	}

	@Override
	public MarinaStateFilterFormPresenter addMarinaStateFilterFormView(ProxyData proxyData, MarinaStateFilterBindData marinaStateFilterData) {
		EventBus localEventBus = new EventBus();
		MarinaStateFilterFormViewImpl marinaStateFilterFormViewImpl = new MarinaStateFilterFormViewImpl(localEventBus, getProxy());
		MarinaStateFilterFormPresenter reservationFilterFormPresenter = new MarinaStateFilterFormPresenter(getPresenterEventBus(), localEventBus,
				proxyData, marinaStateFilterFormViewImpl, marinaStateFilterData);
		navigationLayout.addComponent(marinaStateFilterFormViewImpl, 0);
		return reservationFilterFormPresenter;
	}

	@Override
	public void sendMobileRequestData(String requestData) {
		// Not available in this view
	}

	@Override
	public BoatMovementMonitorPresenter addBoatMovementMonitorView(ProxyData proxyData, Long nnlocationId) {
		EventBus localEventBus = new EventBus();
		BoatMovementMonitorViewImpl boatMovementMonitorViewImpl = new BoatMovementMonitorViewImpl(localEventBus, getProxy());
		BoatMovementMonitorPresenter boatMovementMonitorPresenter = new BoatMovementMonitorPresenter(getPresenterEventBus(), localEventBus, proxyData,
				boatMovementMonitorViewImpl, nnlocationId);
		monitorContent.addComponent(boatMovementMonitorViewImpl);
		return boatMovementMonitorPresenter;
	}

	@Override
	public RezervacMonitorPresenter addRezervacMonitorView(ProxyData proxyData, Long nnlocationId) {
		EventBus localEventBus = new EventBus();
		RezervacMonitorViewImpl rezervacMonitorViewImpl = new RezervacMonitorViewImpl(localEventBus, getProxy());
		RezervacMonitorPresenter boatMonitorPresenter = new RezervacMonitorPresenter(getPresenterEventBus(), localEventBus, proxyData,
				rezervacMonitorViewImpl, nnlocationId);
		monitorContent.addComponent(rezervacMonitorViewImpl);
		return boatMonitorPresenter;
	}
	
	@Override
	public void removeCurrentMonitorContent() {
		monitorContent.removeAllComponents();
	}

	@Override
	public void setMonitorVisible(boolean visible) {
		monitorContent.setVisible(visible);
	}

	@Override
	public void setNavigationBarVisible(boolean visible) {
		navigationBar.setVisible(visible);
	}

	@Override
	public int getViewWidth() {
		// Measures the browser window of the current page, not this Vaadin window.
		return Page.getCurrent().getBrowserWindowWidth();
	}

	@Override
	public boolean isViewAttached() {
		return isAttached();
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
	public void showCenterNotification(String notification) {
		getProxy().getWindowManager().showInfoNotification(notification);
	}

	@Override
	public void showWarning(String warning) {
		// Unlike showMessage and showNotification, the warning goes through the window manager,
		// which also gets the presenter bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeView() {
		// Calls super.close because the overridden close below only saves the map state and does
		// not close the window.
		super.close();
	}

	/**
	 * The delay itself is handled by the web utility manager; the event is posted to the presenter
	 * bus afterwards.
	 */
	@Override
	public void sendEventWithDelay(Object event, int millis) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}

	/**
	 * Each update method sets the JSON in the shared state first and then calls the client
	 * function, so the client reads the new data rather than the previous data.
	 */
	@Override
	public void drawVessels(String vesselDataJson) {
		marinaComponentJS.getState().setVesselDataJson(vesselDataJson);
		marinaComponentJS.drawAllVessels();
	}

	@Override
	public void drawBerths(String berthsDataJson) {
		marinaComponentJS.getState().setBerthsDataJson(berthsDataJson);
		marinaComponentJS.drawAllBerths();
	}

	@Override
	public void drawDocks() {
		marinaComponentJS.drawAllDocks();
	}

	@Override
	public void setPositionTuneState(String positionTuneStateJson) {
		marinaComponentJS.getState().setPositionTuneStateJson(positionTuneStateJson);
		marinaComponentJS.setPositionTuneState();
	}

	@Override
	public void setFindPointData(String findPointDataJson) {
		marinaComponentJS.getState().setFindPointDataJson(findPointDataJson);
		marinaComponentJS.findPoint();
	}

	@Override
	public void setBerthColorData(String berthColorDataJson) {
		marinaComponentJS.getState().setBerthColorDataJson(berthColorDataJson);
		marinaComponentJS.colorBerths();
	}

	@Override
	public void setFindVesselData(String findVesselDataJson) {
		marinaComponentJS.getState().setFindVesselDataJson(findVesselDataJson);
		marinaComponentJS.findVessel();
	}

	@Override
	public void setFindBerthData(String findBerthDataJson) {
		marinaComponentJS.getState().setFindBerthDataJson(findBerthDataJson);
		marinaComponentJS.findBerth();
	}

	@Override
	public void setSearchVesselsButtonVisible(boolean visible) {
		searchVesselsButton.setVisible(visible);
	}

	@Override
	public void setSearchBerthsButtonVisible(boolean visible) {
		searchBerthsButton.setVisible(visible);
	}

	@Override
	public void setShowFiltersButtonVisible(boolean visible) {
		// Not available in this view
	}

	/**
	 * The null check allows a call before the navigation bar exists; any other setter here would
	 * throw in that case.
	 */
	@Override
	public boolean isBackButtonVisible() {
		if (backButton != null && backButton.isVisible()) {
			return true;
		}
		return false;
	}

	@Override
	public void setBackButtonVisible(boolean visible) {
		backButton.setVisible(visible);
	}

	@Override
	public void setBackButtonEnabled(boolean enabled) {
		backButton.setEnabled(enabled);
	}
	
	@Override
	public void setAbortBerthSelectionButtonVisible(boolean visible) {
		abortBerthSelectionButton.setVisible(visible);
	}

	@Override
	public void setConfirmBerthSelectionButtonVisible(boolean visible) {
		confirmBerthSelectionButton.setVisible(visible);
	}

	@Override
	public void setAvailableLengthLayoutVisible(boolean visible) {
		availableLengthLayout.setVisible(visible);
	}

	@Override
	public void setReservationsManagementButtonVisible(boolean visible) {
		reservationsManagementButton.setVisible(visible);
	}

	@Override
	public void setPrintButtonVisible(boolean visible) {
		printButton.setVisible(visible);
	}

	@Override
	public void setLegendButtonVisible(boolean visible) {
		legendButton.setVisible(visible);
	}

	@Override
	public void setMonitorToggleButtonVisible(boolean visible) {
		monitorToggleButton.setVisible(visible);
	}

	@Override
	public void setSearchVesselsButtonEnabled(boolean enabled) {
		searchVesselsButton.setEnabled(enabled);
	}

	@Override
	public void setSearchBerthsButtonEnabled(boolean enabled) {
		searchBerthsButton.setEnabled(enabled);
	}

	@Override
	public void setSearchOwnerButtonEnabled(boolean enabled) {
		searchOwnerButton.setEnabled(enabled);
	}

	@Override
	public void setDropDownButtonEnabled(boolean enabled) {
		// Not available in this view
	}

	@Override
	public void setReservationsManagementButtonEnabled(boolean enabled) {
		reservationsManagementButton.setEnabled(enabled);
	}

	@Override
	public void setPrintButtonEnabled(boolean enabled) {
		printButton.setEnabled(enabled);
	}

	@Override
	public void setLegendButtonEnabled(boolean enabled) {
		legendButton.setEnabled(enabled);
	}

	@Override
	public void setMonitorToggleButtonEnabled(boolean enabled) {
		monitorToggleButton.setEnabled(enabled);
	}
	
	/**
	 * Casts to TextField and uses setConvertedValue so the field's converter turns the BigDecimal
	 * into its displayed text.
	 */
	@Override
	public void setAvailableLengthFieldValue(BigDecimal value) {
		((TextField) nnprivezForm.getField("availableLength")).setConvertedValue(value);
	}

	@Override
	public void replaceCurrentSvgWithNewSvg(MarinaConfigJS marinaConfig, MarinaStateJS marinaState, FileByteData fileByteData) {
		svgContent.removeComponent(currentSvg);
		svgContent.removeComponent(marinaComponentJS);
		addSvgMap(fileByteData);
		addMarinaComponentJS(marinaConfig, marinaState);
	}

	@Override
	public void sendPrintCommandToClient(int timeout) {
		// timeout is in milliseconds and is placed into the script, so the browser prints after
		// that delay, for example 500 gives setTimeout(..., 500).
		JavaScript.getCurrent().execute("setTimeout(function(){ window.print(); }, " + timeout + ");");
	}

	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showVesselClickOptionsView(Class<?> callerClass, Long idRezervac, Long idRezervacDetail) {
		getProxy().getViewShower().showVesselClickOptionsView(getPresenterEventBus(), callerClass, idRezervac, idRezervacDetail);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public PositionTunerPresenter showPositionTunerView(PositionTuneBindData positionTuneBindData, PlovilaSvgData plovilaSvgDataSelected) {
		return getProxy().getViewShower().showPositionTunerView(getPresenterEventBus(), positionTuneBindData, plovilaSvgDataSelected);
	}

	@Override
	public void showMarinaStateFilterFormView() {
		// Not available in this view
	}
	
	@Override
	public void showVesselFilesSimpleFormProxyView(DatotekePlovil datotekePlovil, boolean saveValuesAfterFileUpload) {
		// Not available in this view
	}

	@Override
	public void showBerthClickOptionsView(Class<?> callerClass, Nnprivez nnprivez) {
		getProxy().getViewShower().showBerthClickOptionsView(getPresenterEventBus(), callerClass, nnprivez);
	}

	@Override
	public void showBerthInfoView(Long idPrivez) {
		getProxy().getViewShower().showBerthInfoView(getPresenterEventBus(), idPrivez);
	}

	@Override
	public void showVesselMoveProxyView(Long idPlovila, List<Long> selectedIdPrivezList) {
		getProxy().getViewShower().showVesselMoveProxyView(getPresenterEventBus(), idPlovila, selectedIdPrivezList);
	}

	@Override
	public void showVesselTemporaryExitView(Long idPlovila) {
		getProxy().getViewShower().showVesselTemporaryExitView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showVesselFinalDepartureView(PlovilaMovementData departureParam) {
		getProxy().getViewShower().showVesselFinalDepartureView(getPresenterEventBus(), departureParam);
	}
	
	@Override
	public void showVesselContractReturnProxyView(Long idPrivez) {
		getProxy().getViewShower().showVesselContractReturnProxyView(getPresenterEventBus(), idPrivez);
	}

	/**
	 * Passes this view's bus, caller class, berth list, owner id and vessel id to the wider
	 * view-shower method, filling its other slots with null and false.
	 */
	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila) {
		getProxy().getViewShower().showVesselReceiveProxyView(getPresenterEventBus(), callerClass, null, null, selectedIdPrivezList,
				idLastnika, idPlovila, null, null, false, false);
	}

	/**
	 * The reservation overload passes the reservation id in the fourth slot, with null for the
	 * third and false for both flags.
	 */
	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, Long idRezervac) {
		getProxy().getViewShower().showVesselReceiveProxyView(getPresenterEventBus(), callerClass, null,
				idRezervac, false, false);
	}

	/**
	 * The returned window replaces any earlier reference, so closeBerthWithVesselsSearchView
	 * closes only the most recently shown one.
	 */
	@Override
	public void showBerthWithVesselsSearchView(Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		berthSearchView = getProxy().getViewShower().showBerthWithVesselsSearchView(getPresenterEventBus(), nnprivezFilterData, rezervacFilterData);
	}

	@Override
	public void closeBerthWithVesselsSearchView() {
		if(berthSearchView != null) {
			berthSearchView.close();
		}
	}

	@Override
	public void showReservationClickOptionsView(Class<?> callerClass, Long idRezervac, Long idRezervacDetail) {
		getProxy().getViewShower().showReservationClickOptionsView(getPresenterEventBus(), callerClass, idRezervac, idRezervacDetail);
	}

	@Override
	public void showReservationFormView(Rezervac rezervac) {
		getProxy().getViewShower().showReservationFormView(getPresenterEventBus(), rezervac);
	}

	/**
	 * Overrides Window.close without calling super, so any caller of close only asks the drawing
	 * component to save the current map state, and the window stays open. closeView is the path
	 * that actually closes it.
	 */
	@Override
	public void close() {
		marinaComponentJS.saveCurrentMapState();
	}
	
	/**
	 * Stores the returned window for closeReservationManagementView. Like the other kept dialogs,
	 * each new call replaces the earlier reference.
	 */
	@Override
	public void showReservationsManagementView(Class<?> callerClass, VReservation reservationFilterData, boolean onlyForwardReservationSelection) {
		reservationManagementView = getProxy().getViewShower().showReservationManagementView(getPresenterEventBus(),
				callerClass, reservationFilterData, onlyForwardReservationSelection);
	}
	
	@Override
	public void closeReservationManagementView() {
		if(reservationManagementView != null) {
			reservationManagementView.close();
		}
	}

	@Override
	public void showReservationManagerView(Class<?> callerClass, VRezervac rezervacFilterData) {
		getProxy().getViewShower().showReservationManagerView(getPresenterEventBus(), callerClass, rezervacFilterData);
	}

	@Override
	public void showReservationLegendView(ReservationLegendPresenter.ReservationLegendParam reservationLegendParam) {
		getProxy().getViewShower().showReservationLegendView(getPresenterEventBus(), reservationLegendParam);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	/**
	 * The returned window is kept so closeVesselOwnerSearchView can close it. Before the first
	 * show that method does nothing.
	 */
	@Override
	public void showVesselOwnerSearchView(VKupciPlovila kupciPlovilaFilterData) {
		vesselOwnerSearchView = getProxy().getViewShower().showVesselOwnerSearchView(getPresenterEventBus(), kupciPlovilaFilterData);
	}
	
	@Override
	public void closeVesselOwnerSearchView() {
		if(vesselOwnerSearchView != null) {
			vesselOwnerSearchView.close();
		}
	}

	/**
	 * Returns the search presenter so the caller can work with the contract search it opened.
	 */
	@Override
	public ContractSearchPresenter showContractSearchView(VPogodbe mPogodbeFilterData) {
		return getProxy().getViewShower().showContractSearchView(getPresenterEventBus(), mPogodbeFilterData);
	}
	
}
