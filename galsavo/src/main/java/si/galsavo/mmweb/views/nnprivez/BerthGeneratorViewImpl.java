/*
 * A maximized Vaadin window for laying out berths and docks on a marina map: its buttons post
 * events on the presenter event bus, and the presenter drives it back through the interface
 * methods. init must run first. It binds the generation settings form, builds the navigation bar
 * and puts the SVG map under it. addMarinaComponentJS then stacks the JavaScript drawing component
 * below the map, and each draw method writes a JSON string into that component's shared state
 * before calling its matching redraw. Most setters use these components without null checks, so
 * calling them before init or addMarinaComponentJS throws NullPointerException. Dialogs and child
 * views are handed to the proxy's window manager and view shower.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Page;
import com.vaadin.server.Resource;
import com.vaadin.server.StreamResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.Embedded;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.math.BigDecimal;
import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.utils.data.NnpomolSvgData;
import si.galsavo.mmweb.data.NnprivezGenerateData;
import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.DockEvents;
import si.galsavo.mmweb.events.main.GenerateBerthsEvent;
import si.galsavo.mmweb.js.marina.MarinaComponentJS;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.marina.PositionTunerPresenter;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.interfaces.ConvertedValueModifiable;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

public class BerthGeneratorViewImpl extends BaseViewWindowImpl implements BerthGeneratorView {

	private BeanFieldGroup<NnprivezGenerateData> nnprivezGenerateDataForm;
	private FieldCreator<NnprivezGenerateData> nnprivezGenerateDataFieldCreator;
	private MarinaComponentJS marinaComponentJS;
	private RefreshButton generateBerthsButton;
	private InsertButton newBerthsButton;
	private ConfirmButton saveButton;
	private ClearButton resetRatioButton;
	private InsertButton newDockButton;
	private BackButton backButton;
	private NormalButton savePositionButton;

	private VerticalLayout content;
	/**
	 * Kept so replaceCurrentSvgWithNewSvg can remove the map it added; stays null when init
	 * received no file data.
	 */
	private Embedded currentSvg;
	/**
	 * Holds the window returned by the last showDockSearchView call so closeDockSearchView can
	 * close it; null until the first call.
	 */
	private Window dockSearchView;

	public BerthGeneratorViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		this.setWindowMode(WindowMode.MAXIMIZED);	
		// Instance field initializers run after the super call and before this body, so
		// focusListener is already assigned here.
		this.addFocusListener(focusListener);
	}

	/**
	 * Posts a BerthGeneratorViewFocusEvent on the presenter bus every time this window gains
	 * focus.
	 */
	private FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {
		@Override
		public void focus(FieldEvents.FocusEvent event) {
			getPresenterEventBus().post(new BerthEvents.BerthGeneratorViewFocusEvent());
		}
	};

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(FileByteData fileByteData, NnprivezGenerateData nnprivezGenerateData) {
		// Order matters: the field creator must exist before initLayout, because the navigation
		// bar asks it for two bound fields, and content must exist before addSvgMap adds the map
		// to it.
		initFormsAndFieldCreators(nnprivezGenerateData);
		initLayout();
		addSvgMap(fileByteData);
	}

	private void initFormsAndFieldCreators(NnprivezGenerateData nnprivezGenerateData) {
		nnprivezGenerateDataForm = new BeanFieldGroup<>(NnprivezGenerateData.class);
		nnprivezGenerateDataForm.setItemDataSource(nnprivezGenerateData);
		// Unbuffered, so field edits go straight into the NnprivezGenerateData bean the presenter
		// passed in, with no commit step.
		nnprivezGenerateDataForm.setBuffered(false);
		
		nnprivezGenerateDataFieldCreator = new FieldCreator<>(NnprivezGenerateData.class, nnprivezGenerateDataForm, null, 
				getPresenterEventBus(), nnprivezGenerateData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		content = new VerticalLayout();
		content.setSizeFull();
		content.addComponent(createNavigationBar());
		setContent(content);
	}
	
	private HorizontalLayout createNavigationBar() {
		// The outer strip spans the full width and carries the background colour; the inner layout
		// only adds a small margin around the buttons and fields.
		HorizontalLayout outerNavigationHL = new HorizontalLayout();
		outerNavigationHL.setWidth(100f, Unit.PERCENTAGE);
		getProxy().getStyleGenerator().addStyle(outerNavigationHL, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		
		HorizontalLayout navigationHL = new HorizontalLayout();
		getProxy().getStyleGenerator().addStyle(navigationHL, CommonStyleType.MARGIN_ALL_SMALL);
		navigationHL.addComponent(createNavigationLayout());
		
		outerNavigationHL.addComponent(navigationHL);
		return outerNavigationHL;
	}
	
	private HorizontalLayout createNavigationLayout() {
		HorizontalLayout navigationLayout = new HorizontalLayout();
		navigationLayout.setSpacing(true);
		generateBerthsButton = new RefreshButton(getPresenterEventBus(), getProxy().getLocale(), new GenerateBerthsEvent());
		generateBerthsButton.setWidth(100f, Unit.POINTS);
		
		newDockButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("NEW_DOCK"), new DockEvents.NewDockEvent());
		newDockButton.setWidth(100f, Unit.POINTS);
		
		newBerthsButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("NEW_BERTHS"), new BerthEvents.NewBerthsEvent());
		newBerthsButton.setWidth(100f, Unit.POINTS);
		
		saveButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("SAVE_V"));
		// Save starts disabled; only the presenter turns it on through setSaveButtonEnabled.
		saveButton.setEnabled(false);
		saveButton.setWidth(100f, Unit.POINTS);
		
		Label spaceBetweenBerthsLabel = new Label(getProxy().getTranslation("SPACE_BETWEEN_BERTHS") + ":");
		// Both fields are built by the field creator, so they are bound to
		// nnprivezGenerateDataForm; setPictureUnitMeterRatioValue later finds the ratio field by
		// the same property id.
		Component spaceBetweenBerthsTF = nnprivezGenerateDataFieldCreator.createComponentByPropertyID("spaceBetweenBerths", true);
		
		Label pictureUnitMeterRatioLabel = new Label(getProxy().getTranslation("PICTURE_UNIT_METER_RATIO") + ":");
		Component pictureUnitMeterRatioTF = nnprivezGenerateDataFieldCreator.createComponentByPropertyID("pictureUnitMeterRatio", false);
		resetRatioButton = new ClearButton(getPresenterEventBus(), getProxy().getTranslation("RESET_RATIO"), new BerthEvents.ResetPictureUnitMeterRatioEvent());
		
		savePositionButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SAVE_POSITION"), new BerthEvents.SaveSvgPositionEvent());
		
		backButton = new BackButton(getPresenterEventBus(), getProxy().getLocale());
		backButton.setWidth(100f, Unit.POINTS);
		
		// Left to right: the four action buttons, a spacer, the spacing field, another spacer, the
		// ratio field with its reset and save-position buttons, and finally back.
		navigationLayout.addComponents(generateBerthsButton, newDockButton, newBerthsButton, saveButton, 
				getProxy().getWebUtilityManager().createSpacerLabel(2),
				spaceBetweenBerthsLabel, spaceBetweenBerthsTF, getProxy().getWebUtilityManager().createSpacerLabel(2), 
				pictureUnitMeterRatioLabel, pictureUnitMeterRatioTF, resetRatioButton, savePositionButton,
				backButton);
		
		// Labels are centred vertically so they line up with the taller input fields beside them.
		navigationLayout.setComponentAlignment(spaceBetweenBerthsLabel, Alignment.MIDDLE_CENTER);
		navigationLayout.setComponentAlignment(pictureUnitMeterRatioLabel, Alignment.MIDDLE_CENTER);
		return navigationLayout;
	}

	private void addSvgMap(FileByteData fileByteData) {
		// Without file data no map is added, and the marina component can still be added directly
		// under the navigation bar.
		if (fileByteData == null) {
			return;
		}
		currentSvg = getEmbeddedSvg(fileByteData);

		content.addComponent(currentSvg);
		// The map gets 100 of the 101 expand shares and the marina component gets 1, e.g. about
		// 1000 px of 1010 px of free height go to the map.
		content.setExpandRatio(currentSvg, 100.0f);
	}
	
	private Embedded getEmbeddedSvg(FileByteData fileByteData) {
		// The stream resource serves the file bytes under the file's own name, and the element
		// gets a fixed DOM id.
		Resource res = new StreamResource(new FileByteStreamSource(fileByteData.getFileData()), fileByteData.getFilename());
		Embedded embeddedSVG = new Embedded(null, res);
		embeddedSVG.setId("svgelementid");
		embeddedSVG.setMimeType("image/svg+xml");
		embeddedSVG.setSizeFull();
		return embeddedSVG;
	}
	
	@Override
	public void addMarinaComponentJS(MarinaConfigJS marinaConfig, MarinaStateJS marinaState) {
		// A new component is created on every call; config supplies the caller and draw settings,
		// and state supplies the berth, dock and find-point JSON.
		marinaComponentJS = new MarinaComponentJS(getPresenterEventBus());
		marinaComponentJS.getState().setCaller(marinaConfig.getCaller());
		marinaComponentJS.getState().setSvgConfig(marinaConfig.getSvgConfig());
		marinaComponentJS.getState().setCommonDrawConfig(marinaConfig.getCommonDrawConfig());
		marinaComponentJS.getState().setBerthDrawConfig(marinaConfig.getBerthDrawConfig());
		marinaComponentJS.getState().setVesselDrawConfig(marinaConfig.getVesselDrawConfig());
		marinaComponentJS.getState().setBerthsDataJson(marinaState.getBerthsDataJson());
		marinaComponentJS.getState().setDockDataJson(marinaState.getDockDataJson());
		marinaComponentJS.getState().setDockDrawConfig(marinaConfig.getDockDrawConfig());
		marinaComponentJS.getState().setFindPointDataJson(marinaState.getFindPointDataJson());
		
		content.addComponent(marinaComponentJS);
		// Expand ratio 1 against the map's 100 leaves this component only a small share of the
		// remaining height.
		content.setExpandRatio(marinaComponentJS, 1.0f);
	}
	
	@Override
	public int getViewWidth() {
		// Returns the width of the browser window of the current page in pixels, not the width of
		// this Vaadin window.
		return Page.getCurrent().getBrowserWindowWidth();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showMessage(String message) {
		Notification.show(message, Notification.Type.HUMANIZED_MESSAGE);
	}
	
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showYesNoDialog(String id, String message) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.WARNING, message, true, id);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void replaceCurrentSvgWithNewSvg(MarinaConfigJS marinaConfig, MarinaStateJS marinaState, FileByteData fileByteData) {
		// Both components are removed and then re-added in the same order, so the map stays above
		// the marina component.
		content.removeComponent(currentSvg);
		content.removeComponent(marinaComponentJS);
		
		addSvgMap(fileByteData);
		addMarinaComponentJS(marinaConfig, marinaState);
	}
	
	@Override
	public void saveCurrentMapState() {
		marinaComponentJS.saveCurrentMapState();
	}

	@Override
	public void setGenerateBerthsButtonEnabled(boolean enabled) {
		generateBerthsButton.setEnabled(enabled);
	}
	
	@Override
	public void setNewBerthsButtonEnabled(boolean enabled) {
		newBerthsButton.setEnabled(enabled);		
	}
	
	@Override
	public void setSaveButtonEnabled(boolean enabled) {
		saveButton.setEnabled(enabled);
	}

	@Override
	public void setResetRatioButtonEnabled(boolean enabled) {
		resetRatioButton.setEnabled(enabled);
	}

	@Override
	public void setSavePositionButtonEnabled(boolean enabled) {
		savePositionButton.setEnabled(enabled);
	}

	@Override
	public boolean isSaveButtonEnabled() {
		return saveButton.isEnabled();
	}

	/**
	 * The field is looked up by property id and cast; a ClassCastException follows if that field
	 * does not implement ConvertedValueModifiable.
	 */
	@Override
	public void setPictureUnitMeterRatioValue(BigDecimal value) {		
		((ConvertedValueModifiable) nnprivezGenerateDataForm.getField("pictureUnitMeterRatio"))
				.setConvertedValue(value);		
	}

	@Override
	public void setPositionTuneState(String positionTuneStateJson) {
		// The JSON is stored in the shared state first so that setPositionTuneState on the
		// component works on the new value.
		marinaComponentJS.getState().setPositionTuneStateJson(positionTuneStateJson);
		marinaComponentJS.setPositionTuneState();
	}

	@Override
	public void drawDocks(String docksData) {
		marinaComponentJS.getState().setDockDataJson(docksData);
		marinaComponentJS.drawAllDocks();		
	}
	
	@Override
	public void drawBerths(String berthsData) {
		marinaComponentJS.getState().setBerthsDataJson(berthsData);
		marinaComponentJS.drawAllBerths();
	}
	
	@Override
	public void drawPoint(String pointData) {
		marinaComponentJS.getState().setPointDataJson(pointData);
		marinaComponentJS.drawPoint();
	}
	
	@Override
	public void drawLine(String lineData) {
		marinaComponentJS.getState().setLineDataJson(lineData);
		marinaComponentJS.drawLine();
	}

	@Override
	public boolean isBackButtonVisible() {
		// The null check lets this be asked before init has created the button, and then it
		// answers false.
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
	public void setResetRatioButtonVisible(boolean visible) {
		resetRatioButton.setVisible(visible);
	}

	@Override
	public void setNewDockButtonEnabled(boolean enabled) {
		newDockButton.setEnabled(enabled);
	}

	@Override
	public void setNewDockButtonVisible(boolean visible) {
		newDockButton.setVisible(visible);		
	}
	
	@Override
	public void showBerthSelectView(List<Nnprivez> berthList, Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData) {
		getProxy().getViewShower().showBerthSelectView(getPresenterEventBus(), berthList, nnprivezFilterData, nnpomolFilterData);
	}

	@Override
	public void showBerthClickOptionsView(Class<?> callerClass, Nnprivez nnprivez) {
		getProxy().getViewShower().showBerthClickOptionsView(getPresenterEventBus(), callerClass, nnprivez);
	}

	@Override
	public PositionTunerPresenter showPositionTunerView(PositionTuneBindData positionTuneBindData, Long idPrivez) {
		// This overload tunes by idPrivez; the one at the end of the class takes NnpomolSvgData
		// instead.
		return getProxy().getViewShower().showPositionTunerView(getPresenterEventBus(), positionTuneBindData, idPrivez);
	}

	@Override
	public void showBerthInfoView(Long idPrivez) {
		getProxy().getViewShower().showBerthInfoView(getPresenterEventBus(), idPrivez);
	}

	@Override
	public void showDockSearchView(boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData) {
		// The returned window is kept so closeDockSearchView can close it later; each call
		// replaces the earlier reference.
		dockSearchView = getProxy().getViewShower().showDockSearchView(getPresenterEventBus(), showResultsOnViewOpen, nnpomolFilterData);
	}

	@Override
	public void closeDockSearchView() {
		// The guard lets the presenter close the search view even if it was never opened.
		if (dockSearchView != null) {
			dockSearchView.close();
		}		
	}

	@Override
	public void showDockClickOptionsView(Class<?> callerClass, String nnpomolSifra) {
		getProxy().getViewShower().showDockClickOptionsView(getPresenterEventBus(), callerClass, nnpomolSifra);		
	}

	@Override
	public PositionTunerPresenter showPositionTunerView(PositionTuneBindData positionTuneBindData, NnpomolSvgData nnpomolSvgData) {
		return getProxy().getViewShower().showPositionTunerView(getPresenterEventBus(), positionTuneBindData, nnpomolSvgData);
	}
	
}
